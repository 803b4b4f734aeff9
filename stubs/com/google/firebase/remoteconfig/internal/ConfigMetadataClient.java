// Stands in for Firebase Remote Config's metadata client (not served): its preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** The fetch metadata: minimum fetch interval and last fetch time, kept in preferences. */
public final class ConfigMetadataClient {
    /**
     * A public field in this stub; the Firebase class keeps its preferences behind methods.
     */
    public final SharedPreferences preferences;

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
