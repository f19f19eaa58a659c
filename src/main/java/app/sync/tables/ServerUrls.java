/*
 * Builds the login and sync addresses by appending page names to the host stored in preferences;
 * its users create one shared instance lazily.
 */
package app.sync.tables;

import android.content.Context;

import app.pdf.AppPreferences;

public final class ServerUrls {

	public String hostUrl;
	public final String loginUrl;
	public final String syncUrl;
	public static ServerUrls instance;

	public ServerUrls(Context context) {
		AppPreferences prefs = AppPreferences.getInstance(context);
		prefs.preferences.getString("DOMAIN_URL", null);
		hostUrl = prefs.preferences.getString("PPLUS_HOST_URL", null);
		this.loginUrl = hostUrl + "login.htm";
		this.syncUrl = hostUrl + "sync.htm";
	}

}
