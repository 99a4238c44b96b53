/*
 * Holds typed references to the views of the daily leaders cell content layout, so callers reach
 * its label, players-info and stat text views without doing their own id lookups. Both inflate
 * methods inflate the layout unattached and hand the root to bind. bind finds each required child
 * by id and throws on the first one that is absent. A binding is built only after every child is
 * found, so each public field is set once construction succeeds.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardDailyLeadersCellContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dailyLeadersLabel;

  @NonNull
  public final TextView dailyLeadersPlayersInfo;

  /**
   * Same object as the root: bind casts the root view itself instead of looking up a child, so the
   * layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout leadersContentArea;

  @NonNull
  public final TextView stat;

  @NonNull
  public final TextView statLabel;

  private ScoreboardDailyLeadersCellContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dailyLeadersLabel, @NonNull TextView dailyLeadersPlayersInfo,
      @NonNull ConstraintLayout leadersContentArea, @NonNull TextView stat,
      @NonNull TextView statLabel) {
    this.rootView = rootView;
    this.dailyLeadersLabel = dailyLeadersLabel;
    this.dailyLeadersPlayersInfo = dailyLeadersPlayersInfo;
    this.leadersContentArea = leadersContentArea;
    this.stat = stat;
    this.statLabel = statLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardDailyLeadersCellContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false so the parent only supplies layout parameters, then adds
   * the root by hand when asked; passing attachToParent true with a null parent throws at the
   * addView call.
   */
  @NonNull
  public static ScoreboardDailyLeadersCellContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_daily_leaders_cell_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardDailyLeadersCellContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.daily_leaders_label;
      TextView dailyLeadersLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersLabel == null) {
        break missingId;
      }

      id = R.id.daily_leaders_players_info;
      TextView dailyLeadersPlayersInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersPlayersInfo == null) {
        break missingId;
      }

      // No lookup here, because the root is the content area; this cast throws ClassCastException
      // before the later lookups run if the root is some other view type.
      ConstraintLayout leadersContentArea = (ConstraintLayout) rootView;

      id = R.id.stat;
      TextView stat = ViewBindings.findChildViewById(rootView, id);
      if (stat == null) {
        break missingId;
      }

      id = R.id.stat_label;
      TextView statLabel = ViewBindings.findChildViewById(rootView, id);
      if (statLabel == null) {
        break missingId;
      }

      return new ScoreboardDailyLeadersCellContentBinding((ConstraintLayout) rootView,
          dailyLeadersLabel, dailyLeadersPlayersInfo, leadersContentArea, stat, statLabel);
    }
    // id still holds the last id tried, so for a layout lacking only stat_label the message names
    // stat_label; getResourceName gives the full package:type/entry form rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
