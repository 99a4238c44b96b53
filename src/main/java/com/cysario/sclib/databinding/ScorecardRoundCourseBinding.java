/*
 * Binds a layout whose LinearLayout root contains a TextView with id scorecard_round_course_name.
 * The inflater never attaches directly; the root is added to the parent only on request and then
 * bound, and binding fails with a NullPointerException naming the id if the TextView is absent.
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

/**
 * Binding for R.layout.scorecard_round_course, whose root must be a LinearLayout.
 */
public final class ScorecardRoundCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scorecardRoundCourseName;

  private ScorecardRoundCourseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scorecardRoundCourseName) {
    this.rootView = rootView;
    this.scorecardRoundCourseName = scorecardRoundCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardRoundCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardRoundCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its LayoutParams apply to the root; addView below then
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.scorecard_round_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardRoundCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup keeps it available to the failure path after the break.
      id = R.id.scorecard_round_course_name;
      TextView scorecardRoundCourseName = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundCourseName == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ScorecardRoundCourseBinding((LinearLayout) rootView, scorecardRoundCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
