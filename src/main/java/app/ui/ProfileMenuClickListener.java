/*
 * Routes a tap on a profile menu row using the AnimHost.MenuTag stored as the row's tag. Named
 * keys open a specific activity through the parent NavigationHost, passing the owner's class name
 * as the origin, or call AnimHost helpers. Any other key falls back to the row's title and detail
 * text views: it stores the selection on the owner and shows a screen chosen from the tag's mode.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileMenuClickListener implements View.OnClickListener {
    ProfileMenuClickListener(AnimHost animHost) {
        owner = animHost;
    }

    private AnimHost owner;

    @Override
    public final void onClick(View view) {
        // The cast throws unless the row's tag is a MenuTag; a null tag passes the cast but fails
        // at menuTag.key.
        AnimHost.MenuTag menuTag = (AnimHost.MenuTag) view.getTag();
        // The debug line is built on every tap but logged only while AppConfig.animationsEnabled
        // is set.
        String str = "creditlimit dan " + menuTag.key + " liat " + "creditlimit".equals(menuTag.key) + " detail " + menuTag.detail;
        boolean z = AppConfig.animationsEnabled;
        if (z) {
            Log.i("ProfileHref", str);
        }
        // A profile row with a null or empty value stops here, so it never reaches the level check
        // or the fallback below.
        if (menuTag.key.equals("profile") && (menuTag.value == null || menuTag.value.isEmpty())) {
            return;
        }
        if (menuTag.key.equals("bonstri")) {
            Intent intent = new Intent(owner, BonusActivity.class);
            intent.putExtra("title", owner.labels.getBonusTitle() + ".");
            intent.putExtra(IntentKeys.itemData, menuTag);
            NavigationHost navigationHost = (NavigationHost) owner.getParent();
            navigationHost.navigate(owner.getClass().getName(), intent);
        } else if (menuTag.key.equals("profile") && menuTag.level == 1) {
            Intent intent = new Intent(owner, ProfileDetailActivity.class);
            intent.putExtra(IntentKeys.itemData, menuTag);
            NavigationHost navigationHost = (NavigationHost) owner.getParent();
            navigationHost.navigate(owner.getClass().getName(), intent);
        } else if (menuTag.key.equals("freesite")) {
            Intent intent = new Intent(owner, ImageGridActivity.class);
            ((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
        } else if (menuTag.key.equals("notification")) {
            Intent intent = new Intent(owner, NotificationListActivity.class);
            ((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
        } else if (menuTag.key.equals("triplay_token")) {
            Intent intent = new Intent(owner, DateRequestActivity.class);
            ((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
        } else if (menuTag.key.equals("creditlimit")) {
            // A credit limit row opens ChoiceDialog only when it has no value; with a value the
            // tap does nothing.
            String str2 = menuTag.value;
            if (str2 == null || str2.length() == 0) {
                Intent intent = new Intent(owner, ChoiceDialog.class);
                ((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
            }
        } else if (menuTag.key.equals("emailpostpaid")) {
            owner.prepareNavigation();
            AnimHost.openEmailPostpaid(owner, menuTag);
        } else if (menuTag.key.equals("share_quota")) {
            owner.prepareNavigation();
            Intent intent = new Intent(owner, AccountFormActivity.class);
            ((NavigationHost) owner.getParent()).navigate(owner.getClass().getName(), intent);
        } else if (menuTag.key.equals("toconfirm")) {
            // The package is looked up by the pkg_code field of the JSON in menuTag.detail; a detail
            // that is not JSON leaves the tap without effect. The extras mark it as a booster rather
            // than a promo, with payment channel "-99".
            Intent intent = new Intent(owner, PackageBuyActivity2.class);
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject(menuTag.detail);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            ListItem findItem = PaymentDataStore.findItem("pkg_code", jSONObject.optString("pkg_code"));
            System.out.println(" menu.getId() " + findItem.id);
            intent.putExtra("id", findItem.id);
            intent.putExtra("title", findItem.name);
            intent.putExtra("ispromo", false);
            intent.putExtra("isBooster", true);
            intent.putExtra("desc", findItem.description);
            intent.putExtra("paymentchannel", "-99");
            NavigationHost navigationHost2 = (NavigationHost) owner.getParent();
            navigationHost2.navigate(owner.getClass().getName(), intent);
        } else {
            // Fallback: the row's menu_title text decides the handling, compared against the
            // owner's localized labels.
            owner.selectedLabel = ((TextView) view.findViewById(R.id.menu_title)).getText().toString();
            // For the balance row the selection is a one-entry map from label to detail text, e.g.
            // a label "Balance" with detail "10.000" gives {Balance=10.000}.
            if (owner.selectedLabel.equals(owner.labels.getBalanceLabel())) {
                TextView textView = (TextView) view.findViewById(R.id.detail_view);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(owner.selectedLabel, textView.getText().toString());
                owner.selectedValue = hashMap;
            } else if (owner.selectedLabel.equals(owner.labels.getBillLabel())) {
                owner.prepareNavigation();
                TextView textView2 = (TextView) view.findViewById(R.id.detail_view);
                HashMap<String, String> hashMap2 = new HashMap<>();
                String charSequence = textView2.getText().toString();
                owner.selectedValue = hashMap2;
                AnimHost.applyCustomValue(owner, charSequence.length() == 0, charSequence);
                return;
            } else {
                // Any other row uses the tag's value as the selection.
                owner.selectedValue = menuTag.value;
            }
            AnimHost.refreshSelection(owner);
            int i = BaseAnimActivity.ScreenKind.KIND_ONE;
            int i2 = menuTag.mode;
            int i3;
            // Maps mode to a ScreenKind: -1 to KIND_NEGATIVE, 0 to KIND_ZERO, and 1 or any other
            // value to KIND_ONE, so mode 5 shows KIND_ONE.
            switch (i2) {
                case -1:
                    i3 = BaseAnimActivity.ScreenKind.KIND_NEGATIVE;
                    break;
                case 0:
                    i3 = BaseAnimActivity.ScreenKind.KIND_ZERO;
                    break;
                case 1:
                    i3 = BaseAnimActivity.ScreenKind.KIND_ONE;
                    break;
                default:
                    i3 = BaseAnimActivity.ScreenKind.KIND_ONE;
                    break;
            }
            AnimHost.showScreen(owner, i3);
        }
    }
}
