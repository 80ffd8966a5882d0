/*
 * Immutable bundle of requested Scope sets, per-API scope info, package name, rationale and
 * listener. The constructor stores the direct scopes and the API map, then unions the scopes of
 * every ScopeInfo in the map with the direct ones into allScopes, which is fixed from then on.
 */
package app.ui;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AuthOptions
{
	private final Set<Scope> scopes;
	private final Map<Api<?>, ScopeInfo> scopeMap;
	private final View view;
	private final int flags;
	public final String packageName;
	final String rationale;
	public final NoOptions listener;
	public final Account account = null;

	public static final class ScopeInfo
	{
		public Set<Scope> scopes;
	}

	final Set<Scope> allScopes;

	public AuthOptions(HashSet<Scope> scopeSet, ListenerMap apiMap, String packageName, String rationale, NoOptions listener)
	{
		// A null set becomes the shared empty set; otherwise the caller's set is wrapped as an
		// unmodifiable view, so later changes to that set still show through here.
		this.scopes = (scopeSet == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopeSet));
		this.scopeMap = (apiMap == null ? Collections.EMPTY_MAP : apiMap);
		this.view = null;
		this.flags = 0;
		this.packageName = packageName;
		this.rationale = rationale;
		this.listener = listener;

		// Example: direct scopes {a} and two ScopeInfo entries {b} and {a, c} give allScopes {a,
		// b, c}, because the HashSet drops duplicates; a ScopeInfo whose scopes is null makes
		// addAll throw NullPointerException.
		HashSet allScopeSet = new HashSet(this.scopes);
		Iterator iterator = this.scopeMap.values().iterator();
		while (iterator.hasNext())
		{
			ScopeInfo info = (ScopeInfo)iterator.next();
			allScopeSet.addAll(info.scopes);
		}

		this.allScopes = Collections.unmodifiableSet(allScopeSet);
	}
}
