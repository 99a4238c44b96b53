/*
 * Holds typed references to the more_promo_has_teams_layout root and to its chevron image,
 * description text and logo image. inflate builds the layout and passes the root to bind. bind
 * looks up the three children by id in declaration order and calls the private constructor only
 * when all are found. Otherwise it throws a NullPointerException naming the first absent id. The
 * field names and ids match MorePromoNoTeamsLayoutBinding; only the inflated layout differs.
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

public final class MorePromoHasTeamsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreBracketsPromoChevron;

  @NonNull
  public final TextView moreBracketsPromoDescription;

  @NonNull
  public final ImageView morePromoBracketGamesLogo;

  private MorePromoHasTeamsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreBracketsPromoChevron,
      @NonNull TextView moreBracketsPromoDescription,
      @NonNull ImageView morePromoBracketGamesLogo) {
    this.rootView = rootView;
    this.moreBracketsPromoChevron = moreBracketsPromoChevron;
    this.moreBracketsPromoDescription = moreBracketsPromoDescription;
    this.morePromoBracketGamesLogo = morePromoBracketGamesLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's own layout_ attributes produce no layout parameters, and the
   * view stays detached for the caller to place.
   */
  @NonNull
  public static MorePromoHasTeamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePromoHasTeamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value, so bind receives the layout root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.more_promo_has_teams_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePromoHasTeamsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run chevron, description, logo. When several are absent only the first is reported,
    // because the block is left at that point.
    missingId: {
      id = R.id.more_brackets_promo_chevron;
      ImageView moreBracketsPromoChevron = ViewBindings.findChildViewById(rootView, id);
      if (moreBracketsPromoChevron == null) {
        break missingId;
      }

      id = R.id.more_brackets_promo_description;
      TextView moreBracketsPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (moreBracketsPromoDescription == null) {
        break missingId;
      }

      id = R.id.more_promo_bracket_games_logo;
      ImageView morePromoBracketGamesLogo = ViewBindings.findChildViewById(rootView, id);
      if (morePromoBracketGamesLogo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new MorePromoHasTeamsLayoutBinding((ConstraintLayout) rootView,
          moreBracketsPromoChevron, moreBracketsPromoDescription, morePromoBracketGamesLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
