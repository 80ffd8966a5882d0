/*
 * Routing activity. On creation it stores itself in the static instance and navigates, under
 * "contact", to the bill selection screen when the provider returns bill types. Otherwise it goes
 * to the API client screen, and a null list counts as empty.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ContactRouterActivity extends NavigationHost {
       public static ContactRouterActivity instance=null;

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        System.out.println( " class : "+"BillingGroup" );
        instance=this;
        ArrayList<BillType> tempdations =  ProfileDataProvider.getBillTypes();
        Intent intent;
       if(tempdations==null||tempdations.isEmpty()) {
           intent=new Intent(this, ApiClientFragment.class);
       } else {
           intent=new Intent(this, BillSelectionActivity.class);
       }
        navigate("contact", intent);
    }

}
