// Stands in for Firebase Remote Config's fetch handler (not served): values come from a local file.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Fetches the config values: a JSON object read from the file the system property SOURCE names
 * (no values when none is set). A fetch younger than the minimum interval hands back the last one.
 */
public final class ConfigFetchHandler {
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public static final String SOURCE = "remote_config.file";
    public final ConfigMetadataClient metadataClient;
    public JSONObject fetched;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        this.metadataClient = metadataClient;
    }

    public Task<JSONObject> fetch(long minimumFetchIntervalSeconds) {
        long now = System.currentTimeMillis();
        if (fetched != null && now - metadataClient.preferences.getLong("last_fetch_time_in_millis", 0L) < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(fetched);
        }
        String path = System.getProperty(SOURCE);
        try {
            // Reads a local file in this stub, unlike the Firebase handler, which fetches the
            // values from the Remote Config server.
            fetched = new JSONObject(path == null ? "{}" : read(path));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        metadataClient.preferences.edit().putLong("last_fetch_time_in_millis", now).apply();
        return Tasks.forResult(fetched);
    }

    private static String read(String path) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
