/*
 * Mutable event record. Only client is fixed at construction, and every other field is public and
 * filled in by the caller.
 */
package app.ui;

import android.content.Context;

/** A campaign event reported to the planning server: what was offered (app or content) and what happened. */
public final class DownloadRequest {
	public final ClientInfo client;
	public int appId;
	public int contentId;
	public String title;
	/**
	 * Which kind of offer this is, which decides how notifyType is read.
	 */
	public int kind;
	/** What happened: shown (2, 11) or taken (15, 2, 14), by the kind of offer. */
	public int notifyType;
	public int requestId;
	public String source;

	public DownloadRequest(Context context, ClientInfo client) {
		this.client = client;
	}
}
