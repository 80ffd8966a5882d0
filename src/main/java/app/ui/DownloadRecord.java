/*
 * Serializable data holder with public fields assigned directly by callers. template and type are
 * plain int codes, not enums.
 */
package app.ui;

import java.io.Serializable;

/** One campaign offer: an app (id) or a content item (contentId) and how its dialog looks. */
public class DownloadRecord implements Serializable {
	/**
	 * A fixed serial version keeps serialized records readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	public int id;
	public int contentId;
	public String name;
	public String contentName;
	public String title;
	public String description;
	public String url;
	public String fileName;
	public String backgroundColor;
	/** 1: large image with title, 2: small image with message, 3: image only. */
	public int template;
	public String largeImageUrl;
	public String smallImageUrl;
	public String cancelText;
	public String submitText;
	/** 1 app, 2 content, 4 link. */
	public int type;
	public int requestId;
	public String sourceTag;
}
