/*
 * Wraps a layout whose only view is a MaterialCalendarView at the root, exposed both through
 * getRoot and as a public field. Both inflate overloads feed bind, which needs no ID lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ScoresSelectionDailyListBinding implements ViewBinding {
  @NonNull
  private final MaterialCalendarView rootView;

  @NonNull
  public final MaterialCalendarView scoresDailySelectionCalendar;

  private ScoresSelectionDailyListBinding(@NonNull MaterialCalendarView rootView,
      @NonNull MaterialCalendarView scoresDailySelectionCalendar) {
    this.rootView = rootView;
    this.scoresDailySelectionCalendar = scoresDailySelectionCalendar;
  }

  @Override
  @NonNull
  public MaterialCalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresSelectionDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresSelectionDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scores_selection_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresSelectionDailyListBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is caught here and reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same object. A root of any other type fails this cast with
    // ClassCastException.
    MaterialCalendarView scoresDailySelectionCalendar = (MaterialCalendarView) rootView;

    return new ScoresSelectionDailyListBinding((MaterialCalendarView) rootView,
        scoresDailySelectionCalendar);
  }
}
