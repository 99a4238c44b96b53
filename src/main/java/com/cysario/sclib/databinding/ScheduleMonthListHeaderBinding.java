/*
 * Binds the one year TextView of the schedule_month_list_header layout, whose root is a
 * FrameLayout. Both inflate methods end in bind, which builds an instance only when the year view
 * is found and otherwise throws a NullPointerException naming the missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScheduleMonthListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView scheduleMonthListHeaderYear;

  private ScheduleMonthListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView scheduleMonthListHeaderYear) {
    this.rootView = rootView;
    this.scheduleMonthListHeaderYear = scheduleMonthListHeaderYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMonthListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleMonthListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned. It then
    // attaches by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_month_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup still goes through the labeled block, so the error path reads the failing ID
   * from id in the same way as the larger bindings.
   */
  @NonNull
  public static ScheduleMonthListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_month_list_header_year;
      TextView scheduleMonthListHeaderYear = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthListHeaderYear == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout. Any other root class throws
      // ClassCastException after a successful lookup.
      return new ScheduleMonthListHeaderBinding((FrameLayout) rootView, scheduleMonthListHeaderYear);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
