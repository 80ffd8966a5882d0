package app.ui;

/**
 * A free site of the profile's freesite section.
 */
public final class Freesite {
	public String name;
	public String url;
	public String imageUrl;
}
