/*
 * Binds the standings_mlb_preseason layout, exposing its six mlb_-prefixed TextViews as final
 * fields. inflate creates the root and passes it to bind, which finds each view, throws if any is
 * absent, and otherwise builds the instance through the private constructor.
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

public final class StandingsMlbPreseasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mlbLoss;

  @NonNull
  public final TextView mlbPct;

  @NonNull
  public final TextView mlbProjectedDivision;

  @NonNull
  public final TextView mlbProjectedPostseason;

  @NonNull
  public final TextView mlbProjectedWin;

  @NonNull
  public final TextView mlbWin;

  /**
   * Reached only from bind once all six views are found; the parameter order has to match bind's
   * call exactly, because every view argument is a TextView.
   */
  private StandingsMlbPreseasonBinding(@NonNull LinearLayout rootView, @NonNull TextView mlbLoss,
      @NonNull TextView mlbPct, @NonNull TextView mlbProjectedDivision,
      @NonNull TextView mlbProjectedPostseason, @NonNull TextView mlbProjectedWin,
      @NonNull TextView mlbWin) {
    this.rootView = rootView;
    this.mlbLoss = mlbLoss;
    this.mlbPct = mlbPct;
    this.mlbProjectedDivision = mlbProjectedDivision;
    this.mlbProjectedPostseason = mlbProjectedPostseason;
    this.mlbProjectedWin = mlbProjectedWin;
    this.mlbWin = mlbWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsMlbPreseasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsMlbPreseasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, then attaches manually; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.standings_mlb_preseason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsMlbPreseasonBinding bind(@NonNull View rootView) {
    int id;
    // Checks mlb_loss, mlb_pct, mlb_projected_division, mlb_projected_postseason,
    // mlb_projected_win and mlb_win in that order. The first missing one breaks out with its ID
    // still in id, so if mlb_pct and mlb_win are both absent, only mlb_pct is named.
    missingId: {
      id = R.id.mlb_loss;
      TextView mlbLoss = ViewBindings.findChildViewById(rootView, id);
      if (mlbLoss == null) {
        break missingId;
      }

      id = R.id.mlb_pct;
      TextView mlbPct = ViewBindings.findChildViewById(rootView, id);
      if (mlbPct == null) {
        break missingId;
      }

      id = R.id.mlb_projected_division;
      TextView mlbProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (mlbProjectedDivision == null) {
        break missingId;
      }

      id = R.id.mlb_projected_postseason;
      TextView mlbProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (mlbProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.mlb_projected_win;
      TextView mlbProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (mlbProjectedWin == null) {
        break missingId;
      }

      id = R.id.mlb_win;
      TextView mlbWin = ViewBindings.findChildViewById(rootView, id);
      if (mlbWin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new StandingsMlbPreseasonBinding((LinearLayout) rootView, mlbLoss, mlbPct,
          mlbProjectedDivision, mlbProjectedPostseason, mlbProjectedWin, mlbWin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
