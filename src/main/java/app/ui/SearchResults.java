package app.ui;

import java.util.ArrayList;

/**
 * Plain holder for one result screen; fields not set stay null.
 */
public final class SearchResults {
	
	public ArrayList<ListEntry> items;
	public ArrayList<QuotaEntry> pages;
	public String title;
	public String subtitle;
	
}
