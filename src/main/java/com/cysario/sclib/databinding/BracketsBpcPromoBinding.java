/*
 * Gives typed access to a promo card whose root is a MaterialCardView holding a title, a
 * description, a logo and a PrimeButton. inflate creates the card without attaching it, optionally
 * adds it to the parent, then bind finds the four children by ID in a fixed order. The first child
 * not found stops binding, and its resource name is reported in a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class BracketsBpcPromoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bracketsBpcPromoDescription;

  @NonNull
  public final TextView bracketsBpcPromoTitle;

  @NonNull
  public final PrimeButton createEntryButton;

  @NonNull
  public final ImageView logo;

  private BracketsBpcPromoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bracketsBpcPromoDescription, @NonNull TextView bracketsBpcPromoTitle,
      @NonNull PrimeButton createEntryButton, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.bracketsBpcPromoDescription = bracketsBpcPromoDescription;
    this.bracketsBpcPromoTitle = bracketsBpcPromoTitle;
    this.createEntryButton = createEntryButton;
    this.logo = logo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsBpcPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsBpcPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params for the root,
    // while the attach decision is left to addView below.
    View root = inflater.inflate(R.layout.brackets_bpc_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched under rootView; id keeps the last ID tried so the error can name the
   * missing view.
   */
  @NonNull
  public static BracketsBpcPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brackets_bpc_promo_description;
      TextView bracketsBpcPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (bracketsBpcPromoDescription == null) {
        break missingId;
      }

      id = R.id.brackets_bpc_promo_title;
      TextView bracketsBpcPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketsBpcPromoTitle == null) {
        break missingId;
      }

      id = R.id.create_entry_button;
      PrimeButton createEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (createEntryButton == null) {
        break missingId;
      }

      // Looked up by the plain ID logo, which BracketsBpmPromoBinding also uses; each binding
      // searches only below its own root, so the lookup finds the logo inside this card.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root cast happens only after all children are found; a root that is not a
      // MaterialCardView throws ClassCastException here.
      return new BracketsBpcPromoBinding((MaterialCardView) rootView, bracketsBpcPromoDescription,
          bracketsBpcPromoTitle, createEntryButton, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
