package com.applovin.impl.sdk;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.vs;

/** The first-run theme screen's copy of vs: sizes the list area once the screen is laid out. */
public final class e0_2 extends vs {

    public e0_2(int task, Activity activity, View root) {
        super(task, activity, root);
    }
}
