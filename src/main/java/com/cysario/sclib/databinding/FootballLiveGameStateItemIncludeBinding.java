/*
 * Binds the views of a layout that is inflated directly into a caller-supplied parent, so that
 * parent serves as the binding's root. inflate first adds the layout's contents to the parent and
 * then hands that same parent to bind, which finds seven views by id and keeps them in final
 * public fields; getRoot returns the parent. Since inflate always attaches into the parent, it has
 * no form that works without one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FootballLiveGameStateItemIncludeBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, kept as a plain View because bind never casts it to a
   * layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView liveDriveAwayPossession;

  @NonNull
  public final ImageView liveDriveAwayTeamLogo;

  @NonNull
  public final TextView liveDriveDownDistance;

  @NonNull
  public final TextView liveDriveGameTime;

  @NonNull
  public final ImageView liveDriveHomePossession;

  @NonNull
  public final ImageView liveDriveHomeTeamLogo;

  @NonNull
  public final Guideline liveDriveTopGuideline;

  /**
   * Private, so instances come only from bind, and only after all seven lookups returned non-null
   * views.
   */
  private FootballLiveGameStateItemIncludeBinding(@NonNull View rootView,
      @NonNull ImageView liveDriveAwayPossession, @NonNull ImageView liveDriveAwayTeamLogo,
      @NonNull TextView liveDriveDownDistance, @NonNull TextView liveDriveGameTime,
      @NonNull ImageView liveDriveHomePossession, @NonNull ImageView liveDriveHomeTeamLogo,
      @NonNull Guideline liveDriveTopGuideline) {
    this.rootView = rootView;
    this.liveDriveAwayPossession = liveDriveAwayPossession;
    this.liveDriveAwayTeamLogo = liveDriveAwayTeamLogo;
    this.liveDriveDownDistance = liveDriveDownDistance;
    this.liveDriveGameTime = liveDriveGameTime;
    this.liveDriveHomePossession = liveDriveHomePossession;
    this.liveDriveHomeTeamLogo = liveDriveHomeTeamLogo;
    this.liveDriveTopGuideline = liveDriveTopGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballLiveGameStateItemIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it; passing null throws
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument call attaches the inflated views, so they become
    // children of parent and the lookups in bind can reach them.
    inflater.inflate(R.layout.football_live_game_state_item_include, parent);
    // bind gets the parent rather than the inflated content, which is why getRoot later returns
    // that parent.
    return bind(parent);
  }

  @NonNull
  public static FootballLiveGameStateItemIncludeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if several views are missing
    // only the first in this order is named.
    missingId: {
      id = R.id.live_drive_away_possession;
      ImageView liveDriveAwayPossession = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveAwayPossession == null) {
        break missingId;
      }

      id = R.id.live_drive_away_team_logo;
      ImageView liveDriveAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.live_drive_down_distance;
      TextView liveDriveDownDistance = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveDownDistance == null) {
        break missingId;
      }

      id = R.id.live_drive_game_time;
      TextView liveDriveGameTime = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveGameTime == null) {
        break missingId;
      }

      id = R.id.live_drive_home_possession;
      ImageView liveDriveHomePossession = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveHomePossession == null) {
        break missingId;
      }

      id = R.id.live_drive_home_team_logo;
      ImageView liveDriveHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.live_drive_top_guideline;
      Guideline liveDriveTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (liveDriveTopGuideline == null) {
        break missingId;
      }

      return new FootballLiveGameStateItemIncludeBinding(rootView, liveDriveAwayPossession,
          liveDriveAwayTeamLogo, liveDriveDownDistance, liveDriveGameTime, liveDriveHomePossession,
          liveDriveHomeTeamLogo, liveDriveTopGuideline);
    }
    // id still holds the lookup that failed; getResourceName gives its package:type/entry name, so
    // a missing game-time view yields a message ending in id/live_drive_game_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
