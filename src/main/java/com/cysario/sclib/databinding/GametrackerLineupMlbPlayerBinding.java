/*
 * Binds the views of the gametracker_lineup_mlb_player layout, one batting lineup row, to typed
 * final fields. Both inflate overloads end in bind. bind looks up eight child views in a fixed
 * order and builds the binding only if every one is present, with the RelativeLayout root cast
 * last. If any child is missing, bind throws instead of returning a partly filled binding, so a
 * caller never needs null checks on the fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class GametrackerLineupMlbPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mlbLineupPlayerBattingHand;

  @NonNull
  public final CircleImageView mlbLineupPlayerHeadShot;

  @NonNull
  public final ImageView mlbLineupPlayerHeadShotBg;

  @NonNull
  public final RelativeLayout mlbLineupPlayerHeadShotContainer;

  @NonNull
  public final TextView mlbLineupPlayerName;

  @NonNull
  public final TextView mlbLineupPlayerOrder;

  @NonNull
  public final TextView mlbLineupPlayerPosition;

  @NonNull
  public final TextView mlbLineupPlayerStats;

  private GametrackerLineupMlbPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mlbLineupPlayerBattingHand,
      @NonNull CircleImageView mlbLineupPlayerHeadShot, @NonNull ImageView mlbLineupPlayerHeadShotBg,
      @NonNull RelativeLayout mlbLineupPlayerHeadShotContainer, @NonNull TextView mlbLineupPlayerName,
      @NonNull TextView mlbLineupPlayerOrder, @NonNull TextView mlbLineupPlayerPosition,
      @NonNull TextView mlbLineupPlayerStats) {
    this.rootView = rootView;
    this.mlbLineupPlayerBattingHand = mlbLineupPlayerBattingHand;
    this.mlbLineupPlayerHeadShot = mlbLineupPlayerHeadShot;
    this.mlbLineupPlayerHeadShotBg = mlbLineupPlayerHeadShotBg;
    this.mlbLineupPlayerHeadShotContainer = mlbLineupPlayerHeadShotContainer;
    this.mlbLineupPlayerName = mlbLineupPlayerName;
    this.mlbLineupPlayerOrder = mlbLineupPlayerOrder;
    this.mlbLineupPlayerPosition = mlbLineupPlayerPosition;
    this.mlbLineupPlayerStats = mlbLineupPlayerStats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerLineupMlbPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row stays detached and its root layout_ attributes
    // are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerLineupMlbPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens only through addView
    // below, so the row is not added twice.
    View root = inflater.inflate(R.layout.gametracker_lineup_mlb_player, parent, false);
    // If this is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerLineupMlbPlayerBinding bind(@NonNull View rootView) {
    // The lookups run top to bottom and stop at the first null. For example, if batting hand, head
    // shot, head shot background and container are found but mlb_lineup_player_name is not, id
    // still holds the name ID at the break, and order, position and stats are never searched.
    int id;
    missingId: {
      id = R.id.mlb_lineup_player_batting_hand;
      TextView mlbLineupPlayerBattingHand = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerBattingHand == null) {
        break missingId;
      }

      id = R.id.mlb_lineup_player_head_shot;
      CircleImageView mlbLineupPlayerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerHeadShot == null) {
        break missingId;
      }

      id = R.id.mlb_lineup_player_head_shot_bg;
      ImageView mlbLineupPlayerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerHeadShotBg == null) {
        break missingId;
      }

      id = R.id.mlb_lineup_player_head_shot_container;
      RelativeLayout mlbLineupPlayerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerHeadShotContainer == null) {
        break missingId;
      }

      id = R.id.mlb_lineup_player_name;
      TextView mlbLineupPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerName == null) {
        break missingId;
      }

      id = R.id.mlb_lineup_player_order;
      TextView mlbLineupPlayerOrder = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerOrder == null) {
        break missingId;
      }

      id = R.id.mlb_lineup_player_position;
      TextView mlbLineupPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerPosition == null) {
        break missingId;
      }

      // This is the eighth and last required child. Passing this check means every field below is
      // non-null.
      id = R.id.mlb_lineup_player_stats;
      TextView mlbLineupPlayerStats = ViewBindings.findChildViewById(rootView, id);
      if (mlbLineupPlayerStats == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new GametrackerLineupMlbPlayerBinding((RelativeLayout) rootView,
          mlbLineupPlayerBattingHand, mlbLineupPlayerHeadShot, mlbLineupPlayerHeadShotBg,
          mlbLineupPlayerHeadShotContainer, mlbLineupPlayerName, mlbLineupPlayerOrder,
          mlbLineupPlayerPosition, mlbLineupPlayerStats);
    }
    // Reached only through a break; id is the first missing view, and getResourceName gives its
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
