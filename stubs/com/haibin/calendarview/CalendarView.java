/*
 * Replacement for the calendar view library (not served): keeps the selected day, moves it by
 * month and tells the listener which day is selected.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no month and checks no range, so onCalendarOutOfRange is never called. Each scroll moves
 * the selected date with java.util.Calendar arithmetic, which clamps the day (March 31 back one
 * month gives February 28 or 29), and reports it with isClick false.
 */
public class CalendarView extends FrameLayout {
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private OnCalendarSelectListener listener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public void scrollToCalendar(int year, int month, int day) {
        selected.set(year, month - 1, day);
        select(false);
    }

    public void scrollToPre() {
        selected.add(java.util.Calendar.MONTH, -1);
        select(false);
    }

    public void scrollToNext() {
        selected.add(java.util.Calendar.MONTH, 1);
        select(false);
    }

    public Calendar getSelectedCalendar() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(selected.get(java.util.Calendar.YEAR));
        calendar.setMonth(selected.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(selected.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentMonth(true);
        calendar.setCurrentDay(selected.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && selected.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
        return calendar;
    }

    private void select(boolean isClick) {
        if (listener != null) {
            listener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }
}
