/*
 * Binds the cs_xpopup_custom_center_loading layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up the progress bar and the title by ID and wraps them
 * with the root. A binding is built only when both children exist; otherwise bind throws, naming
 * the first ID it could not find.
 */
package com.elvivan.lib_bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_bridge.R;

public final class CsXpopupCustomCenterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CsXpopupCustomCenterLoadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar loadProgress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupCustomCenterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupCustomCenterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching stays under attachToParent; when that
    // flag is true, parent must be non-null even though it is marked nullable.
    View root = inflater.inflate(R.layout.cs_xpopup_custom_center_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupCustomCenterLoadingBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, progress bar then title, so the error reports the earlier of
      // two missing views.
      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new CsXpopupCustomCenterLoadingBinding((LinearLayoutCompat) rootView, loadProgress,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message ends in
    // something like id/tv_title instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
