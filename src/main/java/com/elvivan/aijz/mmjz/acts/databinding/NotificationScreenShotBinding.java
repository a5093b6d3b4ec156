/*
 * Binds the notification_screen_shot layout, a LinearLayout root holding an icon and two
 * TextViews. inflate inflates the layout detached, attaches it to the parent only on request, and
 * hands the root to bind. bind resolves iv_icon, tv_one_line and tv_two_line in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;

public final class NotificationScreenShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvOneLine;

  @NonNull
  public final TextView tvTwoLine;

  private NotificationScreenShotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull TextView tvOneLine, @NonNull TextView tvTwoLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvOneLine = tvOneLine;
    this.tvTwoLine = tvTwoLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; the optional add to
    // parent follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationScreenShotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taking the root by cast needs no ID, so this step sits between lookups without touching
      // id. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_one_line;
      TextView tvOneLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOneLine == null) {
        break missingId;
      }

      id = R.id.tv_two_line;
      TextView tvTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoLine == null) {
        break missingId;
      }

      return new NotificationScreenShotBinding((LinearLayout) rootView, ivIcon, llContent,
          tvOneLine, tvTwoLine);
    }
    // id is the last ID assigned before the break, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
