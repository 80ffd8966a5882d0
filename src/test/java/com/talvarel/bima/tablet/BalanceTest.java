/*
 * These Robolectric tests sign a subscriber in against the stub server and drive screens by
 * clicking views. The screens covered are call plan, bills, share quota, credit limit, token
 * history, code check and free-site logos. Each test then checks both the screen text and the
 * server data read back through AppDriver. setUp starts or resets the server before every test, so
 * each one begins from the server's initial data. The helpers find profile sections by their
 * MenuTag key, Paket entries by their shown text, and dialogs as the latest showing alert. The
 * waits pump the main looper because the app's requests finish on background threads.
 */
package com.talvarel.bima.tablet;

import static com.talvarel.bima.tablet.AppDriver.group;
import static com.talvarel.bima.tablet.AppDriver.home;
import static com.talvarel.bima.tablet.AppDriver.signIn;
import static com.talvarel.bima.tablet.AppDriver.state;
import static com.talvarel.bima.tablet.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.ui.AccountFormActivity;
import app.ui.ApiClientFragment;
import app.ui.AnimHost;
import app.ui.AppManager;
import app.ui.AppState;
import app.ui.BalanceActivity;
import app.ui.BillSelectionActivity;
import app.ui.ConfirmActivity;
import app.ui.ContactRouterActivity;
import app.ui.DateRequestActivity;
import app.ui.ImageGridActivity;
import app.ui.InfoActivity;
import app.ui.InstallmentActivity;
import app.ui.ItemListActivity;
import app.ui.IntentKeys;
import app.ui.LocalizedStrings;
import app.ui.MainTabActivity;
import app.ui.NavigationHost;
import app.ui.PackageBannerActivity;
import app.ui.PeriodLimitActivity;
import app.ui.ProfileDataProvider;
import app.ui.TrimsResultActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Balance, bills and account forms against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    /**
     * These are subscriber numbers in the server's data; the tests also use them as keys into each
     * subscriber's balance record.
     */
    private static final String BUDI = "089611110001", ALICE = "089622220002", DODI = "089655550005";

    @Before
    public void setUp() {
        // On the first test this starts the server; on later tests it resets the data, so changes
        // made by one test do not reach the next.
        AppDriver.startServer();
        // The permission is granted before any of the test's activities are built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    // ---- helpers ----

    private static JSONObject mine(String msisdn) throws Exception {
        // The server keeps one balance record per msisdn under balance, and this returns that
        // record.
        return state().getJSONObject("balance").getJSONObject(msisdn);
    }

    private static ViewGroup sections(AnimHost home) {
        return home.findViewById(R.id.profile_sections);
    }

    /** Taps the profile section with that key and returns the screen it opened. */
    private static Activity openSection(MainTabActivity tabs, String key) {
        ViewGroup rows = sections(home(tabs));
        // The list is captured once, and rows with the key may be added after the home screen
        // first shows. The result of this wait is not checked; the loop below decides.
        AppDriver.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getChildAt(i).getTag() instanceof AnimHost.MenuTag && key.equals(((AnimHost.MenuTag) rows.getChildAt(i).getTag()).key)) return true;
            return false;
        }, 15000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object tag = rows.getChildAt(i).getTag();
            if (tag instanceof AnimHost.MenuTag && key.equals(((AnimHost.MenuTag) tag).key)) {
                rows.getChildAt(i).performClick();
                // A 100 ms wait pumps the looper, so the screen opened by the tap is on top of the
                // profile group before it is read.
                AppDriver.waitFor(() -> true, 100);
                return top(group(tabs, AppManager.class));
            }
        }
        // The failure message carries the home screen dump, so the sections that were present can
        // be seen.
        throw new AssertionError("no profile section " + key + "\n" + AppDriver.screen(home(tabs)));
    }

    /** Switches to the Paket tab and taps the menu entry showing that name; returns the tab's group. */
    private static NavigationHost menuEntry(MainTabActivity tabs, String name) {
        // The tab is chosen by the AppState class name, and the group's top is then awaited until
        // it is the item list.
        tabs.navigateTo(AppState.class.getName());
        NavigationHost group = group(tabs, AppState.class);
        assertTrue(AppDriver.waitFor(() -> group != null && top(group) instanceof ItemListActivity, 15000));
        View row = findText(top(group).getWindow().getDecorView(), name);
        assertNotNull("no menu entry " + name + "\n" + AppDriver.screen(top(group)), row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return group;
    }

    private static View findText(View v, String text) {
        // Unlike AppDriver.findShown, this ignores whether the view is shown, so hidden matches
        // count too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static AlertDialog dialog() {
        // ProgressDialog extends AlertDialog, so it is left out here; the wait is for the message
        // or choice dialog that follows a loading spinner.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog), 15000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog d) {
        // The body is read through the framework's android.R.id.message view of the dialog.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean noDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // This is true when no dialog was ever shown or the latest one is closed.
        return d == null || !d.isShowing();
    }

    // ---- Call plan view and change ----

    @Test
    public void callPlanViewedAndChanged() throws Exception {
        // The Paket list's call plan entry asks callplan/view and opens the plan screen with the reply.
        NavigationHost group = menuEntry(signIn(BUDI, new Intent()), "Call Plan");
        // The plan screen opens only after the server's reply, so the group's top is polled.
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof BalanceActivity, 15000));
        BalanceActivity plan = (BalanceActivity) top(group);
        String screen = AppDriver.screen(plan);
        assertTrue(screen, screen.contains("Rp 10/menit ke semua operator"));
        plan.findViewById(R.id.choice_button).performClick();
        // Position 1 in the choice dialog is the plan that the button must show next, "Bisnis".
        dialog().getListView().performItemClick(null, 1, 1);
        assertEquals("Bisnis", ((Button) plan.findViewById(R.id.choice_button)).getText().toString());
        plan.findViewById(R.id.confirm_button).performClick();
        // The confirm screen is pushed on the plan screen's parent group, so it is read from the
        // top of that group.
        NavigationHost host = (NavigationHost) plan.getParent();
        ConfirmActivity confirm = (ConfirmActivity) top(host);
        assertTrue(AppDriver.screen(confirm).contains("Bisnis"));
        confirm.findViewById(R.id.confirm_button).performClick();
        TextView msg = confirm.findViewById(R.id.choice_detail_text);
        // The result message replaces the confirm screen's detail text once the change request
        // returns.
        assertTrue(AppDriver.waitFor(() -> msg.getText().toString().equals("Call plan diubah ke Bisnis"), 15000));
        // The server data must agree with the screen, so the callplan field holds the new plan.
        assertEquals("Bisnis", mine(BUDI).getString("callplan"));
    }

    // ---- Bills: bill type -> invoices -> details; ticked invoices e-mailed ----

    @Test
    public void billInvoicesShownDetailedAndEmailed() throws Exception {
        MainTabActivity tabs = signIn(ALICE, new Intent());
        // The bill tab is selected by its tag, the ContactRouterActivity class name, and its top
        // screen is the bill type list.
        tabs.tabHost.setCurrentTabByTag(ContactRouterActivity.class.getName());
        BillSelectionActivity bills = (BillSelectionActivity) top(group(tabs, ContactRouterActivity.class));
        LinearLayout list = bills.findViewById(R.id.bill_list);
        // Tapping row 1 requests that bill type's invoices; state becomes ITEMS once they are
        // listed.
        list.getChildAt(1).performClick();
        assertTrue(AppDriver.waitFor(() -> bills.state == BillSelectionActivity.State.ITEMS, 15000));
        String screen = AppDriver.screen(bills);
        assertTrue(screen, screen.contains("2026-12") && screen.contains("2026-11") && screen.contains("Rp 120,000"));

        // No wait follows this tap, so the invoice details must be shown within the click.
        list.getChildAt(1).performClick();
        screen = AppDriver.screen(bills);
        assertTrue(screen, screen.contains("Due date") && screen.contains("Calls") && screen.contains("Rp 110,000") && screen.contains("Rp 50,000"));

        // Each invoice's detail heads with its own total, not the newest invoice's.
        bills.refresh();
        list.getChildAt(1).performClick();
        assertTrue(AppDriver.waitFor(() -> bills.state == BillSelectionActivity.State.ITEMS, 15000));
        // Row 2 is the second invoice listed; the value in heading row 0 must become that
        // invoice's total.
        list.getChildAt(2).performClick();
        assertEquals("Rp 150,000", ((TextView) list.getChildAt(0).findViewById(R.id.row_value)).getText().toString());

        bills.refresh();
        list.getChildAt(1).performClick();
        assertTrue(AppDriver.waitFor(() -> bills.state == BillSelectionActivity.State.ITEMS, 15000));
        ((CheckBox) list.getChildAt(2).findViewById(R.id.row_check)).setChecked(true);
        bills.findViewById(R.id.pay_button).performClick();
        assertEquals("Invoice sent to alice@example.invalid", message(dialog()));
        // The newest entry is taken from the end of the server's emailed array.
        JSONArray emailed = mine(ALICE).getJSONArray("emailed");
        assertEquals("INV-2026-11", emailed.getJSONObject(emailed.length() - 1).getString("invoice_id"));
    }

    /** Opens the bill tab of a subscriber without bill types and waits for the billing summary. */
    private static ApiClientFragment billSummary(String msisdn) throws Exception {
        MainTabActivity tabs = signIn(msisdn, new Intent());
        tabs.tabHost.setCurrentTabByTag(ContactRouterActivity.class.getName());
        ApiClientFragment bills = (ApiClientFragment) top(group(tabs, ContactRouterActivity.class));
        // The summary is ready once its loading view is GONE; the screen dump serves as the
        // failure message.
        assertTrue(AppDriver.screen(bills), AppDriver.waitFor(() -> bills.findViewById(R.id.bill_summary_loading).getVisibility() == View.GONE, 15000));
        return bills;
    }

    @Test
    public void billGroupsShownAndABillsDetailsOpened() throws Exception {
        ApiClientFragment bills = billSummary(DODI);
        String screen = AppDriver.screen(bills);
        // The first group lists each month's amount and whether it is paid, with a Pay Now button.
        assertTrue(screen, screen.contains("Bill 1") && screen.contains("2026-12: Rp 95.000 (Unpaid)") && screen.contains("2026-11: Rp 85.000 (Paid)")
                && screen.contains("[Pay Now]"));
        LinearLayout list = bills.findViewById(R.id.bill_summary_bills);
        // Tapping bill row 0 expands that bill's lines in place, headed by the group name and
        // month.
        list.getChildAt(0).performClick();
        screen = AppDriver.screen(bills);
        assertTrue(screen, screen.contains("Bill 1 - 2026-12") && screen.contains("Due date: 2027-01-20") && screen.contains("Calls: Rp 30.000")
                && screen.contains("Summary: Rp 95.000"));

        // The group picker: the total is the last group; its bill lists each number's amount.
        bills.findViewById(R.id.bill_summary_group).performClick();
        // The picker is awaited directly here, without the ProgressDialog filter used by dialog().
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The total group's 175.000 is this number's 95.000 plus 80.000 for 089633330003.
        assertTrue(AppDriver.screen(bills).contains("Total bill: Rp 175.000 (Unpaid)"));
        list.getChildAt(0).performClick();
        screen = AppDriver.screen(bills);
        // In the total group, each number in the group gets its own line with its amount.
        assertTrue(screen, screen.contains(DODI + ": Rp 95.000") && screen.contains("089633330003: Rp 80.000"));
    }

    @Test
    public void accountWithCodeGetsInvoicesEachOpenedAndEmailed() throws Exception {
        // This number has invoices but no bill groups, so the group picker stays hidden.
        ApiClientFragment bills = billSummary("089633330003");
        String screen = AppDriver.screen(bills);
        assertTrue(screen, screen.contains("2026-12: Rp 80.000") && screen.contains("2026-11: Rp 90.000"));
        assertEquals(View.GONE, bills.findViewById(R.id.bill_summary_group).getVisibility());
        LinearLayout list = bills.findViewById(R.id.bill_summary_bills);
        // Row 1 is the second invoice; its details, due 2026-12-20, must appear below both invoice
        // rows.
        list.getChildAt(1).performClick();
        screen = AppDriver.screen(bills);
        // The opened invoice's lines stand under its own row; the other invoices stay listed and open too.
        assertTrue(screen, screen.contains("2026-12: Rp 80.000") && screen.indexOf("2026-12: Rp 80.000") < screen.indexOf("2026-11: Rp 90.000")
                && screen.indexOf("2026-11: Rp 90.000") < screen.indexOf("Jatuh tempo: 2026-12-20"));
        // Opening row 0 removes the earlier invoice's details, so only one invoice is expanded at
        // a time.
        list.getChildAt(0).performClick();
        screen = AppDriver.screen(bills);
        assertTrue(screen, screen.contains("Jatuh tempo: 2027-01-20") && !screen.contains("Jatuh tempo: 2026-12-20") && screen.contains("2026-11: Rp 90.000"));
        list.getChildAt(2).performClick();
        ViewGroup details = (ViewGroup) list.getChildAt(2);
        // The last child of the expanded view at index 2 sends that invoice by e-mail.
        details.getChildAt(details.getChildCount() - 1).performClick();
        assertEquals("Tagihan dikirim ke citra@example.invalid", message(dialog()));
        JSONArray emailed = mine("089633330003").getJSONArray("emailed");
        // Index 0 is checked because, after the reset in setUp, this test's e-mail is expected
        // first in the array.
        assertEquals("INV-2026-11", emailed.getJSONObject(0).getString("invoice_id"));
    }

    // ---- Share quota members ----

    private static AccountFormActivity shareQuota(MainTabActivity tabs) {
        return (AccountFormActivity) openSection(tabs, "share_quota");
    }

    /**
     * This reads the detail text of the row with that key, such as the member count of
     * share_quota. It returns null when no row has the key.
     */
    private static String sectionValue(MainTabActivity tabs, String key) {
        ViewGroup rows = sections(home(tabs));
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).getTag() instanceof AnimHost.MenuTag && key.equals(((AnimHost.MenuTag) rows.getChildAt(i).getTag()).key))
                return ((TextView) rows.getChildAt(i).findViewById(R.id.detail_view)).getText().toString();
        return null;
    }

    private static JSONArray members() throws Exception {
        // These are the share quota members the server stores in this subscriber's balance record.
        return mine(ALICE).getJSONObject("share_quota").getJSONArray("members");
    }

    @Test
    public void shareQuotaMemberAddedLimitSetThenDeleted() throws Exception {
        MainTabActivity tabs = signIn(ALICE, new Intent());
        // The count taken before the add is the baseline; later checks expect before + 1 and then
        // before again.
        int before = members().length();
        AccountFormActivity form = shareQuota(tabs);
        ((EditText) form.findViewById(R.id.form_txt_number)).setText("08912345678");
        // With a number typed, this button asks to add that member, with the prompt's <MSISDN>
        // filled in from the field.
        form.findViewById(R.id.form_btn_reset1).performClick();
        assertEquals(new LocalizedStrings().getAddMemberPrompt().replace("<MSISDN>", "08912345678"), message(dialog()));
        // The promos are captured before confirming, so the reload after the form closes can be
        // told apart.
        Object promos = ProfileDataProvider.getPromos();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 5 s after the reply the form goes back to the profile screen, which loads the profile and promos again.
        assertTrue(AppDriver.waitFor(() -> {
            // idleFor moves Robolectric's clock on by one second on each poll, so the form's 5 s
            // delay passes in about five polls, not in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The profile group back at one screen means the form has closed. The section count
            // must then read before + 1, for example 3 after 2.
            return group(tabs, AppManager.class).tabs.size() == 1 && String.valueOf(before + 1).equals(sectionValue(tabs, "share_quota"))
                    && ProfileDataProvider.getPromos() != promos;
        }, 15000));
        assertEquals(before + 1, members().length());

        // The profile names the member under a key the stand-in doesn't fill; the test puts the number there.
        ProfileDataProvider.getShareQuota().items.get(before).name = "08912345678";
        form = shareQuota(tabs);
        Button reset = form.findViewById(R.id.form_btn_reset1);
        // Reopened for an existing member, the same button reads Reset and the number field is
        // locked.
        assertEquals("Reset", reset.getText().toString());
        assertFalse(form.findViewById(R.id.form_txt_number).isEnabled());
        reset.performClick();
        // The prompt shows the limit as 1 GB, while the server stores it in MB: 1 GB is 1024 MB.
        assertEquals(new LocalizedStrings().getResetLimitPrompt().replace("<x>", "1 GB"), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Quota limit set to 1024 MB", message(dialog()));
        assertEquals("1024", members().getJSONObject(before).getString("sq_limit"));
        // The result dialog is closed so that the next dialog() call finds the delete prompt, not
        // this one.
        dialog().dismiss();

        form.findViewById(R.id.form_btn_action).performClick();
        assertEquals(new LocalizedStrings().getDeleteMemberPrompt().replace("<MSISDN>", "08912345678"), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes in the background. The server's member count is polled until it is
        // back at before, and a failed read counts as not yet.
        assertTrue(AppDriver.waitFor(() -> {
            try { return members().length() == before; } catch (Exception e) { return false; }
        }, 15000));
    }

    @Test
    public void emptyOrInvalidMemberNumberShowsMessageWithoutRequest() throws Exception {
        MainTabActivity tabs = signIn(ALICE, new Intent());
        int before = mine(ALICE).getJSONObject("share_quota").getJSONArray("members").length();
        AccountFormActivity form = shareQuota(tabs);
        // With the number field empty, a message shows and no add prompt is offered.
        form.findViewById(R.id.form_btn_reset1).performClick();
        assertEquals(new LocalizedStrings().getInputNumberMessage(), message(dialog()));
        dialog().dismiss();
        ((EditText) form.findViewById(R.id.form_txt_number)).setText("0811");
        form.findViewById(R.id.form_btn_reset1).performClick();
        assertEquals(new LocalizedStrings().getInvalidNumberMessage(), message(dialog()));
        // A 300 ms wait gives any stray request time to reach the server before the member count
        // is compared.
        AppDriver.waitFor(() -> false, 300);
        assertEquals(before, mine(ALICE).getJSONObject("share_quota").getJSONArray("members").length());
    }

    @Test
    public void memberNumberInInternationalFormAccepted() throws Exception {
        AccountFormActivity form = shareQuota(signIn(ALICE, new Intent()));
        ((EditText) form.findViewById(R.id.form_txt_number)).setText("+628912345678");
        form.findViewById(R.id.form_btn_reset1).performClick();
        assertEquals(new LocalizedStrings().getAddMemberPrompt().replace("<MSISDN>", "+628912345678"), message(dialog()));
    }

    // ---- Credit limit change ----

    @Test
    public void creditLimitChangedAndResultShown() throws Exception {
        MainTabActivity tabs = signIn(ALICE, new Intent());
        PeriodLimitActivity form = (PeriodLimitActivity) openSection(tabs, "creditlimit");
        form.findViewById(R.id.secondary_button).performClick();
        // The secondary button opens a list of new limits, and position 0 is chosen.
        dialog().getListView().performItemClick(null, 0, 0);
        ((EditText) form.findViewById(R.id.limit_reason_input)).setText("Travel");
        ((EditText) form.findViewById(R.id.limit_days_input)).setText("30");
        // The primary button pushes a confirmation screen onto the profile group, showing the
        // current limit, the new limit and the reason.
        form.findViewById(R.id.primary_button).performClick();
        NavigationHost group = group(tabs, AppManager.class);
        InstallmentActivity confirm = (InstallmentActivity) top(group);
        String screen = AppDriver.screen(confirm);
        assertTrue(screen, screen.contains("IDR. 500,000") && screen.contains("IDR. 750,000") && screen.contains("Travel"));
        confirm.findViewById(R.id.primary_button).performClick();
        // After the request, the group's top becomes a banner screen whose intent carries the
        // result message.
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof PackageBannerActivity, 15000));
        assertEquals("Credit limit changed from Rp 500,000 to Rp 750,000 for 30 days", top(group).getIntent().getStringExtra(IntentKeys.message));
        // Index 1 of the subscribers array is taken to be this subscriber, whose credit_limit the
        // server must now hold as 750000.
        assertEquals(750000, state().getJSONArray("subscribers").getJSONObject(1).getLong("credit_limit"));
    }

    // ---- Token history by date ----

    /** Taps a day of this month in the calendar dialog's month view (the framework CalendarView's own day pick). */
    private static void pickDay(Dialog calendar, int day) {
        // SimpleMonthView is the framework's month view class, matched here by its simple name.
        View month = find(calendar.getWindow().getDecorView(), "SimpleMonthView");
        assertNotNull("month view", month);
        // The day of the month is passed as the virtual view id to the month view's accessibility
        // provider, so the click picks that day.
        month.getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    /** The month view showing the current month (the pager also holds its neighbours). */
    private static View find(View v, String simpleName) {
        if (v.getClass().getSimpleName().equals(simpleName)) {
            LocalDate now = LocalDate.now();
            int month = (Integer) ReflectionHelpers.getField(v, "mMonth"), year = (Integer) ReflectionHelpers.getField(v, "mYear");
            // mMonth counts from 0 like Calendar months, hence the -1 against LocalDate's 1 to 12;
            // in March, mMonth is 2.
            return month == now.getMonthValue() - 1 && year == now.getYear() ? v : null;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), simpleName);
                if (f != null) return f;
            }
        return null;
    }

    /** The framework calendar opens on the device's today: the device clock is set to now. */
    private static void clockToNow() {
        // This sets Robolectric's emulated clock to the JVM's real time, so the calendar's today
        // matches the LocalDate.now() the tests use.
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
    }

    @Test
    public void tokenHistoryForPickedDateListed() throws Exception {
        // The clock must be set before the calendar dialog is built.
        clockToNow();
        MainTabActivity tabs = signIn(BUDI, new Intent());
        DateRequestActivity history = (DateRequestActivity) openSection(tabs, "triplay_token");
        history.findViewById(R.id.date_text).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // The month view is created after the dialog shows, so it is polled for.
        AppDriver.waitFor(() -> find(calendar.getWindow().getDecorView(), "SimpleMonthView") != null, 5000);
        LocalDate day = LocalDate.now().minusDays(2);
        // Two days ago may fall in the previous month, which the shown month view cannot pick; on
        // the 1st or 2nd, today is used instead.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) day = LocalDate.now();
        pickDay(calendar, day.getDayOfMonth());
        assertFalse(calendar.isShowing());
        // The date field shows day-month-year as built by this format string, with the day and
        // month padded to two digits.
        assertEquals(String.format("%02d-%02d-%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                ((TextView) history.findViewById(R.id.date_text)).getText().toString());
        history.findViewById(R.id.see_button).performClick();
        assertTrue(AppDriver.waitFor(() -> history.findViewById(R.id.landing_info2).getVisibility() == View.VISIBLE, 15000));
        String screen = AppDriver.screen(history);
        // Today's data holds a different transaction from the earlier day's, so the expected text
        // depends on which day was picked.
        assertTrue(screen, day.equals(LocalDate.now()) ? screen.contains("Token game 100") : screen.contains("Token video 200"));
    }

    @Test
    public void tokenHistoryOfDayWithoutTransactionsShowsServerMessage() throws Exception {
        clockToNow();
        MainTabActivity tabs = signIn(BUDI, new Intent());
        DateRequestActivity history = (DateRequestActivity) openSection(tabs, "triplay_token");
        history.findViewById(R.id.date_text).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        AppDriver.waitFor(() -> find(calendar.getWindow().getDecorView(), "SimpleMonthView") != null, 5000);
        // The day before, or the day after when today is the 1st, stays within the shown month.
        LocalDate day = LocalDate.now().getDayOfMonth() > 1 ? LocalDate.now().minusDays(1) : LocalDate.now().plusDays(1);
        pickDay(calendar, day.getDayOfMonth());
        history.findViewById(R.id.see_button).performClick();
        // The server's message names the day in the same format as the date field.
        assertEquals("Tidak ada transaksi pada " + String.format("%02d-%02d-%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                message(dialog()));
        // The result area stays hidden when the reply has no transactions.
        assertEquals(View.GONE, history.findViewById(R.id.landing_info2).getVisibility());
    }

    // ---- TKC / TRIms check and verify ----

    @Test
    public void trimsCodeCheckedAndVerified() throws Exception {
        // The Paket list's TRIms entry asks tkc/check; the code waiting for verification is shown with its actions.
        NavigationHost group = menuEntry(signIn(BUDI, new Intent()), "TRIms");
        // The result screen replaces the list only after the check reply arrives.
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof TrimsResultActivity, 15000));
        TrimsResultActivity result = (TrimsResultActivity) top(group);
        LinearLayout box = result.findViewById(R.id.containerTextProgress);
        // The action buttons come after the result text, so the Verifikasi button shows that
        // loading has finished.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(result).contains("[Verifikasi]"), 15000));
        String screen = AppDriver.screen(result);
        assertTrue(screen, screen.contains("Kode TKC1234: Kartu perdana 5GB") && screen.contains("[Cek lagi]"));
        // Child 1 of the result box holds the action buttons, and the first of them verifies the
        // code.
        LinearLayout buttons = (LinearLayout) box.getChildAt(1);
        buttons.getChildAt(0).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(result).contains("Kode TKC1234 terverifikasi: Kartu perdana 5GB"), 15000));
        // The server must now record the code as verified.
        assertTrue(mine(BUDI).getJSONArray("tkc_codes").getJSONObject(0).getBoolean("verified"));
    }

    @Test
    public void emptyOrUnknownTrimsCodeShowsMessage() throws Exception {
        // No code waits for verification: the TRIms entry opens the code form.
        NavigationHost group = menuEntry(signIn(ALICE, new Intent()), "TRIms");
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof InfoActivity, 15000));
        InfoActivity info = (InfoActivity) top(group);
        // The group's depth is recorded first, because an empty code must show an inline error
        // without pushing a screen.
        int depth = group.tabs.size();
        info.findViewById(R.id.info_action_button).performClick();
        TextView error = info.findViewById(R.id.info_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(new LocalizedStrings().getServiceCodeError(), error.getText().toString());
        assertEquals(depth, group.tabs.size());
        // A code the server doesn't know: its message is shown on the result screen.
        ((EditText) info.findViewById(R.id.info_input)).setText("TKC0000");
        info.findViewById(R.id.info_action_button).performClick();
        // A non-empty code pushes the result screen at once, and the server's reply fills it in
        // later.
        TrimsResultActivity result = (TrimsResultActivity) top(group);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(result).contains("Unknown code: TKC0000"), 15000));
    }

    // ---- Free-site logos ----

    @Test
    public void freeSiteLogosShownAndOpened() throws Exception {
        MainTabActivity tabs = signIn(BUDI, new Intent());
        ImageGridActivity grid = (ImageGridActivity) openSection(tabs, "freesite");
        TableLayout table = grid.findViewById(R.id.grid_table);
        TableRow row = (TableRow) table.getChildAt(0);
        assertEquals(3, row.getChildCount());
        // The logos load in the background, so all three ImageViews are polled until each holds a
        // BitmapDrawable.
        assertTrue(AppDriver.waitFor(() -> {
            for (int i = 0; i < row.getChildCount(); i++)
                if (!(((ImageView) row.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) return false;
            return true;
        }, 15000));
        assertEquals(50, ((BitmapDrawable) ((ImageView) row.getChildAt(1)).getDrawable()).getBitmap().getWidth());
        // Intents started earlier, such as the tab screen from sign-in, are drained so that the
        // next one read is the logo's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        row.getChildAt(1).performClick();
        // The tap starts a VIEW intent for the site's address rather than a screen of the app.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://music.example.invalid/", opened.getDataString());
    }
}
