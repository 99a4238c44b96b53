/*
 * Binds the football_boxscore_rushing_team_stat_item layout, which mirrors the per-player stats
 * row but uses the teamrushing ids. The root is a LinearLayout with six required stat TextViews.
 * inflate builds the tree and bind resolves each view by id. bind returns a binding only when all
 * six views are present, and otherwise throws NullPointerException naming the first absent id.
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

public final class FootballBoxscoreRushingTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six stat fields are final and assigned only by the private constructor, so a binding keeps
   * pointing at the same views for its whole life.
   */
  @NonNull
  public final TextView boxscoreTeamrushingStatAtt;

  @NonNull
  public final TextView boxscoreTeamrushingStatAvg;

  @NonNull
  public final TextView boxscoreTeamrushingStatFpts;

  @NonNull
  public final TextView boxscoreTeamrushingStatLg;

  @NonNull
  public final TextView boxscoreTeamrushingStatTd;

  @NonNull
  public final TextView boxscoreTeamrushingStatYds;

  private FootballBoxscoreRushingTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeamrushingStatAtt, @NonNull TextView boxscoreTeamrushingStatAvg,
      @NonNull TextView boxscoreTeamrushingStatFpts, @NonNull TextView boxscoreTeamrushingStatLg,
      @NonNull TextView boxscoreTeamrushingStatTd, @NonNull TextView boxscoreTeamrushingStatYds) {
    this.rootView = rootView;
    this.boxscoreTeamrushingStatAtt = boxscoreTeamrushingStatAtt;
    this.boxscoreTeamrushingStatAvg = boxscoreTeamrushingStatAvg;
    this.boxscoreTeamrushingStatFpts = boxscoreTeamrushingStatFpts;
    this.boxscoreTeamrushingStatLg = boxscoreTeamrushingStatLg;
    this.boxscoreTeamrushingStatTd = boxscoreTeamrushingStatTd;
    this.boxscoreTeamrushingStatYds = boxscoreTeamrushingStatYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreRushingTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreRushingTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach the view; attachment is the explicit addView below. A
    // true attachToParent with a null parent therefore fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.football_boxscore_rushing_team_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreRushingTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning a finished binding or by breaking with id set.
    // Because the block ends in a return, any code after it runs only on a failed lookup.
    missingId: {
      // Lookups run in declaration order and the first null ends binding. For example, a layout
      // missing only the lg and yds views reports boxscore_teamrushing_stat_lg and never looks up
      // yds.
      TextView boxscoreTeamrushingStatAtt = ViewBindings.findChildViewById(rootView, R.id.boxscore_teamrushing_stat_att);
      if (boxscoreTeamrushingStatAtt == null) {
        id = R.id.boxscore_teamrushing_stat_att;
        break missingId;
      }

      TextView boxscoreTeamrushingStatAvg = ViewBindings.findChildViewById(rootView, R.id.boxscore_teamrushing_stat_avg);
      if (boxscoreTeamrushingStatAvg == null) {
        id = R.id.boxscore_teamrushing_stat_avg;
        break missingId;
      }

      TextView boxscoreTeamrushingStatFpts = ViewBindings.findChildViewById(rootView, R.id.boxscore_teamrushing_stat_fpts);
      if (boxscoreTeamrushingStatFpts == null) {
        id = R.id.boxscore_teamrushing_stat_fpts;
        break missingId;
      }

      TextView boxscoreTeamrushingStatLg = ViewBindings.findChildViewById(rootView, R.id.boxscore_teamrushing_stat_lg);
      if (boxscoreTeamrushingStatLg == null) {
        id = R.id.boxscore_teamrushing_stat_lg;
        break missingId;
      }

      TextView boxscoreTeamrushingStatTd = ViewBindings.findChildViewById(rootView, R.id.boxscore_teamrushing_stat_td);
      if (boxscoreTeamrushingStatTd == null) {
        id = R.id.boxscore_teamrushing_stat_td;
        break missingId;
      }

      TextView boxscoreTeamrushingStatYds = ViewBindings.findChildViewById(rootView, R.id.boxscore_teamrushing_stat_yds);
      if (boxscoreTeamrushingStatYds == null) {
        id = R.id.boxscore_teamrushing_stat_yds;
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, so a root of another type fails with
      // ClassCastException instead of the missing-view exception.
      return new FootballBoxscoreRushingTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeamrushingStatAtt, boxscoreTeamrushingStatAvg, boxscoreTeamrushingStatFpts,
          boxscoreTeamrushingStatLg, boxscoreTeamrushingStatTd, boxscoreTeamrushingStatYds);
    }
    // Converting id to its resource name makes the message read as package:type/name rather than
    // as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
