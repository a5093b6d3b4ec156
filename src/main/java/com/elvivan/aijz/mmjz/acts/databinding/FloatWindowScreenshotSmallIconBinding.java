/*
 * Binds the float_window_screenshot_small_icon layout, which has no child lookups: the FrameLayout
 * root serves as both getRoot and flContent. inflate inflates the layout without attaching it,
 * calls addView only when attachToParent is true, and then passes the root to bind.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.aijz.mmjz.acts.R;

public final class FloatWindowScreenshotSmallIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private FloatWindowScreenshotSmallIconBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowScreenshotSmallIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowScreenshotSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window_screenshot_small_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowScreenshotSmallIconBinding bind(@NonNull View rootView) {
    // With no lookups to dereference the root, a null would pass through both casts silently, so
    // this check is the only place a null root is caught.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContent is the root itself, not a child; a non-FrameLayout root throws ClassCastException.
    FrameLayout flContent = (FrameLayout) rootView;

    return new FloatWindowScreenshotSmallIconBinding((FrameLayout) rootView, flContent);
  }
}
