/*
 * Fetch listener that turns a remote config string into a DialogConfig. On success it reads the
 * string stored under reason from ConfigProvider and parses it field by field. It then stores the
 * result in ConfigStore and passes it to the callback. Any read or parse error is routed to
 * onFailure. Each call therefore ends in either onConfigLoaded or onConfigMissing, never both.
 */
package splash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.lifecycle.AppLifecycleBase;
import config.ConfigProvider;
import interstitial.InterstitialCallback;

/**
 * Waits for the remote config, then reads the dialog config (JSON) stored under the key reason,
 * caches it in the store and hands it to the callback; tells onConfigMissing when there is none.
 */
public final class ConfigRequest implements AppLifecycleBase.FetchListener {
    public final ConfigStore store;
    public final String reason;
    public final InterstitialCallback callback;

    public ConfigRequest(ConfigStore store, String reason, InterstitialCallback callback) {
        this.store = store;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        DialogConfig config;
        // Catching every exception means malformed text, text that is not a JSON object, or a
        // failed lookup all end in onConfigMissing instead of crashing.
        try {
            config = parse(new JSONObject(ConfigProvider.get().getString(reason)));
        } catch (Exception e) {
            onFailure();
            return;
        }
        // The store is written before the callback, so a callback that reads ConfigStore sees the
        // new config.
        store.cachedConfig = config;
        callback.onConfigLoaded(config);
    }

    @Override
    public void onFailure() {
        callback.onConfigMissing();
    }

    private static DialogConfig parse(JSONObject json) throws JSONException {
        DialogConfig config = new DialogConfig();
        // opt getters never throw for missing keys: booleans default to false, strings to empty,
        // visible to true and priority to -1. Example: {"title":"Hi"} yields a config titled Hi
        // that is not closeable, is visible and has priority -1.
        config.setCloseable(json.optBoolean("closeable"));
        config.setFinishOnClick(json.optBoolean("finishOnClick"));
        config.setVisible(json.optBoolean("visible", true));
        config.setPriority(json.optInt("priority", -1));
        config.setDecodeUrl(json.optBoolean("decodeUrl"));
        config.setTitle(json.optString("title"));
        config.setSubtitle(json.optString("subtitle"));
        config.setTarget(json.optString("target"));
        config.setType(json.optString("type"));
        config.setFallback(json.optString("fallback"));
        config.setUri(json.optString("uri"));
        ArrayList<DialogButton> buttons = new ArrayList<>();
        JSONArray array = json.optJSONArray("buttons");
        // A missing or non-array buttons entry gives an empty list. An element that is not an
        // object throws, and the whole config is then reported missing.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            DialogButton button = new DialogButton();
            button.setId(item.optString("id"));
            button.setName(item.optString("name"));
            button.setPackageId(item.optString("packageId"));
            button.setText(item.optString("text"));
            button.setDescription(item.optString("description"));
            buttons.add(button);
        }
        // The list is never null after parsing.
        config.setButtons(buttons);
        return config;
    }
}
