/*
 * For each item, works out the number of grid rows and the item's 1-based row, then zeroes chosen
 * offsets for items whose layout height is not 0.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adjusts item offsets per row of the list's GridLayoutManager.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        // Ceiling division gives the row count: 7 items in 3 spans give 3 rows, and 6 give 2.
        int i = itemCount % spanCount == 0 ? itemCount / spanCount : (itemCount / spanCount) + 1;
        // Adapter position 4 with 3 spans falls in row 2.
        int childAdapterPosition = (recyclerView.getChildAdapterPosition(view) / spanCount) + 1;
        // Items with layout height 0 keep whatever offsets rect already holds.
        if (view.getLayoutParams().height != 0) {
            rect.top = 0;
            rect.bottom = 0;
            if (childAdapterPosition == 1) {
                rect.left = 0;
            }
            // Every row except the last gets a zero right offset.
            if (childAdapterPosition < i) {
                rect.right = 0;
            }
        }
    }
}
