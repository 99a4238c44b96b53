/*
 * Holds the root LinearLayout and five TextViews from the hockey_boxscore_player_stats_item
 * layout, whose IDs carry goalie stat names. Callers either inflate the layout, optionally adding
 * it to a parent, or pass an existing root to bind. Both paths look up all five children before
 * the object is built, so every public field is set once and is non-null after construction. A
 * missing child stops construction with a NullPointerException that names the resource.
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

public final class HockeyBoxscorePlayerStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five public fields are final and assigned only by the private constructor, so a binding
   * always points at the views found during bind.
   */
  @NonNull
  public final TextView boxscoreGoalieStatsGa;

  @NonNull
  public final TextView boxscoreGoalieStatsPercent;

  @NonNull
  public final TextView boxscoreGoalieStatsSa;

  @NonNull
  public final TextView boxscoreGoalieStatsSv;

  @NonNull
  public final TextView boxscoreGoalieStatsToi;

  private HockeyBoxscorePlayerStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreGoalieStatsGa, @NonNull TextView boxscoreGoalieStatsPercent,
      @NonNull TextView boxscoreGoalieStatsSa, @NonNull TextView boxscoreGoalieStatsSv,
      @NonNull TextView boxscoreGoalieStatsToi) {
    this.rootView = rootView;
    this.boxscoreGoalieStatsGa = boxscoreGoalieStatsGa;
    this.boxscoreGoalieStatsPercent = boxscoreGoalieStatsPercent;
    this.boxscoreGoalieStatsSa = boxscoreGoalieStatsSa;
    this.boxscoreGoalieStatsSv = boxscoreGoalieStatsSv;
    this.boxscoreGoalieStatsToi = boxscoreGoalieStatsToi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyBoxscorePlayerStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyBoxscorePlayerStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here and supplies only layout parameters because attach is false. addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hockey_boxscore_player_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyBoxscorePlayerStatsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // Each break jumps past the return to the code after this block, with id still holding the ID
    // of the lookup that failed. For example, if ga and percent are found but sa is not, id is
    // R.id.boxscore_goalie_stats_sa.
    missingId: {
      id = R.id.boxscore_goalie_stats_ga;
      TextView boxscoreGoalieStatsGa = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreGoalieStatsGa == null) {
        break missingId;
      }

      id = R.id.boxscore_goalie_stats_percent;
      TextView boxscoreGoalieStatsPercent = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreGoalieStatsPercent == null) {
        break missingId;
      }

      id = R.id.boxscore_goalie_stats_sa;
      TextView boxscoreGoalieStatsSa = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreGoalieStatsSa == null) {
        break missingId;
      }

      id = R.id.boxscore_goalie_stats_sv;
      TextView boxscoreGoalieStatsSv = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreGoalieStatsSv == null) {
        break missingId;
      }

      id = R.id.boxscore_goalie_stats_toi;
      TextView boxscoreGoalieStatsToi = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreGoalieStatsToi == null) {
        break missingId;
      }

      return new HockeyBoxscorePlayerStatsItemBinding((LinearLayout) rootView,
          boxscoreGoalieStatsGa, boxscoreGoalieStatsPercent, boxscoreGoalieStatsSa,
          boxscoreGoalieStatsSv, boxscoreGoalieStatsToi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
