/*
 * Gives typed access to the button, texts and image of the picks_create_pool_promo layout, whose
 * root is a ConstraintLayout. The one-argument inflate delegates to the three-argument one, which
 * inflates without attaching, adds the root to parent only on request and passes it to bind. bind
 * checks four child ids in order and throws a NullPointerException with the first missing id's
 * name, so a returned binding holds no null views.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksCreatePoolPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind's assignment casts the found view to this button type, so a view of another type with
   * this id throws ClassCastException.
   */
  @NonNull
  public final PrimeButton createPoolButton;

  @NonNull
  public final TextView createPoolPromoDescription;

  @NonNull
  public final ImageView createPoolPromoImage;

  @NonNull
  public final TextView createPoolPromoTitle;

  private PicksCreatePoolPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton createPoolButton, @NonNull TextView createPoolPromoDescription,
      @NonNull ImageView createPoolPromoImage, @NonNull TextView createPoolPromoTitle) {
    this.rootView = rootView;
    this.createPoolButton = createPoolButton;
    this.createPoolPromoDescription = createPoolPromoDescription;
    this.createPoolPromoImage = createPoolPromoImage;
    this.createPoolPromoTitle = createPoolPromoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksCreatePoolPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root gets no LayoutParams from a container
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksCreatePoolPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed; addView does the attaching so the method still gets the inflated
    // root back instead of parent.
    View root = inflater.inflate(R.layout.picks_create_pool_promo, parent, false);
    // A null parent with attachToParent true throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksCreatePoolPromoBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.create_pool_button;
      PrimeButton createPoolButton = ViewBindings.findChildViewById(rootView, id);
      if (createPoolButton == null) {
        break missingId;
      }

      id = R.id.create_pool_promo_description;
      TextView createPoolPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (createPoolPromoDescription == null) {
        break missingId;
      }

      id = R.id.create_pool_promo_image;
      ImageView createPoolPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (createPoolPromoImage == null) {
        break missingId;
      }

      id = R.id.create_pool_promo_title;
      TextView createPoolPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (createPoolPromoTitle == null) {
        break missingId;
      }

      // Cast of the root; a root of another type throws ClassCastException, not the missing-view
      // exception.
      return new PicksCreatePoolPromoBinding((ConstraintLayout) rootView, createPoolButton,
          createPoolPromoDescription, createPoolPromoImage, createPoolPromoTitle);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
