package app.ui;

/**
 * The profile's share-quota section (amount, total, child numbers and quota pages) under its other name.
 */
public final class ShareQuota extends SearchResults {
}
