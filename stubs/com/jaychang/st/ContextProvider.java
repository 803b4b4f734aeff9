// Stands in for the SimpleText span library (not served): its hold on the application context.
package com.jaychang.st;

import android.content.Context;

/** The application context, taken from the running app when this class is first used. */
public final class ContextProvider {
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
