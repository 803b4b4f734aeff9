/*
 * Drops the fetched JSON and returns an already complete null task, whose Void type lets
 * ActivateContinuation be chained next.
 */
package app.lifecycle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

/** Turns a finished remote config fetch into a plain done (Void) task. */
public class FetchDoneContinuation implements SuccessContinuation<JSONObject, Void> {
    @Override
    public Task<Void> then(JSONObject fetched) {
        return Tasks.forResult(null);
    }
}
