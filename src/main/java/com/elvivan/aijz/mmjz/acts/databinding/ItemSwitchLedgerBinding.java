/*
 * Binds the item_switch_ledger layout, whose BLConstraintLayout root is exposed both as getRoot
 * and as itemContainer, along with two icon views, two TextViews and a BLTextView tag. inflate
 * inflates the layout detached, attaches it by hand if asked, and sends the root to bind. bind
 * first casts the root, then resolves ledger_icon, ledger_icon_view, ledger_name, ledger_start_day
 * and using_tag in that order, throwing a NullPointerException that names the first missing ID.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemSwitchLedgerBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final BLConstraintLayout itemContainer;

  @NonNull
  public final ImageView ledgerIcon;

  /**
   * Declared as a plain View, so a view of any class under ledger_icon_view is accepted.
   */
  @NonNull
  public final View ledgerIconView;

  @NonNull
  public final TextView ledgerName;

  @NonNull
  public final TextView ledgerStartDay;

  @NonNull
  public final BLTextView usingTag;

  private ItemSwitchLedgerBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout itemContainer, @NonNull ImageView ledgerIcon,
      @NonNull View ledgerIconView, @NonNull TextView ledgerName, @NonNull TextView ledgerStartDay,
      @NonNull BLTextView usingTag) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ledgerIcon = ledgerIcon;
    this.ledgerIconView = ledgerIconView;
    this.ledgerName = ledgerName;
    this.ledgerStartDay = ledgerStartDay;
    this.usingTag = usingTag;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated from it; the actual add happens
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchLedgerBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException before
    // any missing child is reported.
    BLConstraintLayout itemContainer = (BLConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.ledger_icon;
      ImageView ledgerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ledgerIcon == null) {
        break missingId;
      }

      id = R.id.ledger_icon_view;
      View ledgerIconView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerIconView == null) {
        break missingId;
      }

      id = R.id.ledger_name;
      TextView ledgerName = ViewBindings.findChildViewById(rootView, id);
      if (ledgerName == null) {
        break missingId;
      }

      id = R.id.ledger_start_day;
      TextView ledgerStartDay = ViewBindings.findChildViewById(rootView, id);
      if (ledgerStartDay == null) {
        break missingId;
      }

      id = R.id.using_tag;
      BLTextView usingTag = ViewBindings.findChildViewById(rootView, id);
      if (usingTag == null) {
        break missingId;
      }

      return new ItemSwitchLedgerBinding((BLConstraintLayout) rootView, itemContainer, ledgerIcon,
          ledgerIconView, ledgerName, ledgerStartDay, usingTag);
    }
    // id still holds the ID of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
