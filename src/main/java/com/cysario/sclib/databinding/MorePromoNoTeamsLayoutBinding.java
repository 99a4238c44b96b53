/*
 * Gives typed access to the more_promo_no_teams_layout root and its three children: two ImageViews
 * and a TextView. Both inflate overloads funnel into bind. bind checks each child id in turn and
 * builds the instance only once all three exist. It uses the same ids and field names as
 * MorePromoHasTeamsLayoutBinding, so both bindings expose an identical set of fields over
 * different layouts.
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

public final class MorePromoNoTeamsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreBracketsPromoChevron;

  @NonNull
  public final TextView moreBracketsPromoDescription;

  @NonNull
  public final ImageView morePromoBracketGamesLogo;

  private MorePromoNoTeamsLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * Equivalent to inflate(inflater, null, false): no parent, no attaching, and no layout
   * parameters from a parent.
   */
  @NonNull
  public static MorePromoNoTeamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePromoNoTeamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, and attaching is done by addView below. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.more_promo_no_teams_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePromoNoTeamsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id must be set before each lookup so the error path after the block reports the lookup that
    // failed. Example: with the chevron and description present but the logo absent, id ends at
    // R.id.more_promo_bracket_games_logo.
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

      return new MorePromoNoTeamsLayoutBinding((ConstraintLayout) rootView,
          moreBracketsPromoChevron, moreBracketsPromoDescription, morePromoBracketGamesLogo);
    }
    // Only a break reaches this line. The resource name is resolved from the root's Resources, so
    // the message shows the view id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
