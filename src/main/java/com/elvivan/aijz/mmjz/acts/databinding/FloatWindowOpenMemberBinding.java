/*
 * Binds the float_window_open_member layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, and then hands the root to bind, which
 * looks up the required child views by ID. The FrameLayout root is also exposed as flContent. bind
 * throws a NullPointerException naming the first ID it cannot find, so a layout edit that drops
 * popup_close or start_member_center fails at bind time.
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

public final class FloatWindowOpenMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView popupClose;

  @NonNull
  public final ImageView startMemberCenter;

  private FloatWindowOpenMemberBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView popupClose, @NonNull ImageView startMemberCenter) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.popupClose = popupClose;
    this.startMemberCenter = startMemberCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.float_window_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowOpenMemberBinding bind(@NonNull View rootView) {
    FrameLayout flContent = (FrameLayout) rootView;

    int id;
    // Each lookup stores its ID in id before the null check, so breaking out leaves the missing ID
    // ready for the error message below.
    missingId: {
      id = R.id.popup_close;
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.start_member_center;
      ImageView startMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (startMemberCenter == null) {
        break missingId;
      }

      return new FloatWindowOpenMemberBinding((FrameLayout) rootView, flContent, popupClose,
          startMemberCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
