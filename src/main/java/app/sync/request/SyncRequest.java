/*
 * Request with a URL and a callback but no JSON body, since getBody always returns null.
 */
package app.sync.request;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

import core.net.api.SyncCallback;
import core.net.api.SyncRequestBase;

public class SyncRequest implements SyncRequestBase {

	public String url;
	/**
	 * Holds a single field name, username, added by the constructor.
	 */
	public ArrayList<String> keys;
	public SyncCallback callback;

	public SyncRequest(SyncCallback callback) {
		Hashtable<String, String> data = new Hashtable<String, String>();
		keys = new ArrayList<String>();
		keys.add("username");
		this.callback = callback;
	}

	@Override
	public JSONObject getBody() {
		return null;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public SyncCallback getCallback() {
		return callback;
	}

}
