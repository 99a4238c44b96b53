/*
 * Gives typed access to the northstar_promo_large layout, rooted at a ConstraintLayout, and serves
 * as the large half of NorthstarPromoBinding, whose bind passes it an included root. bind checks
 * eight ids in order and throws on the first missing one. The ninth view, northstarLargeLayout, is
 * not looked up: it is the root itself, so it and getRoot return the same object. Ids such as
 * background_image also appear in NorthstarPromoSmallBinding, but each search stays under the root
 * it is given, so the two includes never pick up each other's views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NorthstarPromoLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView northstarLargeClose;

  @NonNull
  public final Barrier northstarLargeCtaBarrier;

  @NonNull
  public final PercentageCropImageView northstarLargeImage;

  @NonNull
  public final ConstraintLayout northstarLargeLayout;

  /**
   * Declared as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View northstarLargeTopScrimOverThumbnail;

  @NonNull
  public final PrimeButton northstarPromoCtaLarge;

  @NonNull
  public final ImageView northstarPromoCtaLargeArrow;

  @NonNull
  public final TextView northstarPromoTitleLarge;

  /**
   * bind passes the root both as rootView and as northstarLargeLayout, so these two refer to one
   * object and changes made through either show in both.
   */
  private NorthstarPromoLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView northstarLargeClose,
      @NonNull Barrier northstarLargeCtaBarrier, @NonNull PercentageCropImageView northstarLargeImage,
      @NonNull ConstraintLayout northstarLargeLayout, @NonNull View northstarLargeTopScrimOverThumbnail,
      @NonNull PrimeButton northstarPromoCtaLarge, @NonNull ImageView northstarPromoCtaLargeArrow,
      @NonNull TextView northstarPromoTitleLarge) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.northstarLargeClose = northstarLargeClose;
    this.northstarLargeCtaBarrier = northstarLargeCtaBarrier;
    this.northstarLargeImage = northstarLargeImage;
    this.northstarLargeLayout = northstarLargeLayout;
    this.northstarLargeTopScrimOverThumbnail = northstarLargeTopScrimOverThumbnail;
    this.northstarPromoCtaLarge = northstarPromoCtaLarge;
    this.northstarPromoCtaLargeArrow = northstarPromoCtaLargeArrow;
    this.northstarPromoTitleLarge = northstarPromoTitleLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorthstarPromoLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorthstarPromoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.northstar_promo_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorthstarPromoLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // background_image is also an id in the small promo; this lookup only finds the view under
      // this binding's own root.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.northstar_large_close;
      ImageView northstarLargeClose = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeClose == null) {
        break missingId;
      }

      id = R.id.northstar_large_cta_barrier;
      Barrier northstarLargeCtaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeCtaBarrier == null) {
        break missingId;
      }

      id = R.id.northstar_large_image;
      PercentageCropImageView northstarLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeImage == null) {
        break missingId;
      }

      // The cast is done here, so a root that is not a ConstraintLayout throws ClassCastException
      // at this step, after the first four lookups succeed and before the scrim is checked.
      ConstraintLayout northstarLargeLayout = (ConstraintLayout) rootView;

      id = R.id.northstar_large_top_scrim_over_thumbnail;
      View northstarLargeTopScrimOverThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeTopScrimOverThumbnail == null) {
        break missingId;
      }

      id = R.id.northstar_promo_cta_large;
      PrimeButton northstarPromoCtaLarge = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoCtaLarge == null) {
        break missingId;
      }

      id = R.id.northstar_promo_cta_large_arrow;
      ImageView northstarPromoCtaLargeArrow = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoCtaLargeArrow == null) {
        break missingId;
      }

      id = R.id.northstar_promo_title_large;
      TextView northstarPromoTitleLarge = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoTitleLarge == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it is the same object as
      // northstarLargeLayout.
      return new NorthstarPromoLargeBinding((ConstraintLayout) rootView, backgroundImage,
          northstarLargeClose, northstarLargeCtaBarrier, northstarLargeImage, northstarLargeLayout,
          northstarLargeTopScrimOverThumbnail, northstarPromoCtaLarge, northstarPromoCtaLargeArrow,
          northstarPromoTitleLarge);
    }
    // If the first four views are found but northstar_large_top_scrim_over_thumbnail is not, id
    // was last set to that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
