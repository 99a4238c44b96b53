/*
 * Wraps a ConstraintLayout promo row with a chevron ImageView, a description TextView and a logo
 * ImageView. The inflate paths create the layout detached, optionally add it to a parent, and pass
 * it to bind. bind checks the three children in order and either builds the binding or throws
 * naming the first id it could not find.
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

public final class MoreBracketsPromoHasBracketsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreBracketsPromoChevron;

  @NonNull
  public final TextView moreBracketsPromoDescription;

  @NonNull
  public final ImageView morePromoBracketGamesLogo;

  private MoreBracketsPromoHasBracketsLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static MoreBracketsPromoHasBracketsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root has no parent and no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBracketsPromoHasBracketsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflate time, so the view returned here is this layout's root
    // rather than the parent. That is the view bind expects.
    View root = inflater.inflate(R.layout.more_brackets_promo_has_brackets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBracketsPromoHasBracketsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The three ids come from two different R classes: the chevron id from this package's R, the
    // description and logo ids from the other R class. The lookups themselves are identical.
    missingId: {
      // The chevron is checked first. If it is missing, neither of the later lookups runs.
      id = R.id.more_brackets_promo_chevron;
      ImageView moreBracketsPromoChevron = rootView.findViewById(id);
      if (moreBracketsPromoChevron == null) {
        break missingId;
      }

      // Only reached after the chevron lookup succeeded. On a failure here, id names the
      // description view, not the chevron.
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

      // All three children were found. The ConstraintLayout cast throws ClassCastException if the
      // root is another type.
      return new MoreBracketsPromoHasBracketsLayoutBinding((ConstraintLayout) rootView,
          moreBracketsPromoChevron, moreBracketsPromoDescription, morePromoBracketGamesLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
