/*
 * Binds the layout_custom_week_bar layout, which is inflated directly into a required parent.
 * inflate adds the layout's views to parent and binds parent itself, so getRoot returns the
 * caller's ViewGroup and the class exposes no child fields.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elvivan.aijz.mmjz.acts.R;

public final class LayoutCustomWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutCustomWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored because parent is
    // bound directly.
    inflater.inflate(R.layout.layout_custom_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCustomWeekBarBinding(rootView);
  }
}
