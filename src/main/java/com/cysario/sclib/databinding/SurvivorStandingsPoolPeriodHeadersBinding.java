/*
 * Binds the survivor standings pool period headers layout, whose root LinearLayout is itself the
 * exposed column header layout. bind looks up no children; after a null check it casts the root
 * once per field, so both fields name the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SurvivorStandingsPoolPeriodHeadersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout survivorStandingsColumnHeaderLayout;

  private SurvivorStandingsPoolPeriodHeadersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout survivorStandingsColumnHeaderLayout) {
    this.rootView = rootView;
    this.survivorStandingsColumnHeaderLayout = survivorStandingsColumnHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivorStandingsPoolPeriodHeadersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params; the caller supplies placement when adding
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurvivorStandingsPoolPeriodHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survivor_standings_pool_period_headers, parent, false);
    if (attachToParent) {
      // Runs only when asked, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurvivorStandingsPoolPeriodHeadersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, before the binding is built.
    LinearLayout survivorStandingsColumnHeaderLayout = (LinearLayout) rootView;

    return new SurvivorStandingsPoolPeriodHeadersBinding((LinearLayout) rootView,
        survivorStandingsColumnHeaderLayout);
  }
}
