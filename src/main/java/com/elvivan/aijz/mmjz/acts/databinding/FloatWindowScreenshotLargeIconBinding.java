/*
 * Binds the float_window_screenshot_large_icon layout, which has no required children. Its
 * FrameLayout root is exposed both through getRoot and as flContent. inflate inflates the layout
 * detached, adds it to the parent only on request, and passes the root to bind.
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

public final class FloatWindowScreenshotLargeIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private FloatWindowScreenshotLargeIconBinding(@NonNull FrameLayout rootView,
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
  public static FloatWindowScreenshotLargeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowScreenshotLargeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window_screenshot_large_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowScreenshotLargeIconBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so a null root is rejected
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContent and rootView are the same object; a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout flContent = (FrameLayout) rootView;

    return new FloatWindowScreenshotLargeIconBinding((FrameLayout) rootView, flContent);
  }
}
