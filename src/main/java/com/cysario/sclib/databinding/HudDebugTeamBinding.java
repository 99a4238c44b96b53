/*
 * Gives typed access to a team debug row: two team backgrounds, two logos and a team name, all
 * held under a RelativeLayout root. Both inflate overloads inflate the same layout without
 * attaching it, optionally add it to the parent, then call bind. bind resolves the five children
 * in order and returns a binding, or throws naming the first child id that was not found. Each
 * field is final and set once by the private constructor, so a binding always refers to the same
 * views.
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

import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.cysario.sclib.R;

public final class HudDebugTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TeamBackgroundView hudTestHomeTeamBg;

  @NonNull
  public final ImageView hudTestHomeTeamLogo;

  @NonNull
  public final TeamBackgroundView hudTestTeamBg;

  @NonNull
  public final ImageView hudTestTeamLogo;

  @NonNull
  public final TextView hudTestTeamName;

  private HudDebugTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull TeamBackgroundView hudTestHomeTeamBg, @NonNull ImageView hudTestHomeTeamLogo,
      @NonNull TeamBackgroundView hudTestTeamBg, @NonNull ImageView hudTestTeamLogo,
      @NonNull TextView hudTestTeamName) {
    this.rootView = rootView;
    this.hudTestHomeTeamBg = hudTestHomeTeamBg;
    this.hudTestHomeTeamLogo = hudTestHomeTeamLogo;
    this.hudTestTeamBg = hudTestTeamBg;
    this.hudTestTeamLogo = hudTestTeamLogo;
    this.hudTestTeamName = hudTestTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudDebugTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the new root is left unattached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudDebugTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.hud_debug_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudDebugTeamBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The home background and logo are checked before the plain team background, logo and name;
    // the first absent id in that order is the one reported.
    missingId: {
      id = R.id.hud_test_home_team_bg;
      TeamBackgroundView hudTestHomeTeamBg = ViewBindings.findChildViewById(rootView, id);
      if (hudTestHomeTeamBg == null) {
        break missingId;
      }

      id = R.id.hud_test_home_team_logo;
      ImageView hudTestHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hudTestHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.hud_test_team_bg;
      TeamBackgroundView hudTestTeamBg = ViewBindings.findChildViewById(rootView, id);
      if (hudTestTeamBg == null) {
        break missingId;
      }

      id = R.id.hud_test_team_logo;
      ImageView hudTestTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hudTestTeamLogo == null) {
        break missingId;
      }

      id = R.id.hud_test_team_name;
      TextView hudTestTeamName = ViewBindings.findChildViewById(rootView, id);
      if (hudTestTeamName == null) {
        break missingId;
      }

      // bind requires the top view to be a RelativeLayout; any other type fails here with
      // ClassCastException.
      return new HudDebugTeamBinding((RelativeLayout) rootView, hudTestHomeTeamBg,
          hudTestHomeTeamLogo, hudTestTeamBg, hudTestTeamLogo, hudTestTeamName);
    }
    // The message carries the resource name of the missing id, for example ending in
    // id/hud_test_team_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
