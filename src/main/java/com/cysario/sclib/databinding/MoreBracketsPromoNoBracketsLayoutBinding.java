/*
 * Wraps a ConstraintLayout promo row with a chevron ImageView, a description TextView and a logo
 * ImageView, for a layout resource separate from the has-brackets variant. The fields and lookups
 * match that variant, but the two classes are unrelated types apart from ViewBinding, so code
 * handling both cannot share one field type. inflate always routes through bind, which validates
 * every child before construction.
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

import com.cysario.sclib.R;

public final class MoreBracketsPromoNoBracketsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreBracketsPromoChevron;

  @NonNull
  public final TextView moreBracketsPromoDescription;

  @NonNull
  public final ImageView morePromoBracketGamesLogo;

  private MoreBracketsPromoNoBracketsLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static MoreBracketsPromoNoBracketsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false. The
    // caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBracketsPromoNoBracketsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the has-brackets variant. The view is still inflated
    // detached, with parent used only for layout params.
    View root = inflater.inflate(R.layout.more_brackets_promo_no_brackets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBracketsPromoNoBracketsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The first break taken decides the id in the message. Lookups run chevron, then description,
    // then logo.
    missingId: {
      // This id comes from this package's R class, while the next two come from the other R class.
      id = R.id.more_brackets_promo_chevron;
      ImageView moreBracketsPromoChevron = rootView.findViewById(id);
      if (moreBracketsPromoChevron == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_brackets_promo_description;
      TextView moreBracketsPromoDescription = rootView.findViewById(id);
      if (moreBracketsPromoDescription == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_promo_bracket_games_logo;
      ImageView morePromoBracketGamesLogo = rootView.findViewById(id);
      if (morePromoBracketGamesLogo == null) {
        break missingId;
      }

      // Constructed only after every lookup returned a non-null view. The root must be a
      // ConstraintLayout or the cast throws.
      return new MoreBracketsPromoNoBracketsLayoutBinding((ConstraintLayout) rootView,
          moreBracketsPromoChevron, moreBracketsPromoDescription, morePromoBracketGamesLogo);
    }
    // id still holds the failing lookup's value. For example, a missing logo gives the resource
    // name of more_promo_bracket_games_logo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
