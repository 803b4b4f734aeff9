/*
 * Callback contract that receives a result, which may be null.
 */
package callback;

import androidx.annotation.Nullable;

import model.ResultData;

public interface ResultListener {

    void onResult(@Nullable ResultData result);

}
