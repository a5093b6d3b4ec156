/*
 * Binds the cs_xpopup_message layout, used as the body of MessageXPopup, to one root and four text
 * views. inflate creates the view tree without attaching it, adds it to the parent only on
 * request, then delegates to bind. bind resolves each child by ID in turn and returns a binding
 * only when all four are present. If any is missing, it throws a NullPointerException carrying the
 * resource name of the first missing ID.
 */
package com.elvivan.lib_bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_bridge.R;

public final class CsXpopupMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView xpopupClose;

  @NonNull
  public final AppCompatTextView xpopupRemove;

  @NonNull
  public final AppCompatTextView xpopupTitle;

  private CsXpopupMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView xpopupClose,
      @NonNull AppCompatTextView xpopupRemove, @NonNull AppCompatTextView xpopupTitle) {
    this.rootView = rootView;
    this.message = message;
    this.xpopupClose = xpopupClose;
    this.xpopupRemove = xpopupRemove;
    this.xpopupTitle = xpopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops the inflater from attaching; the explicit addView below does it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_xpopup_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // The checks run message, close, remove, title; because id is overwritten before each
      // lookup, the exception names the earliest missing view in that order.
      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.xpopup_close;
      AppCompatTextView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      id = R.id.xpopup_remove;
      AppCompatTextView xpopupRemove = ViewBindings.findChildViewById(rootView, id);
      if (xpopupRemove == null) {
        break missingId;
      }

      id = R.id.xpopup_title;
      AppCompatTextView xpopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (xpopupTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // four children were found.
      return new CsXpopupMessageBinding((ConstraintLayout) rootView, message, xpopupClose,
          xpopupRemove, xpopupTitle);
    }
    // The numeric ID is turned into a readable resource name such as one ending in
    // id/xpopup_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
