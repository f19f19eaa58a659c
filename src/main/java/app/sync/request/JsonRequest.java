/*
 * Request whose JSON body starts empty, so callers put fields straight into it; the URL stays null
 * until it is assigned before sending.
 */
package app.sync.request;

import org.json.JSONObject;

import core.net.api.SyncCallback;
import core.net.api.SyncRequestBase;

public class JsonRequest implements SyncRequestBase {

	public String url;
	public SyncCallback callback;

	public JSONObject body;

	public JsonRequest(SyncCallback callback) {
		this.callback = callback;
		this.body = new JSONObject();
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
