/*
 * Wraps the activity_open_float_window_guide layout, a FrameLayout root holding one required
 * ImageView. inflate creates the view tree and hands it to bind, which checks the child before
 * constructing the binding.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;

public final class ActivityOpenFloatWindowGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView popupClose;

  private ActivityOpenFloatWindowGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView popupClose) {
    this.rootView = rootView;
    this.popupClose = popupClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFloatWindowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root that need a parent container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFloatWindowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attaching under this method's control. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_open_float_window_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenFloatWindowGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.popup_close;
      // The search covers the views below the root, so popup_close must sit inside the FrameLayout
      // rather than be the root itself.
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      return new ActivityOpenFloatWindowGuideBinding((FrameLayout) rootView, popupClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
