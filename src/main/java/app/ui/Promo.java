/*
 * Serializable record of contact and profile strings plus two ints.
 */
package app.ui;

import java.io.Serializable;

public final class Promo implements Serializable {
	public String address;
	public String phone;
	public String email;
	public String website;
	public String fax;
	public String city;
	public String province;
	public String postalCode;
	public String country;
	public String title;
	public String firstName;
	public String lastName;
	public String mobile;
	public String company;
	public String description;
	public int versionCode;
	public int count;

	/**
	 * Every string field starts as an empty string, so a fresh instance holds no null strings.
	 * versionCode and count start at 0.
	 */
	public Promo() {
		this.address = "";
		this.phone = "";
		this.email = "";
		this.website = "";
		this.fax = "";
		this.city = "";
		this.province = "";
		this.postalCode = "";
		this.country = "";
		this.title = "";
		this.firstName = "";
		this.lastName = "";
		this.mobile = "";
		this.company = "";
		this.description = "";
	}
}
