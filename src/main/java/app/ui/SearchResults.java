/*
 * Plain holder for search results: items, page entries, title and subtitle.
 */
package app.ui;

import java.util.ArrayList;

public class SearchResults {
	
	public ArrayList<QuotaChild> items;
	public ArrayList<KeyValuePair> pages;
	public String title;
	public String subtitle;
	
}
