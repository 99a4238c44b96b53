/*
 * Binds the bye-week schedule layout, whose root is a LinearLayout, to a RelativeLayout container
 * and a VerticalTextView inside it. inflate creates the view without attaching, adds it to the
 * parent only when attachToParent is true, and binds the created view. bind requires both
 * children, found in order, and throws naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.VerticalTextView;
import com.cysario.sclib.R;

public final class ScheduleByeWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout weekCurrentContainer;

  @NonNull
  public final VerticalTextView weekCurrentView;

  private ScheduleByeWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout weekCurrentContainer, @NonNull VerticalTextView weekCurrentView) {
    this.rootView = rootView;
    this.weekCurrentContainer = weekCurrentContainer;
    this.weekCurrentView = weekCurrentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleByeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleByeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; actual attachment happens through
    // addView.
    View root = inflater.inflate(R.layout.schedule_bye_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleByeWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // If week_current_container is missing, the break happens with id still on that ID, and the
    // week view lookup is skipped.
    missingId: {
      id = R.id.week_current_container;
      RelativeLayout weekCurrentContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekCurrentContainer == null) {
        break missingId;
      }

      id = R.id.week_current_view;
      VerticalTextView weekCurrentView = ViewBindings.findChildViewById(rootView, id);
      if (weekCurrentView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a missing child is reported
      // before any ClassCastException from the root type.
      return new ScheduleByeWeekBinding((LinearLayout) rootView, weekCurrentContainer,
          weekCurrentView);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
