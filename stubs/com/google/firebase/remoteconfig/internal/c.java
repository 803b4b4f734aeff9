// Stands in for Firebase Remote Config's metadata client (not served): its preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** The fetch metadata: minimum fetch interval and last fetch time, kept in preferences. */
public final class c {
    public final SharedPreferences a;

    public c(SharedPreferences preferences) {
        this.a = preferences;
    }
}
