/*
 * Opens the payment screen for the item the hybrid menu screen is showing, passing its id, title,
 * promo flag and promo model. The model is null for non-promo items. Navigation goes through the
 * parent activity, which must implement NavigationHost.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class DetailClickListener implements View.OnClickListener {
   private HybridMenuActivity owner;

   DetailClickListener(HybridMenuActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.owner, PaymentActivity.class);
      intent.putExtra("id", this.owner.menuItem.id);
      intent.putExtra("title", this.owner.title);
      intent.putExtra("ispromo", this.owner.isPromo);
      intent.putExtra("promoModel", this.owner.promoModel);
      ((NavigationHost)this.owner.getParent()).navigate(this.owner.getClass().getName(), intent);
   }
}
