/*
 * Binds the survivor standings pool period header, a layout that is one TextView acting as both
 * root and header text field. bind performs no lookup by id; it checks for null and casts, so the
 * binding's two references always point at the same view.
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

public final class SurvivorStandingsHeaderPoolPeriodBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView survivorPoolPeriodHeaderText;

  private SurvivorStandingsHeaderPoolPeriodBinding(@NonNull TextView rootView,
      @NonNull TextView survivorPoolPeriodHeaderText) {
    this.rootView = rootView;
    this.survivorPoolPeriodHeaderText = survivorPoolPeriodHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivorStandingsHeaderPoolPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurvivorStandingsHeaderPoolPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from parent
    // without adding it; addView below attaches only on request.
    View root = inflater.inflate(R.layout.survivor_standings_header_pool_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurvivorStandingsHeaderPoolPeriodBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here instead of a missing-view
    // error.
    TextView survivorPoolPeriodHeaderText = (TextView) rootView;

    return new SurvivorStandingsHeaderPoolPeriodBinding((TextView) rootView,
        survivorPoolPeriodHeaderText);
  }
}
