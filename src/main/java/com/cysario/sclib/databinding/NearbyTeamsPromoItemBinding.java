/*
 * Binds the nearby_teams_promo_item layout, rooted in a ConstraintLayout, to four child fields: an
 * image, a divider held as a plain View, and two text views. inflate either attaches the new view
 * to parent or leaves it detached, and in both cases delegates to bind. bind resolves the children
 * in a fixed order and stops at the first one it cannot find. The binding stores these references
 * and nothing else.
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

public final class NearbyTeamsPromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as View, so the lookup accepts whatever widget carries this id without a cast.
   */
  @NonNull
  public final View nearbyTeamsPromoBottomDivider;

  @NonNull
  public final TextView nearbyTeamsPromoButton;

  @NonNull
  public final TextView nearbyTeamsPromoButtonDesc;

  private NearbyTeamsPromoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull View nearbyTeamsPromoBottomDivider,
      @NonNull TextView nearbyTeamsPromoButton, @NonNull TextView nearbyTeamsPromoButtonDesc) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nearbyTeamsPromoBottomDivider = nearbyTeamsPromoBottomDivider;
    this.nearbyTeamsPromoButton = nearbyTeamsPromoButton;
    this.nearbyTeamsPromoButtonDesc = nearbyTeamsPromoButtonDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyTeamsPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyTeamsPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.nearby_teams_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyTeamsPromoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A null lookup breaks out of this block and skips the return, leaving id set to the view that
    // was missing. For example, if the button description is absent, id is
    // R.id.nearby_teams_promo_button_desc and the exception names it.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nearby_teams_promo_bottom_divider;
      View nearbyTeamsPromoBottomDivider = rootView.findViewById(id);
      if (nearbyTeamsPromoBottomDivider == null) {
        break missingId;
      }

      // This id comes from a different R class than the layout and the other ids; it matches only
      // if the inflated layout uses the same int.
      id = com.handmark.sportcaster.R.id.nearby_teams_promo_button;
      TextView nearbyTeamsPromoButton = rootView.findViewById(id);
      if (nearbyTeamsPromoButton == null) {
        break missingId;
      }

      id = R.id.nearby_teams_promo_button_desc;
      TextView nearbyTeamsPromoButtonDesc = rootView.findViewById(id);
      if (nearbyTeamsPromoButtonDesc == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new NearbyTeamsPromoItemBinding((ConstraintLayout) rootView, imageView,
          nearbyTeamsPromoBottomDivider, nearbyTeamsPromoButton, nearbyTeamsPromoButtonDesc);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
