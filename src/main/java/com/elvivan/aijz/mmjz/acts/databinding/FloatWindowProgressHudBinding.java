/*
 * Binds the float_window_progress_hud layout, whose LinearLayout root must contain an ImageView
 * with ID spinnerImageView. inflate inflates the layout detached, adds it to the parent only when
 * asked, and always goes through bind, which throws a NullPointerException naming the ID if the
 * spinner is absent.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;

public final class FloatWindowProgressHudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spinnerImageView;

  private FloatWindowProgressHudBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spinnerImageView) {
    this.rootView = rootView;
    this.spinnerImageView = spinnerImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowProgressHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowProgressHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps one bind path for both cases. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.float_window_progress_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowProgressHudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinnerImageView;
      ImageView spinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FloatWindowProgressHudBinding((LinearLayout) rootView, spinnerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
