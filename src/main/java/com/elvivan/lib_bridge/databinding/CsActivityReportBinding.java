/*
 * Binds the cs_activity_report layout to typed fields for its back image, title, waiting progress
 * bar and bridge web view. The fields have the same shape as the contact service binding but point
 * at a separate layout resource. Views are found once in bind, whether the caller starts from an
 * inflate overload or from an existing root. Construction only happens after all four lookups
 * succeed.
 */
package com.elvivan.lib_bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elvivan.lib_bridge.R;

public final class CsActivityReportBinding implements ViewBinding {
  /**
   * The root stays private, and getRoot hands it out so an activity can pass it to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ProgressBar waitingProgress;

  @NonNull
  public final BridgeWebView webView;

  private CsActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView title,
      @NonNull ProgressBar waitingProgress, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.waitingProgress = waitingProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand leaves the inflated tree parentless and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately false here and done by hand below. Passing true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.cs_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityReportBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order (back, title, waiting_progress, web_view), so only the
      // first missing view is ever reported.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waiting_progress;
      ProgressBar waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reaching this line means none of the four lookups returned null.
      return new CsActivityReportBinding((ConstraintLayout) rootView, back, title, waitingProgress,
          webView);
    }
    // This is reached only through a break, and id then names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
