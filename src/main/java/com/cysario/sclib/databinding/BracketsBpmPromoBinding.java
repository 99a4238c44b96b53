/*
 * Gives typed access to a card layout rooted at a MaterialCardView with a title, a description, a
 * logo and startPoolButton. inflate builds the card detached, adds it to the parent only on
 * request, and hands it to bind. bind resolves the four children by ID and fails on the first
 * absent one, naming its resource.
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

public final class BracketsBpmPromoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final PrimeButton startPoolButton;

  @NonNull
  public final TextView title;

  private BracketsBpmPromoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView description, @NonNull ImageView logo, @NonNull PrimeButton startPoolButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.startPoolButton = startPoolButton;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsBpmPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsBpmPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the card itself; when attachToParent is
    // true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.brackets_bpm_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsBpmPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is description, logo, startPoolButton, title; if both logo and title were
      // missing, the error would name logo because it is tried first.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.start_pool_button;
      PrimeButton startPoolButton = ViewBindings.findChildViewById(rootView, id);
      if (startPoolButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BracketsBpmPromoBinding((MaterialCardView) rootView, description, logo,
          startPoolButton, title);
    }
    // getResourceName turns the int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
