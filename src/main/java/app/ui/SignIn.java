/*
 * Only a container: Section is a plain holder for one profile section, and the comment on each
 * field names the JSON key it was read from, since the field names don't match them.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Sections of the signed-in subscriber's profile.
 */
public final class SignIn {

	/** One profile section ("#profile", "#freesite", "#share_quota", ...). */
	public static final class Section {
		public String idToken;        // id
		public String sessionId;      // href without '#'
		public String accountName;    // name
		public String serverClientId; // value
		public int version;           // color
		public int flags;             // stoppable
		public int level;             // detail.percentage
		public int priority;          // detail.quota_initial
		public String email;          // detail.pkgname
		public int mode;              // detail.th_quota
		public String locale;         // detail kept as raw text
		/**
		 * scopes is a raw ArrayList, so its element type is not fixed here.
		 */
		public ArrayList scopes;      // list_pkg_stop
		public ArrayList<DetailItem.KeyValue> extraScopes; // content
	}
}
