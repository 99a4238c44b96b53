/*
 * Binds the hockey_penalty_play_item layout: a root LinearLayout with a description TextView and a
 * team logo ImageView. The inflate overloads create the root and pass it to bind, which must find
 * both children before the private constructor runs, so both public fields are non-null once a
 * binding exists.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class HockeyPenaltyPlayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hockeyPlayDescription;

  @NonNull
  public final ImageView hockeyPlayTeamLogo;

  private HockeyPenaltyPlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hockeyPlayDescription, @NonNull ImageView hockeyPlayTeamLogo) {
    this.rootView = rootView;
    this.hockeyPlayDescription = hockeyPlayDescription;
    this.hockeyPlayTeamLogo = hockeyPlayTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyPenaltyPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyPenaltyPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent only provides layout parameters. addView below
    // needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hockey_penalty_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyPenaltyPlayItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // On a break, id holds the ID that failed. For example, if the description is found but the
    // logo is not, id is R.id.hockey_play_team_logo and the message below names it.
    missingId: {
      id = R.id.hockey_play_description;
      TextView hockeyPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlayDescription == null) {
        break missingId;
      }

      id = R.id.hockey_play_team_logo;
      // The result type here is only assumed to be ImageView. A view of another class under this
      // ID fails on the assignment with ClassCastException.
      ImageView hockeyPlayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlayTeamLogo == null) {
        break missingId;
      }

      return new HockeyPenaltyPlayItemBinding((LinearLayout) rootView, hockeyPlayDescription,
          hockeyPlayTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
