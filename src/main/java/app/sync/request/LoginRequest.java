/*
 * Login request whose JSON body starts empty and is filled by the caller. The URL is null until it
 * is assigned, and each getter returns its field as it stands.
 */
package app.sync.request;

import java.util.ArrayList;

import org.json.JSONObject;

import core.net.api.SyncCallback;
import core.net.api.SyncRequestBase;

public class LoginRequest implements SyncRequestBase {

	public String url;
	public JSONObject body = new JSONObject();
	/**
	 * Holds three field names in a fixed order, added by the constructor.
	 */
	public ArrayList<String> keys;

	public SyncCallback callback;

	public LoginRequest(SyncCallback callback) {
		keys = new ArrayList<String>();
		keys.add("username");
		keys.add("password");
		keys.add("appVersion");
		this.callback = callback;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public JSONObject getBody() {
		return body;
	}

	@Override
	public SyncCallback getCallback() {
		return callback;
	}

}
