/*
 * Base for the app's activities. Each one adds itself to the shared VBApp.activities collection
 * when created, runs the analytics setup, and removes itself when destroyed. Save, restore and
 * start are final pass-throughs, so subclasses hook in only through create, resume, stop and
 * destroy.
 */
package com.nordelor.volume.sound.booster.base;

import hook.ActivityHook;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.nordelor.volume.sound.booster.VBApp;
import util.AnalyticsInit;

public abstract class BaseActivity extends AppCompatActivity implements ActivityHook {

  public BaseActivity currentActivity;

  @Override public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Checked first so the collection holds each activity at most once.
    if (!VBApp.activities.contains(this)) {
      VBApp.activities.add(this);
    }
    AnalyticsInit.init(this);
    currentActivity = this;
  }

  @Override public final void onStart() {
    super.onStart();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Only an activity still registered is removed and finished here, so a second destroy pass
    // does nothing.
    if (VBApp.activities.contains(this)) {
      VBApp.activities.remove(this);
      finish();
    }
  }
}
