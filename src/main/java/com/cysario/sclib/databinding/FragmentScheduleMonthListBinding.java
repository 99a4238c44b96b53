/*
 * Binds the month-list layout, a header TextView and a RecyclerView under a LinearLayout root,
 * into one object with a typed field per view. inflate creates the tree from
 * R.layout.fragment_schedule_month_list and passes its root to bind, which resolves each id in
 * order and throws if any is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentScheduleMonthListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleMonthListHeader;

  @NonNull
  public final RecyclerView scheduleMonthListRecyclerView;

  private FragmentScheduleMonthListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleMonthListHeader,
      @NonNull RecyclerView scheduleMonthListRecyclerView) {
    this.rootView = rootView;
    this.scheduleMonthListHeader = scheduleMonthListHeader;
    this.scheduleMonthListRecyclerView = scheduleMonthListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMonthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below, not by the inflater, so the returned view is the layout
    // root that bind expects; a non-null parent still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_schedule_month_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMonthListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // On a failed lookup, id still names the missing view. If the header is found but the recycler
    // view is not, the message names schedule_month_list_recycler_view.
    missingId: {
      id = R.id.schedule_month_list_header;
      TextView scheduleMonthListHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthListHeader == null) {
        break missingId;
      }

      id = R.id.schedule_month_list_recycler_view;
      RecyclerView scheduleMonthListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthListRecyclerView == null) {
        break missingId;
      }

      return new FragmentScheduleMonthListBinding((LinearLayout) rootView, scheduleMonthListHeader,
          scheduleMonthListRecyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
