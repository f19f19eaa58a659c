package obradex.sync;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTime {
    public String timestamp;
    public String format;
    
    public ServerTime() {
    }
    
    public ServerTime(String timestamp, String timestampFormat) {
        this.timestamp = timestamp;
        this.format = timestampFormat;
    }
    
    /**
     * Malformed JSON, or a missing "timestamp" or "format" key, throws, so the parse task reports
     * the failure.
     */
    public ServerTime(String serializedJson) {
        try {
            JSONObject json = new JSONObject(serializedJson);
            this.timestamp = json.getString("timestamp");
            this.format = json.getString("format");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
