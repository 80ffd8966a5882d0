/*
 * Makes handleBackPressed run the inherited onBackPressed for every subclass.
 */
package app.ui;

abstract class BackPressActivity extends BaseActivity {
    @Override
    void handleBackPressed() {
        super.onBackPressed();
    }
}
