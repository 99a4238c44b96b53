/*
 * Exposes one legend row layout, a LinearLayout root with a description TextView and an indicator
 * view. inflate creates the layout and passes its root to bind. bind looks up description and then
 * indicator, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class SoccerStandingsLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View indicator;

  private SoccerStandingsLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull View indicator) {
    this.rootView = rootView;
    this.description = description;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerStandingsLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerStandingsLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches when asked and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.soccer_standings_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerStandingsLegendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The same id constant is used by the glossary binding; this lookup searches only under this
      // root.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, since the root's type is
      // checked by no lookup.
      return new SoccerStandingsLegendBinding((LinearLayout) rootView, description, indicator);
    }
    // For example, a missing indicator leaves id at R.id.indicator, and the message ends with its
    // package:id/indicator name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
