/*
 * Binds the five TextViews of the stats comparison values layout to typed fields. inflate requires
 * a parent, adds the layout's views directly into it and then binds the parent itself, so the
 * parent becomes the binding's root. bind fetches each child by id in a fixed order and throws on
 * the first one it cannot find, so a binding object only exists with every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class StatsComparisonValuesIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftStatPrimary;

  @NonNull
  public final TextView leftStatSecondary;

  @NonNull
  public final TextView rightStatPrimary;

  @NonNull
  public final TextView rightStatSecondary;

  @NonNull
  public final TextView statsComparisonStatLabel;

  private StatsComparisonValuesIncludeBinding(@NonNull View rootView,
      @NonNull TextView leftStatPrimary, @NonNull TextView leftStatSecondary,
      @NonNull TextView rightStatPrimary, @NonNull TextView rightStatSecondary,
      @NonNull TextView statsComparisonStatLabel) {
    this.rootView = rootView;
    this.leftStatPrimary = leftStatPrimary;
    this.leftStatSecondary = leftStatSecondary;
    this.rightStatPrimary = rightStatPrimary;
    this.rightStatSecondary = rightStatSecondary;
    this.statsComparisonStatLabel = statsComparisonStatLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent that was passed to inflate, or whatever view was given to bind; the
    // binding holds no separate inflated root.
    return rootView;
  }

  @NonNull
  public static StatsComparisonValuesIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because the binding is built from the parent and
    // would otherwise have no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search parent's children.
    inflater.inflate(R.layout.stats_comparison_values_include, parent);
    return bind(parent);
  }

  @NonNull
  public static StatsComparisonValuesIncludeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.left_stat_primary;
      TextView leftStatPrimary = ViewBindings.findChildViewById(rootView, id);
      if (leftStatPrimary == null) {
        break missingId;
      }

      id = R.id.left_stat_secondary;
      TextView leftStatSecondary = ViewBindings.findChildViewById(rootView, id);
      if (leftStatSecondary == null) {
        break missingId;
      }

      id = R.id.right_stat_primary;
      TextView rightStatPrimary = ViewBindings.findChildViewById(rootView, id);
      if (rightStatPrimary == null) {
        break missingId;
      }

      id = R.id.right_stat_secondary;
      TextView rightStatSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rightStatSecondary == null) {
        break missingId;
      }

      id = R.id.stats_comparison_stat_label;
      TextView statsComparisonStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (statsComparisonStatLabel == null) {
        break missingId;
      }

      return new StatsComparisonValuesIncludeBinding(rootView, leftStatPrimary, leftStatSecondary,
          rightStatPrimary, rightStatSecondary, statsComparisonStatLabel);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
