// Stand-in for the AWS SDK's configuration: the JSON of a raw resource.
package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AWSConfiguration {
    private final JSONObject json;

    public AWSConfiguration(Context context, int configResourceId) {
        try (InputStream in = context.getResources().openRawResource(configResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Failed to read awsconfiguration.json", e);
        }
    }

    public JSONObject optJsonObject(String key) {
        return json.optJSONObject(key);
    }

    /** The configuration's JSON text (the connection details dialog shows it). */
    @Override
    public String toString() {
        return json.toString();
    }
}
