/*
 * Click listener that starts the package purchase on its PackageBuyActivity through the static
 * buyPackage.
 */
package app.ui;

import android.view.View;

/** The Buy button of the VAS purchase screen. */
final class BuyClickListener implements View.OnClickListener {
  private PackageBuyActivity activity;

  BuyClickListener(PackageBuyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    PackageBuyActivity.buyPackage(activity);
  }
}
