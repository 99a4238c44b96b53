/*
 * Binds a player headshot card whose ConstraintLayout root holds a flag image, a circular player
 * picture, a team logo image, and name and subtext views. inflate creates the card detached and
 * optionally adds it to a parent; bind resolves each child by id, stopping at the first one
 * missing, and also exposes the root itself as headshotRoot.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class PlayerProfileHeadshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headshotFlag;

  @NonNull
  public final TextView headshotPlayerName;

  @NonNull
  public final CircleImageView headshotPlayerPicture;

  @NonNull
  public final TextView headshotPlayerSubtext;

  @NonNull
  public final ConstraintLayout headshotRoot;

  @NonNull
  public final ImageView headshotTeamLogo;

  private PlayerProfileHeadshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headshotFlag, @NonNull TextView headshotPlayerName,
      @NonNull CircleImageView headshotPlayerPicture, @NonNull TextView headshotPlayerSubtext,
      @NonNull ConstraintLayout headshotRoot, @NonNull ImageView headshotTeamLogo) {
    this.rootView = rootView;
    this.headshotFlag = headshotFlag;
    this.headshotPlayerName = headshotPlayerName;
    this.headshotPlayerPicture = headshotPlayerPicture;
    this.headshotPlayerSubtext = headshotPlayerSubtext;
    this.headshotRoot = headshotRoot;
    this.headshotTeamLogo = headshotTeamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileHeadshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileHeadshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.player_profile_headshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileHeadshotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked as flag, player name, picture, subtext, then team logo; the first
      // missing one is the only id reported.
      id = R.id.headshot_flag;
      ImageView headshotFlag = ViewBindings.findChildViewById(rootView, id);
      if (headshotFlag == null) {
        break missingId;
      }

      id = R.id.headshot_player_name;
      TextView headshotPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (headshotPlayerName == null) {
        break missingId;
      }

      id = R.id.headshot_player_picture;
      // CircleImageView is matched by type on assignment, so a different view type with this id
      // throws ClassCastException instead of being treated as missing.
      CircleImageView headshotPlayerPicture = ViewBindings.findChildViewById(rootView, id);
      if (headshotPlayerPicture == null) {
        break missingId;
      }

      id = R.id.headshot_player_subtext;
      TextView headshotPlayerSubtext = ViewBindings.findChildViewById(rootView, id);
      if (headshotPlayerSubtext == null) {
        break missingId;
      }

      // headshotRoot needs no lookup because it is the root view itself, so getRoot and
      // headshotRoot return the same object; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout headshotRoot = (ConstraintLayout) rootView;

      id = R.id.headshot_team_logo;
      // Reaching this lookup means the four earlier children were found, so a break here names the
      // team logo.
      ImageView headshotTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (headshotTeamLogo == null) {
        break missingId;
      }

      return new PlayerProfileHeadshotBinding((ConstraintLayout) rootView, headshotFlag,
          headshotPlayerName, headshotPlayerPicture, headshotPlayerSubtext, headshotRoot,
          headshotTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
