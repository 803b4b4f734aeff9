/*
 * Shows a policy agreement screen on first open; otherwise goes straight to SplashActivity and
 * finishes. The agreement text comes from a format string with the clickable phrase inserted.
 * SimpleText then underlines, bolds, colors and links that phrase, and SpanClickHandler handles
 * taps on it. The start button gets a StartClickListener.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nordelor.volume.sound.booster.base.BaseActivity;
import com.nordelor.volume.sound.booster.lite.R;
import com.jaychang.st.ContextProvider;
import com.jaychang.st.CustomClickableSpan;
import com.jaychang.st.LinkTouchMovementMethod;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import util.PrefsStore;

import java.util.ArrayList;

import listener.SpanClickHandler;
import listener.StartClickListener;

public class PolicyActivity extends BaseActivity {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // The flag defaults to true, so a missing preference counts as a first open.
    if (PrefsStore.getBoolean(this, "FIRST_TIME_OPEN", true)) {
      String policyIntroCt = getString(R.string.usoul_policy_click);
      // The clickable phrase is the format argument, so it appears inside the formatted text and
      // its position can be found below.
      String policyIntro =
          getString(R.string.usoul_policy_agree, policyIntroCt);

      TextView policyView = findViewById(R.id.policy_agree);
      SimpleText simpleText = new SimpleText(ContextProvider.context, policyIntro);
      // Only the first occurrence of the clickable part gets styled
      ArrayList<Range> ranges = simpleText.rangeList;
      // Ranges SimpleText already holds are discarded, so the span loops below apply to the one
      // computed range.
      ranges.clear();
      int start = simpleText.toString().indexOf(policyIntroCt);
      // The range is half-open: with the phrase at index 11 and 14 characters long, it covers 11
      // to 25, matching setSpan's end-exclusive index.
      int end = policyIntroCt.length() + start;
      ranges.add(new Range(start, end));
      for (Range range : ranges) {
        simpleText.setSpan(new UnderlineSpan(), range.from, range.to,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      for (Range range : ranges) {
        simpleText.setSpan(new StyleSpan(Typeface.BOLD), range.from, range.to,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      Context spanContext = simpleText.context;
      // Text color and pressed color both use policy_color, so the link keeps its color while
      // pressed.
      simpleText.textColor = ContextCompat.getColor(spanContext, R.color.policy_color);
      for (Range range : ranges) {
        simpleText.setSpan(new ForegroundColorSpan(simpleText.textColor), range.from, range.to,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      simpleText.pressedTextColor = ContextCompat.getColor(spanContext, R.color.policy_color);

      SpanClickHandler clickHandler = new SpanClickHandler(this);
      for (Range range : ranges) {
        simpleText.setSpan(new CustomClickableSpan(simpleText.subSequence(range.from, range.to),
                simpleText.tagsMap.get(range), range, clickHandler), range.from, range.to,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // A transparent highlight color means tapping the link leaves no highlight box
      // behind.
      policyView.setHighlightColor(Color.TRANSPARENT);
      // The movement method routes touches on the text to the clickable span, and it receives the
      // pressed color.
      policyView.setMovementMethod(new LinkTouchMovementMethod(simpleText.pressedTextColor));
      policyView.setText(simpleText);

      findViewById(R.id.policy_start).setOnClickListener(new StartClickListener(this));
    } else {
      // Later launches skip the policy screen, and finishing removes this activity from the back
      // stack.
      startActivity(new Intent(this, SplashActivity.class));
      finish();
    }
  }
}
