/*
 * Binds the survivor standings legend layout, exposing a mulligans icon and description plus the
 * ConstraintLayout root under a second name. bind looks up the two children by id, throws on the
 * first one absent, and reuses the root for the third field without any lookup. The one-argument
 * inflate and the full inflate both route through bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SurvivorStandingsLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mulligansDescription;

  @NonNull
  public final ImageView mulligansIcon;

  /**
   * Refers to the same object as rootView; it is set from the root, not found among the children.
   */
  @NonNull
  public final ConstraintLayout survivorStandingsLegend;

  private SurvivorStandingsLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mulligansDescription, @NonNull ImageView mulligansIcon,
      @NonNull ConstraintLayout survivorStandingsLegend) {
    this.rootView = rootView;
    this.mulligansDescription = mulligansDescription;
    this.mulligansIcon = mulligansIcon;
    this.survivorStandingsLegend = survivorStandingsLegend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivorStandingsLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurvivorStandingsLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.survivor_standings_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurvivorStandingsLegendBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mulligans_description;
      TextView mulligansDescription = ViewBindings.findChildViewById(rootView, id);
      if (mulligansDescription == null) {
        break missingId;
      }

      // Checked after the description, so when both views are missing the error names the
      // description id.
      id = R.id.mulligans_icon;
      ImageView mulligansIcon = ViewBindings.findChildViewById(rootView, id);
      if (mulligansIcon == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so this field, which is the root itself, is
      // assigned from rootView rather than looked up.
      ConstraintLayout survivorStandingsLegend = (ConstraintLayout) rootView;

      return new SurvivorStandingsLegendBinding((ConstraintLayout) rootView, mulligansDescription,
          mulligansIcon, survivorStandingsLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
