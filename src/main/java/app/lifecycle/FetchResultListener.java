/*
 * Receives the Boolean result of the activation chain, sets the final AppLifecycleBase.state and
 * then releases the queued FetchListeners.
 */
package app.lifecycle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class FetchResultListener implements OnSuccessListener {
    public final FetchCompleteListener owner;
    public final Task task;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        FetchCompleteListener fetchCompleteListener = this.owner;
        fetchCompleteListener.getClass();
        // Expects a non-null Boolean: true sets state to 1 and false sets it to 2. The listeners
        // still get the outcome of the stored task.
        if (((Boolean) obj).booleanValue()) {
            fetchCompleteListener.app.state = 1;
        } else {
            fetchCompleteListener.app.state = 2;
        }
        AppLifecycleBase.notifyInitResult(fetchCompleteListener.app, this.task);
    }

    public FetchResultListener(FetchCompleteListener fetchCompleteListener, Task task) {
        this.owner = fetchCompleteListener;
        this.task = task;
    }
}
