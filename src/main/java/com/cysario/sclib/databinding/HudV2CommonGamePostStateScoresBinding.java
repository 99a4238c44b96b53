/*
 * Binds the left and right team score TextViews of a post-game layout that is inflated directly
 * into a caller-supplied ViewGroup. inflate requires that parent, adds the layout's children to
 * it, and then runs bind on the parent itself. getRoot therefore returns the caller's ViewGroup,
 * not a view created by inflation.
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

public final class HudV2CommonGamePostStateScoresBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hudLeftTeamScore;

  @NonNull
  public final TextView hudRightTeamScore;

  private HudV2CommonGamePostStateScoresBinding(@NonNull View rootView,
      @NonNull TextView hudLeftTeamScore, @NonNull TextView hudRightTeamScore) {
    this.rootView = rootView;
    this.hudLeftTeamScore = hudLeftTeamScore;
    this.hudRightTeamScore = hudRightTeamScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudV2CommonGamePostStateScoresBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with a NullPointerException named "parent", before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this overload attaches to a non-null parent, the score views are in parent by the
    // time bind runs.
    inflater.inflate(R.layout.hud_v2_common_game_post_state_scores, parent);
    return bind(parent);
  }

  @NonNull
  public static HudV2CommonGamePostStateScoresBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run left then right and stop at the first absent id, which is the one reported.
    missingId: {
      id = R.id.hud_left_team_score;
      TextView hudLeftTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (hudLeftTeamScore == null) {
        break missingId;
      }

      id = R.id.hud_right_team_score;
      TextView hudRightTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (hudRightTeamScore == null) {
        break missingId;
      }

      // No cast is applied, so any View holding both score ids is accepted as the root.
      return new HudV2CommonGamePostStateScoresBinding(rootView, hudLeftTeamScore, hudRightTeamScore);
    }
    // The exception text ends with the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
