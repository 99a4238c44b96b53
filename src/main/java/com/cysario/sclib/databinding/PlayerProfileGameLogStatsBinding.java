/*
 * Binds one game log row: a LinearLayout root with a date text, an opponent text and a nested
 * LinearLayout holding the row's stats. inflate builds the row detached and optionally adds it to
 * a parent; bind finds date, opponent and container in that order and throws, naming the first one
 * absent.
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

public final class PlayerProfileGameLogStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameLogDate;

  @NonNull
  public final TextView gameLogOpponent;

  @NonNull
  public final LinearLayout gameLogStatsContainer;

  private PlayerProfileGameLogStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameLogDate, @NonNull TextView gameLogOpponent,
      @NonNull LinearLayout gameLogStatsContainer) {
    this.rootView = rootView;
    this.gameLogDate = gameLogDate;
    this.gameLogOpponent = gameLogOpponent;
    this.gameLogStatsContainer = gameLogStatsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileGameLogStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileGameLogStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_profile_game_log_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileGameLogStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a break leaves it at the first missing view;
      // for example, with the opponent missing, the date has been found and the error names the
      // opponent.
      id = R.id.game_log_date;
      TextView gameLogDate = ViewBindings.findChildViewById(rootView, id);
      if (gameLogDate == null) {
        break missingId;
      }

      id = R.id.game_log_opponent;
      TextView gameLogOpponent = ViewBindings.findChildViewById(rootView, id);
      if (gameLogOpponent == null) {
        break missingId;
      }

      id = R.id.game_log_stats_container;
      // A view with this id that is not a LinearLayout throws ClassCastException on assignment
      // instead of being reported missing.
      LinearLayout gameLogStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameLogStatsContainer == null) {
        break missingId;
      }

      return new PlayerProfileGameLogStatsBinding((LinearLayout) rootView, gameLogDate,
          gameLogOpponent, gameLogStatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
