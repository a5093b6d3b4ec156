/*
 * Binds the item_category_icon layout, a ConstraintLayout with an icon ImageView, a name TextView
 * and a BLView. Callers either use inflate, which inflates detached, optionally adds the view to a
 * parent and then binds it, or call bind directly on an existing root. bind resolves
 * category_icon, category_name and icon_bg_view in that order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;
import com.noober.background.view.BLView;

public final class ItemCategoryIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final BLView iconBgView;

  private ItemCategoryIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryName,
      @NonNull BLView iconBgView) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.iconBgView = iconBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; if it is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_category_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryIconBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on any break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.icon_bg_view;
      // findChildViewById is generic, so a view of another class under icon_bg_view fails with
      // ClassCastException at this assignment rather than reaching the missing-ID error.
      BLView iconBgView = ViewBindings.findChildViewById(rootView, id);
      if (iconBgView == null) {
        break missingId;
      }

      return new ItemCategoryIconBinding((ConstraintLayout) rootView, categoryIcon, categoryName,
          iconBgView);
    }
    // Converts the failed ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
