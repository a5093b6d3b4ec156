/*
 * Holds typed references to the required children of the float_window_auto_bill_edit layout, so
 * callers need no findViewById calls of their own. Either inflate overload builds the view tree
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind resolves
 * 33 children one by one, then either constructs the binding through the private constructor or
 * throws, naming the first id it could not find. The binding keeps no state beyond these final
 * references and the root, which getRoot returns.
 */
package com.elvivan.aijz.mmjz.acts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.aijz.mmjz.acts.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class FloatWindowAutoBillEditBinding implements ViewBinding {
  /**
   * The field is private, so the root is reached only through getRoot. Its ConstraintLayout type
   * is enforced by the cast in bind, not by any child lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is one of two EditText fields, with remarkInput. The binding exposes the widgets only, so
   * reading, validating or parsing the typed text is left to whoever holds the binding.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView amountSymbol;

  /**
   * Each of the 18 Guideline fields is a ConstraintLayout helper that is never drawn but serves as
   * an anchor other children constrain to. Holding them here lets code shift an anchor at runtime
   * with methods such as setGuidelinePercent or setGuidelineBegin, which moves every view tied to
   * it.
   */
  @NonNull
  public final Guideline amountSymbolLeftGuideline;

  @NonNull
  public final Guideline amountSymbolTopGuideline;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Guideline appIconLeftGuideline;

  @NonNull
  public final Guideline appIconTopGuideline;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Guideline appNameLeftGuideline;

  /**
   * BLTextView, BLConstraintLayout and BLLinearLayout come from the com.noober.background library.
   * They are bound under their own classes, so their extra background features are usable without
   * casting.
   */
  @NonNull
  public final BLTextView billExpend;

  @NonNull
  public final BLTextView billIncome;

  /**
   * This is a nested container. The lookups in bind search the whole tree beneath the root, so
   * children placed inside it are still found and bound directly.
   */
  @NonNull
  public final BLConstraintLayout billInfoContainer;

  @NonNull
  public final Guideline billInfoContainerTopGuideline;

  @NonNull
  public final BLTextView billTime;

  @NonNull
  public final Guideline billTimeTopGuideline;

  @NonNull
  public final Guideline dividerTopGuideline;

  @NonNull
  public final BLTextView ledgerName;

  /**
   * Unlike the other two containers, this one is a BLLinearLayout, so code that adds or reorders
   * its children works through the LinearLayout API.
   */
  @NonNull
  public final BLLinearLayout payTypeContainer;

  @NonNull
  public final Guideline payTypeLeftGuideline;

  @NonNull
  public final Guideline payTypeTopGuideline;

  @NonNull
  public final BLTextView popupClose;

  @NonNull
  public final Guideline popupCloseLeftGuideline;

  @NonNull
  public final Guideline popupCloseTopGuideline;

  @NonNull
  public final BLTextView popupConfirm;

  @NonNull
  public final Guideline popupConfirmRightGuideline;

  /**
   * Only the view is bound. A RecyclerView shows nothing until the caller gives it a layout
   * manager and an adapter, and this class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline recyclerViewBottomGuideline;

  @NonNull
  public final Guideline recyclerViewLeftGuideline;

  @NonNull
  public final Guideline recyclerViewRightGuideline;

  @NonNull
  public final Guideline recyclerViewTopGuideline;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final Guideline remarkTitleTopGuideline;

  /**
   * Takes the root plus 33 children in the same order bind passes them. Many neighbouring
   * parameters share the Guideline or BLTextView type, so swapping two arguments still compiles
   * and silently assigns a view to the wrong field. Keep the parameter list, the assignments and
   * the call in bind aligned when adding or removing a view.
   */
  private FloatWindowAutoBillEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText amountInput, @NonNull TextView amountSymbol,
      @NonNull Guideline amountSymbolLeftGuideline, @NonNull Guideline amountSymbolTopGuideline,
      @NonNull ImageView appIcon, @NonNull Guideline appIconLeftGuideline,
      @NonNull Guideline appIconTopGuideline, @NonNull TextView appName,
      @NonNull Guideline appNameLeftGuideline, @NonNull BLTextView billExpend,
      @NonNull BLTextView billIncome, @NonNull BLConstraintLayout billInfoContainer,
      @NonNull Guideline billInfoContainerTopGuideline, @NonNull BLTextView billTime,
      @NonNull Guideline billTimeTopGuideline, @NonNull Guideline dividerTopGuideline,
      @NonNull BLTextView ledgerName, @NonNull BLLinearLayout payTypeContainer,
      @NonNull Guideline payTypeLeftGuideline, @NonNull Guideline payTypeTopGuideline,
      @NonNull BLTextView popupClose, @NonNull Guideline popupCloseLeftGuideline,
      @NonNull Guideline popupCloseTopGuideline, @NonNull BLTextView popupConfirm,
      @NonNull Guideline popupConfirmRightGuideline, @NonNull RecyclerView recyclerView,
      @NonNull Guideline recyclerViewBottomGuideline, @NonNull Guideline recyclerViewLeftGuideline,
      @NonNull Guideline recyclerViewRightGuideline, @NonNull Guideline recyclerViewTopGuideline,
      @NonNull EditText remarkInput, @NonNull TextView remarkTitle,
      @NonNull Guideline remarkTitleTopGuideline) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountSymbol = amountSymbol;
    this.amountSymbolLeftGuideline = amountSymbolLeftGuideline;
    this.amountSymbolTopGuideline = amountSymbolTopGuideline;
    this.appIcon = appIcon;
    this.appIconLeftGuideline = appIconLeftGuideline;
    this.appIconTopGuideline = appIconTopGuideline;
    this.appName = appName;
    this.appNameLeftGuideline = appNameLeftGuideline;
    this.billExpend = billExpend;
    this.billIncome = billIncome;
    this.billInfoContainer = billInfoContainer;
    this.billInfoContainerTopGuideline = billInfoContainerTopGuideline;
    this.billTime = billTime;
    this.billTimeTopGuideline = billTimeTopGuideline;
    this.dividerTopGuideline = dividerTopGuideline;
    this.ledgerName = ledgerName;
    this.payTypeContainer = payTypeContainer;
    this.payTypeLeftGuideline = payTypeLeftGuideline;
    this.payTypeTopGuideline = payTypeTopGuideline;
    this.popupClose = popupClose;
    this.popupCloseLeftGuideline = popupCloseLeftGuideline;
    this.popupCloseTopGuideline = popupCloseTopGuideline;
    this.popupConfirm = popupConfirm;
    this.popupConfirmRightGuideline = popupConfirmRightGuideline;
    this.recyclerView = recyclerView;
    this.recyclerViewBottomGuideline = recyclerViewBottomGuideline;
    this.recyclerViewLeftGuideline = recyclerViewLeftGuideline;
    this.recyclerViewRightGuideline = recyclerViewRightGuideline;
    this.recyclerViewTopGuideline = recyclerViewTopGuideline;
    this.remarkInput = remarkInput;
    this.remarkTitle = remarkTitle;
    this.remarkTitleTopGuideline = remarkTitleTopGuideline;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout attributes on the root that depend on a parent are not applied;
   * use the three-argument form when a container is available.
   */
  @NonNull
  public static FloatWindowAutoBillEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowAutoBillEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; a given parent only supplies layout
    // parameters. attachToParent true with a null parent ends in a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.float_window_auto_bill_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order inside the labelled block. Any null lookup breaks
   * out to the error path with id still naming that lookup, and the return runs only when all 33
   * succeed.
   */
  @NonNull
  public static FloatWindowAutoBillEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // For example, if every child exists except remark_title, the first 31 lookups pass and id
      // is set to R.id.remark_title. That lookup returns null and the break skips the constructor,
      // so the message names remark_title and not a later id such as remark_title_top_guideline.
      id = R.id.amount_input;
      // The result type is inferred from the assignment, so a view of an unrelated class under
      // this id throws ClassCastException here instead of yielding null and being reported as
      // missing.
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_symbol;
      TextView amountSymbol = ViewBindings.findChildViewById(rootView, id);
      if (amountSymbol == null) {
        break missingId;
      }

      // Guidelines are resolved exactly like visible widgets, so a missing one fails the whole
      // bind.
      id = R.id.amount_symbol_left_guideline;
      Guideline amountSymbolLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (amountSymbolLeftGuideline == null) {
        break missingId;
      }

      id = R.id.amount_symbol_top_guideline;
      Guideline amountSymbolTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (amountSymbolTopGuideline == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_icon_left_guideline;
      Guideline appIconLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appIconLeftGuideline == null) {
        break missingId;
      }

      id = R.id.app_icon_top_guideline;
      Guideline appIconTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appIconTopGuideline == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_name_left_guideline;
      Guideline appNameLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appNameLeftGuideline == null) {
        break missingId;
      }

      id = R.id.bill_expend;
      BLTextView billExpend = ViewBindings.findChildViewById(rootView, id);
      if (billExpend == null) {
        break missingId;
      }

      id = R.id.bill_income;
      BLTextView billIncome = ViewBindings.findChildViewById(rootView, id);
      if (billIncome == null) {
        break missingId;
      }

      id = R.id.bill_info_container;
      BLConstraintLayout billInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (billInfoContainer == null) {
        break missingId;
      }

      id = R.id.bill_info_container_top_guideline;
      Guideline billInfoContainerTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (billInfoContainerTopGuideline == null) {
        break missingId;
      }

      id = R.id.bill_time;
      BLTextView billTime = ViewBindings.findChildViewById(rootView, id);
      if (billTime == null) {
        break missingId;
      }

      id = R.id.bill_time_top_guideline;
      Guideline billTimeTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (billTimeTopGuideline == null) {
        break missingId;
      }

      id = R.id.divider_top_guideline;
      Guideline dividerTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopGuideline == null) {
        break missingId;
      }

      id = R.id.ledger_name;
      BLTextView ledgerName = ViewBindings.findChildViewById(rootView, id);
      if (ledgerName == null) {
        break missingId;
      }

      id = R.id.pay_type_container;
      BLLinearLayout payTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (payTypeContainer == null) {
        break missingId;
      }

      id = R.id.pay_type_left_guideline;
      Guideline payTypeLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLeftGuideline == null) {
        break missingId;
      }

      id = R.id.pay_type_top_guideline;
      Guideline payTypeTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTopGuideline == null) {
        break missingId;
      }

      id = R.id.popup_close;
      BLTextView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.popup_close_left_guideline;
      Guideline popupCloseLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseLeftGuideline == null) {
        break missingId;
      }

      id = R.id.popup_close_top_guideline;
      Guideline popupCloseTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseTopGuideline == null) {
        break missingId;
      }

      id = R.id.popup_confirm;
      BLTextView popupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (popupConfirm == null) {
        break missingId;
      }

      id = R.id.popup_confirm_right_guideline;
      Guideline popupConfirmRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (popupConfirmRightGuideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_bottom_guideline;
      Guideline recyclerViewBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottomGuideline == null) {
        break missingId;
      }

      id = R.id.recycler_view_left_guideline;
      Guideline recyclerViewLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeftGuideline == null) {
        break missingId;
      }

      id = R.id.recycler_view_right_guideline;
      Guideline recyclerViewRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRightGuideline == null) {
        break missingId;
      }

      id = R.id.recycler_view_top_guideline;
      Guideline recyclerViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.remark_title;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.remark_title_top_guideline;
      Guideline remarkTitleTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleTopGuideline == null) {
        break missingId;
      }

      // The cast succeeds for a ConstraintLayout or any subclass and otherwise throws
      // ClassCastException. It runs only after every child is known to exist.
      return new FloatWindowAutoBillEditBinding((ConstraintLayout) rootView, amountInput,
          amountSymbol, amountSymbolLeftGuideline, amountSymbolTopGuideline, appIcon,
          appIconLeftGuideline, appIconTopGuideline, appName, appNameLeftGuideline, billExpend,
          billIncome, billInfoContainer, billInfoContainerTopGuideline, billTime,
          billTimeTopGuideline, dividerTopGuideline, ledgerName, payTypeContainer,
          payTypeLeftGuideline, payTypeTopGuideline, popupClose, popupCloseLeftGuideline,
          popupCloseTopGuideline, popupConfirm, popupConfirmRightGuideline, recyclerView,
          recyclerViewBottomGuideline, recyclerViewLeftGuideline, recyclerViewRightGuideline,
          recyclerViewTopGuideline, remarkInput, remarkTitle, remarkTitleTopGuideline);
    }
    // getResourceName turns the numeric id back into its package:type/name text, so the message
    // stays readable although id holds only an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked NullPointerException makes a layout that lacks any bound child fail
    // here, at bind time, instead of leaving a null in a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
