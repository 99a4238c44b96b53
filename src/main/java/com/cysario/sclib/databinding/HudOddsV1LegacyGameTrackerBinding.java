/*
 * Wraps the hud_odds_v1_legacy_game_tracker view tree in a holder with typed references to its
 * root and three text views, so callers use fields instead of repeated lookups. Either inflate
 * overload builds the layout and passes its root to bind. bind finds each child by ID, then either
 * builds the holder or throws naming the first ID it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class HudOddsV1LegacyGameTrackerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView. bind casts the root itself into this field and does not
   * search for a child.
   */
  @NonNull
  public final RelativeLayout hudOddsContainer;

  @NonNull
  public final TextView leftMoneyLine;

  @NonNull
  public final TextView rightMoneyLine;

  @NonNull
  public final TextView spreadOverUnder;

  private HudOddsV1LegacyGameTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hudOddsContainer, @NonNull TextView leftMoneyLine,
      @NonNull TextView rightMoneyLine, @NonNull TextView spreadOverUnder) {
    this.rootView = rootView;
    this.hudOddsContainer = hudOddsContainer;
    this.leftMoneyLine = leftMoneyLine;
    this.rightMoneyLine = rightMoneyLine;
    this.spreadOverUnder = spreadOverUnder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudOddsV1LegacyGameTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudOddsV1LegacyGameTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent. The
    // false flag keeps the root detached, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.hud_odds_v1_legacy_game_tracker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudOddsV1LegacyGameTrackerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the view handed to bind is not a RelativeLayout, this cast throws ClassCastException
      // before any child is looked up.
      RelativeLayout hudOddsContainer = (RelativeLayout) rootView;

      id = R.id.left_money_line;
      TextView leftMoneyLine = rootView.findViewById(id);
      if (leftMoneyLine == null) {
        break missingId;
      }

      id = R.id.right_money_line;
      TextView rightMoneyLine = rootView.findViewById(id);
      if (rightMoneyLine == null) {
        break missingId;
      }

      id = R.id.spread_over_under;
      TextView spreadOverUnder = rootView.findViewById(id);
      if (spreadOverUnder == null) {
        break missingId;
      }

      return new HudOddsV1LegacyGameTrackerBinding((RelativeLayout) rootView,
          hudOddsContainer, leftMoneyLine, rightMoneyLine, spreadOverUnder);
    }
    // id still holds the last ID tried, so the message names the first missing view. For example,
    // if only right_money_line is absent, the text ends in the form package:id/right_money_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
