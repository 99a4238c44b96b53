/*
 * Binds the two TextViews of the schedule_month_list_item layout, one with a name ending in month
 * and one ending in gamecount, under a LinearLayout root. Callers inflate through either inflate
 * method or pass an existing root to bind. bind checks the views in a fixed order and builds the
 * immutable holder only when both are present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScheduleMonthListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleMonthListItemGamecount;

  @NonNull
  public final TextView scheduleMonthListItemMonth;

  /**
   * Parameter order is gamecount before month, matching the positional call in bind. Both are
   * TextView, so a swap would compile but bind them the wrong way round.
   */
  private ScheduleMonthListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleMonthListItemGamecount,
      @NonNull TextView scheduleMonthListItemMonth) {
    this.rootView = rootView;
    this.scheduleMonthListItemGamecount = scheduleMonthListItemGamecount;
    this.scheduleMonthListItemMonth = scheduleMonthListItemMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMonthListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleMonthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_month_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleMonthListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Gamecount is checked first, so if both views are missing, the exception names gamecount.
      id = R.id.schedule_month_list_item_gamecount;
      TextView scheduleMonthListItemGamecount = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthListItemGamecount == null) {
        break missingId;
      }

      id = R.id.schedule_month_list_item_month;
      TextView scheduleMonthListItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthListItemMonth == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // class throws ClassCastException here.
      return new ScheduleMonthListItemBinding((LinearLayout) rootView, scheduleMonthListItemGamecount,
          scheduleMonthListItemMonth);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
