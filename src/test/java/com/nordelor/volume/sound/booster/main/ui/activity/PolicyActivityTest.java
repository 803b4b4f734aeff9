/*
 * Checks the first-run privacy screen: the agreement text has one styled, tappable part that opens
 * the privacy policy URL, and the start button stores the agreement and hands off to the splash
 * screen. Native graphics give the text a real layout, so a tap can be placed at computed pixel
 * coordinates. JUnit builds a new instance per test, so the field initialisers give each test a
 * freshly set-up activity.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.nordelor.volume.sound.booster.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolicyActivityTest {

    PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
    TextView agree = policy.findViewById(R.id.policy_agree);
    /**
     * The clickable text that is inserted into the agreement string.
     */
    String link = policy.getString(R.string.usoul_policy_click);

    @Test
    public void firstRunStylesOnlyTheClickPart() {
        Spanned text = (Spanned) agree.getText();
        assertEquals(policy.getString(R.string.usoul_policy_agree, link), text.toString());
        // Each span type must exist once and cover exactly the inserted link, not the surrounding
        // sentence.
        int start = text.toString().indexOf(link);
        for (Class<?> type : new Class<?>[]{UnderlineSpan.class, StyleSpan.class, ForegroundColorSpan.class}) {
            Object[] spans = text.getSpans(0, text.length(), type);
            assertEquals(type.getName(), 1, spans.length);
            assertEquals(start, text.getSpanStart(spans[0]));
            assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
        }
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
        assertEquals(policy.getColor(R.color.policy_color),
                text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void tappingTheClickPartOpensThePrivacyPolicy() {
        // Two characters into the link keeps the tap inside it rather than on its edge.
        int offset = agree.getText().toString().indexOf(link) + 2;
        Layout layout = agree.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout positions are relative to the text area, so padding is added; y is the middle of
        // the link's line.
        float x = layout.getPrimaryHorizontal(offset) + agree.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + agree.getTotalPaddingTop();
        agree.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        agree.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent view = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(policy.getString(R.string.privacy_policy_url), view.getDataString());
    }

    @Test
    public void startStoresTheAgreementAndLaterRunsGoStraightToTheSplash() {
        assertFalse(policy.isFinishing());
        policy.findViewById(R.id.policy_start).performClick();
        // FIRST_TIME_OPEN reads false once start is pressed.
        assertFalse(PrefsStore.getBoolean(policy, "FIRST_TIME_OPEN", true));
        assertSplashNext(policy);
        // An activity created after the agreement goes to the splash screen from create alone,
        // with no click.
        assertSplashNext(Robolectric.buildActivity(PolicyActivity.class).create().get());
    }

    static void assertSplashNext(PolicyActivity activity) {
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
