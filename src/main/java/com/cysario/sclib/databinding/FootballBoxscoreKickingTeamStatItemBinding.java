/*
 * Binds the football_boxscore_kicking_team_stat_item layout, exposing its root and four TextViews
 * found by id. Callers either inflate through one of the two inflate overloads or hand an already
 * inflated view to bind; either way every lookup runs before construction, so a returned binding
 * never holds a missing view.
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

/**
 * Binding for R.layout.football_boxscore_kicking_team_stat_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreKickingTeamStatItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four view fields are public and final: callers write text into them directly but cannot
   * swap them for other views after bind.
   */
  @NonNull
  public final TextView boxscoreTeamkickingStatFg;

  @NonNull
  public final TextView boxscoreTeamkickingStatLg;

  @NonNull
  public final TextView boxscoreTeamkickingStatXp;

  @NonNull
  public final TextView boxscoreTeamkickingStatPts;

  private FootballBoxscoreKickingTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeamkickingStatFg, @NonNull TextView boxscoreTeamkickingStatLg,
      @NonNull TextView boxscoreTeamkickingStatXp, @NonNull TextView boxscoreTeamkickingStatPts) {
    this.rootView = rootView;
    this.boxscoreTeamkickingStatFg = boxscoreTeamkickingStatFg;
    this.boxscoreTeamkickingStatLg = boxscoreTeamkickingStatLg;
    this.boxscoreTeamkickingStatXp = boxscoreTeamkickingStatXp;
    this.boxscoreTeamkickingStatPts = boxscoreTeamkickingStatPts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreKickingTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreKickingTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_kicking_team_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the row has already been added to the
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreKickingTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_teamkicking_stat_fg;
      // ViewBindings.findChildViewById searches the views under rootView; its generic result is
      // cast to TextView on assignment, so a non-TextView with this id throws ClassCastException
      // rather than taking the missing-view path.
      TextView boxscoreTeamkickingStatFg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickingStatFg == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkicking_stat_lg;
      TextView boxscoreTeamkickingStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickingStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkicking_stat_xp;
      TextView boxscoreTeamkickingStatXp = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickingStatXp == null) {
        break missingId;
      }

      id = R.id.boxscore_teamkicking_stat_pts;
      TextView boxscoreTeamkickingStatPts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamkickingStatPts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreKickingTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeamkickingStatFg, boxscoreTeamkickingStatLg, boxscoreTeamkickingStatXp,
          boxscoreTeamkickingStatPts);
    }
    // getResourceName turns the int id into a readable name such as
    // package:id/boxscore_teamkicking_stat_pts, which is what the message shows when only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
