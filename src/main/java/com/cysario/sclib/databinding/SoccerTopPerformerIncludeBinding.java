/*
 * Binds four TextViews that are added straight into a parent the caller supplies, so they have no
 * root of their own. inflate puts the layout's content into parent and hands parent to bind. bind
 * looks up each ID in turn and stops at the first one that is absent, and getRoot then returns
 * that same parent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SoccerTopPerformerIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView playerJerseyNumber;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPositionAndTeam;

  @NonNull
  public final TextView topPerformerStat;

  private SoccerTopPerformerIncludeBinding(@NonNull View rootView,
      @NonNull TextView playerJerseyNumber, @NonNull TextView playerName,
      @NonNull TextView playerPositionAndTeam, @NonNull TextView topPerformerStat) {
    this.rootView = rootView;
    this.playerJerseyNumber = playerJerseyNumber;
    this.playerName = playerName;
    this.playerPositionAndTeam = playerPositionAndTeam;
    this.topPerformerStat = topPerformerStat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerTopPerformerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached directly into it, and there is
    // no overload without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so bind receives parent. Each lookup then
    // scans parent's children in order and binds the first view it finds with each ID.
    inflater.inflate(R.layout.soccer_top_performer_include, parent);
    return bind(parent);
  }

  @NonNull
  public static SoccerTopPerformerIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried. For example, a
    // missing player_name leaves id at R.id.player_name, only that name appears in the message,
    // and later IDs are never checked.
    missingId: {
      id = R.id.player_jersey_number;
      TextView playerJerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerJerseyNumber == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_position_and_team;
      TextView playerPositionAndTeam = ViewBindings.findChildViewById(rootView, id);
      if (playerPositionAndTeam == null) {
        break missingId;
      }

      id = R.id.top_performer_stat;
      TextView topPerformerStat = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerStat == null) {
        break missingId;
      }

      return new SoccerTopPerformerIncludeBinding(rootView, playerJerseyNumber, playerName,
          playerPositionAndTeam, topPerformerStat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
