/*
 * Binds the hockey_penalty_period_header_item layout, whose root view is itself a single TextView.
 * The root and the hockeyPenaltyPeriodName field refer to the same object, so text set through the
 * field shows in getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class HockeyPenaltyPeriodHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hockeyPenaltyPeriodName;

  private HockeyPenaltyPeriodHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView hockeyPenaltyPeriodName) {
    this.rootView = rootView;
    this.hockeyPenaltyPeriodName = hockeyPenaltyPeriodName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyPenaltyPeriodHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyPenaltyPeriodHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here. addView below attaches only when asked, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hockey_penalty_period_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyPenaltyPeriodHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the name view is the root itself, cast to TextView. A layout whose
    // root is another type fails here with ClassCastException.
    TextView hockeyPenaltyPeriodName = (TextView) rootView;

    return new HockeyPenaltyPeriodHeaderItemBinding((TextView) rootView, hockeyPenaltyPeriodName);
  }
}
