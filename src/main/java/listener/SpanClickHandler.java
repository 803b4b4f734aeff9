/*
 * Click listener for a span in styled text. It ignores which text, range and tag were clicked and
 * always views the privacy policy URL from string resources.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.nordelor.volume.sound.booster.lite.R;

/** The policy link's click: opens the privacy policy page. */
public final class SpanClickHandler implements OnTextClickListener {
    public final Activity activity;

    public SpanClickHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(CharSequence text, Range range, Object tag) {
        // The URL is read from resources at click time, so it follows the current configuration's
        // string.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
