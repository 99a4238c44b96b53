/*
 * Wraps an inflated championship layout whose root is a ConstraintLayout and keeps direct
 * references to its four named child views, so callers do not repeat lookups. Both inflate
 * overloads lead into bind. bind looks up each child by id in a fixed order, then either builds
 * the binding or throws with the first id it could not find.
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

public final class KnockoutBracketChampionshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView championName;

  @NonNull
  public final TextView champions;

  @NonNull
  public final ImageView championshipPromoImage;

  @NonNull
  public final CircleImageView championshipTeamLogo;

  private KnockoutBracketChampionshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView championName, @NonNull TextView champions,
      @NonNull ImageView championshipPromoImage, @NonNull CircleImageView championshipTeamLogo) {
    this.rootView = rootView;
    this.championName = championName;
    this.champions = champions;
    this.championshipPromoImage = championshipPromoImage;
    this.championshipTeamLogo = championshipTeamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnockoutBracketChampionshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that LayoutInflater returns the new layout root rather
   * than parent, then adds the view by hand when asked. If attachToParent is true and parent is
   * null, addView throws NullPointerException.
   */
  @NonNull
  public static KnockoutBracketChampionshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knockout_bracket_championship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnockoutBracketChampionshipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds that lookup's id.
    // For example, if champion_name is found but champions is not, the message names champions and
    // the last two ids are never checked.
    missingId: {
      id = R.id.champion_name;
      TextView championName = ViewBindings.findChildViewById(rootView, id);
      if (championName == null) {
        break missingId;
      }

      id = R.id.champions;
      TextView champions = ViewBindings.findChildViewById(rootView, id);
      if (champions == null) {
        break missingId;
      }

      id = R.id.championship_promo_image;
      ImageView championshipPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (championshipPromoImage == null) {
        break missingId;
      }

      id = R.id.championship_team_logo;
      CircleImageView championshipTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (championshipTeamLogo == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new KnockoutBracketChampionshipBinding((ConstraintLayout) rootView, championName,
          champions, championshipPromoImage, championshipTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
