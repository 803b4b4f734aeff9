/*
 * Binds SkinItem rows, showing each item's image and name and marking as selected the row whose
 * adapter position equals the stored theme number. That number is read from the package-named
 * SharedPreferences on every bind, so notifying the adapter after it changes moves the tick.
 */
package com.nordelor.volume.sound.booster.main.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelor.volume.sound.booster.lite.R;

import java.util.ArrayList;

import model.SkinItem;

public class SelectedSkinAdapter extends BaseQuickAdapter {

  public SelectedSkinAdapter(@Nullable ArrayList data) {
    super(R.layout.item_theme_selected, data);
  }

  @Override public final void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
    // Items are cast unchecked, so the data list must hold only SkinItem objects.
    SkinItem mProduct = (SkinItem) item;
    int position = baseViewHolder.getAdapterPosition();
    Context context = baseViewHolder.itemView.getContext();
    SharedPreferences sp =
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    // A missing key and the default both give 0, so with nothing stored the first row is selected.
    // With theme_num 2, the third row (position 2) gets the tick and shadow.
    int themeNum = sp.contains("theme_num") ? sp.getInt("theme_num", 0) : 0;
    if (position == themeNum) {
      baseViewHolder.setImageResource(R.id.iv_selected_state, R.drawable.ic_theme_choice_tick);
      baseViewHolder.setVisible(R.id.iv_selected_state, true);
      baseViewHolder.setVisible(R.id.iv_shaper, true);
    } else {
      baseViewHolder.setImageResource(R.id.iv_selected_state,
          R.drawable.ic_theme_choice_unticked);
      baseViewHolder.setVisible(R.id.iv_selected_state, false);
      baseViewHolder.setVisible(R.id.iv_shaper, false);
    }
    baseViewHolder.setImageResource(R.id.iv_skin, mProduct.imageRes);
    baseViewHolder.setText(R.id.tv_name, mProduct.name);
    baseViewHolder.setVisible(R.id.iv_selected_state, true);
    baseViewHolder.setImageResource(R.id.iv_shaper, R.drawable.bg_theme_seleted_shadow);
  }
}
