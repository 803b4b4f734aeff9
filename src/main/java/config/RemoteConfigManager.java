/*
 * A lazily created singleton over a ConfigFetchHandler, with fetch metadata kept in its own
 * private shared-preferences file. ActivateContinuation calls activate after a fetch, which swaps
 * in the handler's last fetched JSON, and getString reads keys from the active JSON.
 */
package config;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import org.json.JSONObject;

import app.lifecycle.AppLifecycleBase;
import executor.DirectExecutor;

import java.util.concurrent.Executor;

/** The app's remote config: fetches through fetchHandler, activates, and hands out active values. */
public final class RemoteConfigManager {
    public static RemoteConfigManager instance;
    public final ConfigFetchHandler fetchHandler;
    public final Executor executor = DirectExecutor.INSTANCE;
    public JSONObject values = new JSONObject();

    private RemoteConfigManager(Context context) {
        fetchHandler = new ConfigFetchHandler(new ConfigMetadataClient(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE)));
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            // Built with AppLifecycleBase.instance as its context.
            instance = new RemoteConfigManager(AppLifecycleBase.instance);
        }
        return instance;
    }

    /** Makes the last fetched values the active ones; false when there is nothing new. */
    public Task<Boolean> activate() {
        JSONObject fetched = fetchHandler.fetched;
        // An identity check: the same fetched object is activated only once, and a null fetch
        // keeps the old values; both cases return false.
        if (fetched == null || fetched == values) {
            return Tasks.forResult(false);
        }
        values = fetched;
        return Tasks.forResult(true);
    }

    /** The active value of key ("" when there is none); a JSON object value comes as its text. */
    public String getString(String key) {
        // A missing key gives an empty string, not null.
        return values.optString(key);
    }
}
