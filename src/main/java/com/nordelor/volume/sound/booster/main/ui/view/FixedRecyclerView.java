/*
 * A RecyclerView whose helper applies a fixed setup to a given LinearLayoutManager and installs
 * it.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {

    /**
     * The manager is configured before it is attached. setHasFixedSize tells the list its own size
     * does not follow adapter changes, and disabled nested scrolling leaves scrolling to any
     * scrolling parent.
     */
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        setLayoutManager(linearLayoutManager);

        setHasFixedSize(true);

        setNestedScrollingEnabled(false);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
