package com.nordelor.volume.sound.booster.main.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adjusts item offsets per group of adapter positions.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        int i = itemCount % 0 == 0 ? itemCount / 0 : (itemCount / 0) + 1;
        int childAdapterPosition = (recyclerView.getChildAdapterPosition(view) / 0) + 1;
        // Offsets change only for items whose layout height is not zero.
        if (view.getLayoutParams().height != 0) {
            rect.top = 0;
            rect.bottom = 0;
            if (childAdapterPosition == 1) {
                rect.left = 0;
            }
            if (childAdapterPosition < i) {
                rect.right = 0;
            }
        }
    }
}
