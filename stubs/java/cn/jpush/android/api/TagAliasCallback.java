/*
 * Stand-in for the JPush push SDK's alias callback (the SDK is not served from a public Maven
 * repository). Written from this project's callers only.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	/** code 0: alias set; any other code: failure (6002: timeout). */
	void gotResult(int code, String alias, Set<String> tags);
}
