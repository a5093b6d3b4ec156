/*
 * Binds the cs_splash_adv_activity layout, exposing an ad container, an enclosing ad layout and a
 * bottom slogan image under a ConstraintLayout root. Both inflate overloads pass the new root to
 * bind, which resolves the three views in a fixed order and constructs the binding only after all
 * are found. A missing view ends in an exception that names its resource id.
 */
package com.elvivan.lib_bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_bridge.R;

public final class CsSplashAdvActivityBinding implements ViewBinding {
  /**
   * This is kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ad container is a LinearLayoutCompat, so content added to it follows linear layout rules
   * rather than constraints.
   */
  @NonNull
  public final LinearLayoutCompat adContainerView;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final AppCompatImageView bottomSloganView;

  private CsSplashAdvActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adContainerView, @NonNull ConstraintLayout adLayout,
      @NonNull AppCompatImageView bottomSloganView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.adLayout = adLayout;
    this.bottomSloganView = bottomSloganView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsSplashAdvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the root itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsSplashAdvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.cs_splash_adv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsSplashAdvActivityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The order ad_container_view, ad_layout, bottom_slogan_view decides which id is reported
      // when several are missing.
      id = R.id.ad_container_view;
      LinearLayoutCompat adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      // ad_layout is a nested ConstraintLayout found by id, distinct from the root.
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bottom_slogan_view;
      AppCompatImageView bottomSloganView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSloganView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and anything else throws ClassCastException.
      return new CsSplashAdvActivityBinding((ConstraintLayout) rootView, adContainerView, adLayout,
          bottomSloganView);
    }
    // id holds the id of the failing lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
