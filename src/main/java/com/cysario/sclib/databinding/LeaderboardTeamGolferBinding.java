/*
 * Binds the leaderboard_team_golfer layout to six child views: three ImageViews and three
 * TextViews under a ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind, which looks up each child by id in a fixed order. It stops at the first one that is absent
 * and reports that id instead of returning a partial binding.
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

public final class LeaderboardTeamGolferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flag images and name texts come in top/bottom pairs, with one position TextView and one winner
   * ImageView alongside. Field order, constructor parameter order and lookup order in bind all
   * match, so adding a view means changing all three places.
   */
  @NonNull
  public final ImageView leaderboardGolfFlagBottom;

  @NonNull
  public final ImageView leaderboardGolfFlagTop;

  @NonNull
  public final TextView leaderboardGolfNamePlayerBottom;

  @NonNull
  public final TextView leaderboardGolfNamePlayerTop;

  @NonNull
  public final TextView leaderboardGolfPos;

  @NonNull
  public final ImageView leaderboardGolferWinner;

  private LeaderboardTeamGolferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leaderboardGolfFlagBottom, @NonNull ImageView leaderboardGolfFlagTop,
      @NonNull TextView leaderboardGolfNamePlayerBottom,
      @NonNull TextView leaderboardGolfNamePlayerTop, @NonNull TextView leaderboardGolfPos,
      @NonNull ImageView leaderboardGolferWinner) {
    this.rootView = rootView;
    this.leaderboardGolfFlagBottom = leaderboardGolfFlagBottom;
    this.leaderboardGolfFlagTop = leaderboardGolfFlagTop;
    this.leaderboardGolfNamePlayerBottom = leaderboardGolfNamePlayerBottom;
    this.leaderboardGolfNamePlayerTop = leaderboardGolfNamePlayerTop;
    this.leaderboardGolfPos = leaderboardGolfPos;
    this.leaderboardGolferWinner = leaderboardGolferWinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardTeamGolferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardTeamGolferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the layout's own root rather than
    // parent. Attaching happens only through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.leaderboard_team_golfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardTeamGolferBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first null breaks out with id still holding that view's
    // id. If the two flags and both names are found but leaderboard_golf_pos is missing, the
    // message names leaderboard_golf_pos and the winner image is never searched.
    missingId: {
      id = R.id.leaderboard_golf_flag_bottom;
      ImageView leaderboardGolfFlagBottom = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfFlagBottom == null) {
        break missingId;
      }

      id = R.id.leaderboard_golf_flag_top;
      ImageView leaderboardGolfFlagTop = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfFlagTop == null) {
        break missingId;
      }

      id = R.id.leaderboard_golf_name_player_bottom;
      TextView leaderboardGolfNamePlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfNamePlayerBottom == null) {
        break missingId;
      }

      id = R.id.leaderboard_golf_name_player_top;
      TextView leaderboardGolfNamePlayerTop = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfNamePlayerTop == null) {
        break missingId;
      }

      id = R.id.leaderboard_golf_pos;
      TextView leaderboardGolfPos = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfPos == null) {
        break missingId;
      }

      id = R.id.leaderboard_golfer_winner;
      ImageView leaderboardGolferWinner = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolferWinner == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null views, matching the @NonNull
      // fields. The root cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new LeaderboardTeamGolferBinding((ConstraintLayout) rootView,
          leaderboardGolfFlagBottom, leaderboardGolfFlagTop, leaderboardGolfNamePlayerBottom,
          leaderboardGolfNamePlayerTop, leaderboardGolfPos, leaderboardGolferWinner);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
