/*
 * Adds nothing to ListAreaSizeTask; the same sizing runs through the inherited run.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.app.Activity;
import android.view.View;


/** The first-run theme screen's copy of ListAreaSizeTask: sizes the list area once the screen is laid out. */
public final class GlideListAreaSizeTask extends ListAreaSizeTask {

    public GlideListAreaSizeTask(Activity activity, View root) {
        super(activity, root);
    }
}
