/*
 * Holds typed references to the seven team-total receiving TextViews (avg, fpts, lg, rec, td, tgt,
 * yds) of a LinearLayout row, matching the per-player stats row but with teamreceiving ids and its
 * own layout. Both inflate overloads inflate the layout and pass the row to bind. bind checks the
 * ids in a fixed order and either builds the binding or throws at the first id it cannot resolve.
 * Fields are final, so a binding describes exactly one inflated row.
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

public final class FootballBoxscoreReceivingTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreTeamreceivingStatAvg;

  @NonNull
  public final TextView boxscoreTeamreceivingStatFpts;

  @NonNull
  public final TextView boxscoreTeamreceivingStatLg;

  @NonNull
  public final TextView boxscoreTeamreceivingStatRec;

  @NonNull
  public final TextView boxscoreTeamreceivingStatTd;

  @NonNull
  public final TextView boxscoreTeamreceivingStatTgt;

  @NonNull
  public final TextView boxscoreTeamreceivingStatYds;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument it
   * has found in the row.
   */
  private FootballBoxscoreReceivingTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeamreceivingStatAvg,
      @NonNull TextView boxscoreTeamreceivingStatFpts,
      @NonNull TextView boxscoreTeamreceivingStatLg,
      @NonNull TextView boxscoreTeamreceivingStatRec,
      @NonNull TextView boxscoreTeamreceivingStatTd,
      @NonNull TextView boxscoreTeamreceivingStatTgt,
      @NonNull TextView boxscoreTeamreceivingStatYds) {
    this.rootView = rootView;
    this.boxscoreTeamreceivingStatAvg = boxscoreTeamreceivingStatAvg;
    this.boxscoreTeamreceivingStatFpts = boxscoreTeamreceivingStatFpts;
    this.boxscoreTeamreceivingStatLg = boxscoreTeamreceivingStatLg;
    this.boxscoreTeamreceivingStatRec = boxscoreTeamreceivingStatRec;
    this.boxscoreTeamreceivingStatTd = boxscoreTeamreceivingStatTd;
    this.boxscoreTeamreceivingStatTgt = boxscoreTeamreceivingStatTgt;
    this.boxscoreTeamreceivingStatYds = boxscoreTeamreceivingStatYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreReceivingTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the row is returned detached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreReceivingTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_receiving_team_stat_item, parent, false);
    // Attaching here instead of through the inflater keeps the return value the row, not the
    // parent; parent must be non-null when attachToParent is true or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreReceivingTeamStatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be named in the error.
    int id;
    // The labelled block gives one failure exit: a null lookup breaks out with id holding the id
    // just tried. Example: if every lookup through tgt succeeds and yds fails, the exception names
    // boxscore_teamreceiving_stat_yds; if avg fails first, none of the other six are checked.
    missingId: {
      id = R.id.boxscore_teamreceiving_stat_avg;
      TextView boxscoreTeamreceivingStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_teamreceiving_stat_fpts;
      TextView boxscoreTeamreceivingStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_teamreceiving_stat_lg;
      TextView boxscoreTeamreceivingStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_teamreceiving_stat_rec;
      TextView boxscoreTeamreceivingStatRec = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatRec == null) {
        break missingId;
      }

      id = R.id.boxscore_teamreceiving_stat_td;
      TextView boxscoreTeamreceivingStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatTd == null) {
        break missingId;
      }

      id = R.id.boxscore_teamreceiving_stat_tgt;
      TextView boxscoreTeamreceivingStatTgt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatTgt == null) {
        break missingId;
      }

      id = R.id.boxscore_teamreceiving_stat_yds;
      TextView boxscoreTeamreceivingStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamreceivingStatYds == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the LinearLayout cast throws
      // ClassCastException if the root has a different type.
      return new FootballBoxscoreReceivingTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeamreceivingStatAvg, boxscoreTeamreceivingStatFpts, boxscoreTeamreceivingStatLg,
          boxscoreTeamreceivingStatRec, boxscoreTeamreceivingStatTd, boxscoreTeamreceivingStatTgt,
          boxscoreTeamreceivingStatYds);
    }
    // The full resource name, not the raw integer id, is placed in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
