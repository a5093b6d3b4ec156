/*
 * Binds the cs_permission_description_popup layout, whose FrameLayout root holds one text view for
 * a permission description message. bind checks that this text view exists before it builds the
 * object, and inflating through either overload ends in bind. This root is a FrameLayout rather
 * than a ConstraintLayout, so getRoot and the cast in bind use that type.
 */
package com.elvivan.lib_bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_bridge.R;

public final class CsPermissionDescriptionPopupBinding implements ViewBinding {
  /**
   * getRoot returns this field as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvPermissionDescriptionMessage;

  private CsPermissionDescriptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvPermissionDescriptionMessage) {
    this.rootView = rootView;
    this.tvPermissionDescriptionMessage = tvPermissionDescriptionMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsPermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsPermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent true with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.cs_permission_description_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsPermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // This is the only required view, so the sole possible failure message names
      // tv_permission_description_message.
      id = R.id.tv_permission_description_message;
      AppCompatTextView tvPermissionDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescriptionMessage == null) {
        break missingId;
      }

      // A root of any other type than FrameLayout throws ClassCastException here.
      return new CsPermissionDescriptionPopupBinding((FrameLayout) rootView,
          tvPermissionDescriptionMessage);
    }
    // This is reached only when the single lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
