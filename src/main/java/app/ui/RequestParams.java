/*
 * Mutable holder for request data: name, contact, address and note strings plus a list of
 * key-value items. Every string starts empty and the list starts as a new empty list, so a fresh
 * instance carries no nulls.
 */
package app.ui;

import java.util.ArrayList;

public final class RequestParams
{
    public String firstName;
    public String lastName;
    public String phone;
    public String address;
    public String city;
    public String note;
    public String zipCode;
    public String country;
    public ArrayList<DetailItem.KeyValue> items;
    public String state;
    
    public RequestParams() {
        this.firstName = "";
        this.lastName = "";
        this.phone = "";
        this.address = "";
        this.city = "";
        this.zipCode = "";
        this.country = "";
        this.state = "";
        this.note = "";
        this.items = new ArrayList<DetailItem.KeyValue>();
    }
}
