package core.net.api;

import org.json.JSONObject;

/** One request of the form sync: where it goes, the JSON it posts (null: none) and who hears the answer. */
public interface SyncRequestBase {
    String getUrl();

    JSONObject getBody();

    SyncCallback getCallback();
}
