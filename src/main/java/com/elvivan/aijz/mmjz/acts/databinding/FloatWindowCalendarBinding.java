/*
 * Binds the float_window_calendar layout, a ConstraintLayout root with twelve required children.
 * These include a CalendarLayout and a CalendarView from the com.haibin.calendarview library, two
 * ImageViews, text views, linear layouts and three plain View fields. inflate builds the tree
 * unattached, optionally adds it to the parent, and hands it to bind. bind fetches each child in a
 * fixed order and either builds the binding or throws, naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.elvivan.aijz.mmjz.acts.R;
import com.noober.background.view.BLLinearLayout;

public final class FloatWindowCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both calendar types come from com.haibin.calendarview. They are held under their own classes,
   * so that library's API is callable directly on these fields.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final BLLinearLayout llCalendar;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * viewMonth, viewOutside and viewYear are typed as plain View, so only View methods such as
   * visibility changes or click listeners are available without a cast.
   */
  @NonNull
  public final View viewMonth;

  @NonNull
  public final View viewOutside;

  @NonNull
  public final View viewYear;

  /**
   * Receives the root and twelve children in the order bind supplies them. The three View
   * parameters are interchangeable by type, so their order must be kept by hand.
   */
  private FloatWindowCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull BLLinearLayout llCalendar,
      @NonNull LinearLayout llMonth, @NonNull LinearLayout llYear, @NonNull TextView tvMonth,
      @NonNull TextView tvYear, @NonNull View viewMonth, @NonNull View viewOutside,
      @NonNull View viewYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llCalendar = llCalendar;
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.viewMonth = viewMonth;
    this.viewOutside = viewOutside;
    this.viewYear = viewYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. With false,
   * the parent, if any, only shapes the root's layout parameters.
   */
  @NonNull
  public static FloatWindowCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes twelve lookups in order; the first that yields null breaks out with id naming it.
   */
  @NonNull
  public static FloatWindowCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      BLLinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // A plain View accepts any view class under this id, so for the three View fields only
      // absence is caught. For typed fields, a view of the wrong class throws ClassCastException
      // instead of being reported as missing.
      id = R.id.view_month;
      View viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.view_outside;
      View viewOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewOutside == null) {
        break missingId;
      }

      id = R.id.view_year;
      View viewYear = ViewBindings.findChildViewById(rootView, id);
      if (viewYear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or a subclass, or this cast throws ClassCastException.
      return new FloatWindowCalendarBinding((ConstraintLayout) rootView, calendarLayout,
          calendarView, ivLeft, ivRight, llCalendar, llMonth, llYear, tvMonth, tvYear, viewMonth,
          viewOutside, viewYear);
    }
    // For example, with view_year absent and everything else present, id ends as R.id.view_year
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
