/*
 * Binds the notification_auto_bill layout, a RelativeLayout root with an icon, a LinearLayout and
 * three TextViews. inflate inflates the layout detached, adds it to the parent when asked, and
 * passes the root to bind. bind resolves iv_icon, ll_open, tv_one_line, tv_to_open and tv_two_line
 * in that order and throws a NullPointerException naming the first missing ID. rlContent is the
 * root itself rather than a looked-up child.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;

public final class NotificationAutoBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOpen;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvOneLine;

  @NonNull
  public final TextView tvToOpen;

  @NonNull
  public final TextView tvTwoLine;

  private NotificationAutoBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llOpen, @NonNull RelativeLayout rlContent, @NonNull TextView tvOneLine,
      @NonNull TextView tvToOpen, @NonNull TextView tvTwoLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOpen = llOpen;
    this.rlContent = rlContent;
    this.tvOneLine = tvOneLine;
    this.tvToOpen = tvToOpen;
    this.tvTwoLine = tvTwoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAutoBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAutoBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater; true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.notification_auto_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAutoBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      // rlContent comes from the root by a cast placed between lookups, so it leaves id unchanged
      // and never triggers the missing-ID path. A non-RelativeLayout root throws
      // ClassCastException here, once iv_icon and ll_open have been found.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_one_line;
      TextView tvOneLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOneLine == null) {
        break missingId;
      }

      id = R.id.tv_to_open;
      TextView tvToOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpen == null) {
        break missingId;
      }

      id = R.id.tv_two_line;
      TextView tvTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoLine == null) {
        break missingId;
      }

      return new NotificationAutoBillBinding((RelativeLayout) rootView, ivIcon, llOpen, rlContent,
          tvOneLine, tvToOpen, tvTwoLine);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
