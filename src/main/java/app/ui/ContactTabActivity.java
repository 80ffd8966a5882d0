/*
 * Hosts the contact tab: once created, it navigates under the key "contact" to
 * ContactInfoActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * "Contact" tab host that opens ContactInfoActivity.
 */
public class ContactTabActivity extends NavigationHost {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        navigate("contact", new Intent(this, ContactInfoActivity.class));
    }
}
