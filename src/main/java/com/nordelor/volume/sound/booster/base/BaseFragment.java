/*
 * Base for fragments whose layout comes from getLayoutId. The view is inflated, bound with
 * ButterKnife and then handed to initViews, and the binding is released again in onDestroyView.
 */
package com.nordelor.volume.sound.booster.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
  public Unbinder unbinder;
  public Context context;

  @Override public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    // Runs after binding, so subclasses find their bound fields already filled.
    initViews();
    return view;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public abstract int getLayoutId();

  public abstract void initViews();
}
