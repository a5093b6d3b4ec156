/*
 * Wraps the cs_activity_ring layout, which holds a bridge web view, a waiting progress bar, a
 * status image, a page finish image and an error layout with its own image and retry text. bind
 * resolves seven child views by id and reuses the root itself as ringpageView, so the object
 * carries eight public views. Construction happens only after every lookup succeeds. Any missing
 * id aborts with an exception that names the id, and a root that is not a ConstraintLayout fails
 * at the cast.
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

public final class CsActivityRingBinding implements ViewBinding {
  /**
   * This is the same instance that is also exposed as ringpageView, so getRoot and ringpageView
   * return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BridgeWebView bridgeWebView;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final ConstraintLayout errorlayout;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final AppCompatTextView retryLoad;

  @NonNull
  public final ConstraintLayout ringpageView;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final ProgressBar waitingProgress;

  /**
   * The constructor is private, so bind is the only way in, and every argument it receives has
   * passed a null check or is the cast root.
   */
  private CsActivityRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BridgeWebView bridgeWebView, @NonNull AppCompatImageView errorImage,
      @NonNull ConstraintLayout errorlayout, @NonNull AppCompatImageView pageFinish,
      @NonNull AppCompatTextView retryLoad, @NonNull ConstraintLayout ringpageView,
      @NonNull AppCompatImageView statusImage, @NonNull ProgressBar waitingProgress) {
    this.rootView = rootView;
    this.bridgeWebView = bridgeWebView;
    this.errorImage = errorImage;
    this.errorlayout = errorlayout;
    this.pageFinish = pageFinish;
    this.retryLoad = retryLoad;
    this.ringpageView = ringpageView;
    this.statusImage = statusImage;
    this.waitingProgress = waitingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which suits a layout that will be installed with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.cs_activity_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityRingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The lookups run in the order below. For example, if both error_image and retry_load were
      // absent, only error_image would be reported, because the first failure breaks out.
      id = R.id.bridge_web_view;
      BridgeWebView bridgeWebView = ViewBindings.findChildViewById(rootView, id);
      if (bridgeWebView == null) {
        break missingId;
      }

      id = R.id.error_image;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // errorlayout is a nested ConstraintLayout found by id, separate from the root, which later
      // fills ringpageView.
      id = R.id.errorlayout;
      ConstraintLayout errorlayout = ViewBindings.findChildViewById(rootView, id);
      if (errorlayout == null) {
        break missingId;
      }

      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.retry_load;
      AppCompatTextView retryLoad = ViewBindings.findChildViewById(rootView, id);
      if (retryLoad == null) {
        break missingId;
      }

      // The ring page view is the root layout itself.
      ConstraintLayout ringpageView = (ConstraintLayout) rootView;

      // The ringpageView assignment just above sets no id. If status_image is missing, id switches
      // from retry_load to status_image before the break, so the message names the right view.
      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.waiting_progress;
      ProgressBar waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as ringpageView.
      return new CsActivityRingBinding((ConstraintLayout) rootView, bridgeWebView, errorImage,
          errorlayout, pageFinish, retryLoad, ringpageView, statusImage, waitingProgress);
    }
    // getResourceName turns the failing int id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
