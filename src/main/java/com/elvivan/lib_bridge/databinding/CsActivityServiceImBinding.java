/*
 * Inflates the cs_activity_service_im layout and binds its back image, title text and a fragment
 * container view, into which fragments can be placed. Each path runs through bind, which resolves
 * the three children by id and constructs the binding only if all three exist. Otherwise it throws
 * with the resource name of the first one it could not find.
 */
package com.elvivan.lib_bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_bridge.R;

public final class CsActivityServiceImBinding implements ViewBinding {
  /**
   * This is private, and getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final AppCompatTextView title;

  private CsActivityServiceImBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.fragmentContainerView = fragmentContainerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityServiceImBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityServiceImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when a parent is given. The manual addView below does
    // that, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.cs_activity_service_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityServiceImBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The checks go in the order back, fragment_container_view, title, and the first absent view
      // ends the block.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and a different root type would throw
      // ClassCastException here.
      return new CsActivityServiceImBinding((ConstraintLayout) rootView, back, fragmentContainerView,
          title);
    }
    // id is whatever was assigned just before the failing check, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
