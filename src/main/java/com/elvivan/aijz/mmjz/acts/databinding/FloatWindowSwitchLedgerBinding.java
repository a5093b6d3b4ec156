/*
 * Binds the float_window_switch_ledger layout, a ConstraintLayout root holding a
 * BLConstraintLayout ll_calendar, a close ImageView, a RecyclerView and a plain view_outside.
 * inflate inflates with attachToParent false, adds the root to the parent only when asked, and
 * then calls bind. bind looks up the four children in a fixed order and stops at the first missing
 * one, so the exception names only that ID even if later ones are also absent.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;
import com.noober.background.view.BLConstraintLayout;

public final class FloatWindowSwitchLedgerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout llCalendar;

  @NonNull
  public final ImageView popupClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so a view of any class with ID view_outside satisfies the lookup.
   */
  @NonNull
  public final View viewOutside;

  private FloatWindowSwitchLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout llCalendar, @NonNull ImageView popupClose,
      @NonNull RecyclerView recyclerView, @NonNull View viewOutside) {
    this.rootView = rootView;
    this.llCalendar = llCalendar;
    this.popupClose = popupClose;
    this.recyclerView = recyclerView;
    this.viewOutside = viewOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowSwitchLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowSwitchLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute layout params. Attachment is done by addView below, so
    // bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.float_window_switch_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowSwitchLedgerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw path. id holds the last ID tried,
    // which is the one that came back null.
    missingId: {
      id = R.id.ll_calendar;
      BLConstraintLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.popup_close;
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_outside;
      View viewOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewOutside == null) {
        break missingId;
      }

      return new FloatWindowSwitchLedgerBinding((ConstraintLayout) rootView, llCalendar, popupClose,
          recyclerView, viewOutside);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
