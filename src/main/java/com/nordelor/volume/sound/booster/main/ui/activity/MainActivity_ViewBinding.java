/*
 * Wires MainActivity's view fields and click handlers to views found under a source view, then
 * undoes that in unbind. The constructor looks up each required id, checks its type and stores it
 * on the activity. It also attaches a debouncing listener to the six preset views and the skin
 * view, all calling into onViewClicked. unbind may run only once: it nulls every field it set and
 * detaches the seven listeners whose views it kept.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.ui.view.FitHeightTextView;
import com.nordelor.volume.sound.booster.main.ui.view.LightningView;
import com.nordelor.volume.sound.booster.main.ui.view.NativeAdTemplateView;
import com.nordelor.volume.sound.booster.main.ui.view.OutterCircleBar;
import com.nordelor.volume.sound.booster.main.ui.view.SkinInnnerCircleView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MainActivity target;

  /**
   * These views are kept so unbind can remove their click listeners; skinView has no field on the
   * activity and is held only here.
   */
  public View muteView;
  public View normalView;
  public View preset100View;
  public View preset130View;
  public View preset160View;
  public View presetMaxView;
  public View skinView;

  /**
   * source is the view tree searched for each id; the constructor must run on the UI thread.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when an id is absent, and
    // castView throws when the view has another type. A layout lacking any of these views
    // therefore fails at bind time rather than later.
    target.mIvBgBoost = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_bg_boost, "field 'mIvBgBoost'"), R.id.iv_bg_boost,
        "field 'mIvBgBoost'", ImageView.class);
    target.mOcbFgBoost = Utils.castView(
        Utils.findRequiredView(source, R.id.ocb_fg_boost, "field 'mOcbFgBoost'"), R.id.ocb_fg_boost,
        "field 'mOcbFgBoost'", OutterCircleBar.class);
    target.mInBoost = Utils.castView(
        Utils.findRequiredView(source, R.id.in_boost, "field 'mInBoost'"), R.id.in_boost,
        "field 'mInBoost'", SkinInnnerCircleView.class);
    target.mRlKnob1 = Utils.castView(
        Utils.findRequiredView(source, R.id.rl_knob_1, "field 'mRlKnob1'"), R.id.rl_knob_1,
        "field 'mRlKnob1'", RelativeLayout.class);
    target.mFtBoost = Utils.castView(
        Utils.findRequiredView(source, R.id.ft_boost, "field 'mFtBoost'"), R.id.ft_boost,
        "field 'mFtBoost'", FitHeightTextView.class);
    // Each preset view is both stored in a field and given a listener, so its description names
    // both the field and the click method for error messages.
    View view = Utils.findRequiredView(source, R.id.rl_preset_mute,
        "field 'mRlPresetMute' and method 'onViewClicked'");
    target.mRlPresetMute = Utils.castView(view, R.id.rl_preset_mute, "field 'mRlPresetMute'",
        RelativeLayout.class);
    this.muteView = view;
    // Each preset listener passes the tapped view, so one activity method receives the taps on all
    // six presets.
    view.setOnClickListener(new MuteClickListener(target));

    view = Utils.findRequiredView(source, R.id.rl_preset_normal,"field 'mRlPresetNormal' and method 'onViewClicked'");
    target.mRlPresetNormal = Utils.castView(view, R.id.rl_preset_normal, "field 'mRlPresetNormal'",
        RelativeLayout.class);
    this.normalView = view;
    view.setOnClickListener(new NormalClickListener(target));

    view = Utils.findRequiredView(source, R.id.rl_preset_100,"field 'mRlPreset100' and method 'onViewClicked'");
    target.mRlPreset100 = Utils.castView(view, R.id.rl_preset_100, "field 'mRlPreset100'",
        RelativeLayout.class);
    this.preset100View = view;
    view.setOnClickListener(new Preset100ClickListener(target));

    view = Utils.findRequiredView(source, R.id.rl_preset_130,"field 'mRlPreset130' and method 'onViewClicked'");
    target.mRlPreset130 = Utils.castView(view, R.id.rl_preset_130, "field 'mRlPreset130'",
        RelativeLayout.class);
    this.preset130View = view;
    view.setOnClickListener(new Preset130ClickListener(target));

    view = Utils.findRequiredView(source, R.id.rl_preset_160,"field 'mRlPreset160' and method 'onViewClicked'");
    target.mRlPreset160 = Utils.castView(view, R.id.rl_preset_160, "field 'mRlPreset160'",
        RelativeLayout.class);
    this.preset160View = view;
    view.setOnClickListener(new Preset160ClickListener(target));

    view = Utils.findRequiredView(source, R.id.rl_preset_max,"field 'mRlPresetMax' and method 'onViewClicked'");
    target.mRlPresetMax = Utils.castView(view, R.id.rl_preset_max, "field 'mRlPresetMax'",
        RelativeLayout.class);
    this.presetMaxView = view;
    view.setOnClickListener(new PresetMaxClickListener(target));

    // The native ad view and the fields after it have no listeners, so they are only looked up,
    // cast and stored.
    target.mNativeAdTemplateView = Utils.castView(
        Utils.findRequiredView(source, R.id.native_ad_template_view, "field 'mNativeAdTemplateView'"), R.id.native_ad_template_view,
        "field 'mNativeAdTemplateView'", NativeAdTemplateView.class);
    target.mSeekbarVolume = Utils.castView(
        Utils.findRequiredView(source, R.id.seekbar_volume, "field 'mSeekbarVolume'"), R.id.seekbar_volume,
        "field 'mSeekbarVolume'", SeekBar.class);
    target.mIvVolume = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_volume, "field 'mIvVolume'"), R.id.iv_volume,
        "field 'mIvVolume'", ImageView.class);
    target.mLedCenter = Utils.castView(
        Utils.findRequiredView(source, R.id.led_center, "field 'mLedCenter'"), R.id.led_center,
        "field 'mLedCenter'", LightningView.class);
    target.mRlSeekbar = Utils.castView(
        Utils.findRequiredView(source, R.id.rl_seekbar, "field 'mRlSeekbar'"), R.id.rl_seekbar,
        "field 'mRlSeekbar'", RelativeLayout.class);
    target.mRlContent = Utils.castView(
        Utils.findRequiredView(source, R.id.rl_content, "field 'mRlContent'"), R.id.rl_content,
        "field 'mRlContent'", RelativeLayout.class);
    target.mScrollView = Utils.castView(
        Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"),
        R.id.scrollView,
        "field 'mScrollView'", ScrollView.class);

    // The skin view is looked up only for its click; no activity field receives it, and its
    // listener calls the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_skin, "method 'onViewClicked'");
    this.skinView = view;
    view.setOnClickListener(new SkinClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    // The target is copied and the field cleared first, so a repeated call hits the null check and
    // throws instead of clearing fields twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, one for each field set in the constructor.
    target.mIvBgBoost = null;
    target.mOcbFgBoost = null;
    target.mInBoost = null;
    target.mRlKnob1 = null;
    target.mFtBoost = null;
    target.mRlPresetMute = null;
    target.mRlPresetNormal = null;
    target.mRlPreset100 = null;
    target.mRlPreset130 = null;
    target.mRlPreset160 = null;
    target.mRlPresetMax = null;
    target.mNativeAdTemplateView = null;
    target.mSeekbarVolume = null;
    target.mIvVolume = null;
    target.mLedCenter = null;
    target.mRlSeekbar = null;
    target.mRlContent = null;
    target.mScrollView = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity after unbind.
    muteView.setOnClickListener(null);
    muteView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    preset100View.setOnClickListener(null);
    preset100View = null;
    preset130View.setOnClickListener(null);
    preset130View = null;
    preset160View.setOnClickListener(null);
    preset160View = null;
    presetMaxView.setOnClickListener(null);
    presetMaxView = null;
    skinView.setOnClickListener(null);
    skinView = null;
  }
}
