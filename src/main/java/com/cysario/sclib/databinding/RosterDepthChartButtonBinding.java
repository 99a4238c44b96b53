/*
 * Inflates or binds the roster_depth_chart_button layout, whose FrameLayout root holds one
 * PrimeButton. The button is looked up by ID and is required, so bind throws rather than return a
 * binding without it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * The View holding the Roster Depth Chart Button.
 */
public final class RosterDepthChartButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton rosterDepthChartButton;

  private RosterDepthChartButtonBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton rosterDepthChartButton) {
    this.rootView = rootView;
    this.rosterDepthChartButton = rosterDepthChartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterDepthChartButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterDepthChartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roster_depth_chart_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterDepthChartButtonBinding bind(@NonNull View rootView) {
    int id = R.id.roster_depth_chart_button;
    // The root is cast to FrameLayout only after the button is found, so a missing button is
    // reported before a wrong root type would be.
    PrimeButton rosterDepthChartButton = ViewBindings.findChildViewById(rootView, id);
    if (rosterDepthChartButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new RosterDepthChartButtonBinding((FrameLayout) rootView, rosterDepthChartButton);
  }
}
