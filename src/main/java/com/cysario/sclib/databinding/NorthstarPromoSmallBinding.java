/*
 * Gives typed access to the northstar_promo_small layout, rooted at a ConstraintLayout, and serves
 * as the small half of NorthstarPromoBinding, whose bind passes it an included root. bind checks
 * eight ids in field order and throws on the first missing one. The ninth field,
 * northstarSmallLayout, is the root itself, not a looked-up child. The background_image id is
 * shared with NorthstarPromoLargeBinding, but each binding searches only under its own root, so
 * the two stay apart.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NorthstarPromoSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final PrimeButton northstarPromoCta;

  @NonNull
  public final ImageView northstarPromoCtaArrow;

  @NonNull
  public final PercentageCropImageView northstarPromoThumbnail;

  @NonNull
  public final TextView northstarPromoTitleDesc;

  @NonNull
  public final ImageView northstarSmallClose;

  /**
   * Holds the root itself, the same object getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout northstarSmallLayout;

  @NonNull
  public final FrameLayout smallPromoCtaLayout;

  /**
   * bind passes the root twice, as rootView and as northstarSmallLayout, so both parameters
   * receive one object.
   */
  private NorthstarPromoSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View centerPoint,
      @NonNull PrimeButton northstarPromoCta, @NonNull ImageView northstarPromoCtaArrow,
      @NonNull PercentageCropImageView northstarPromoThumbnail,
      @NonNull TextView northstarPromoTitleDesc, @NonNull ImageView northstarSmallClose,
      @NonNull ConstraintLayout northstarSmallLayout, @NonNull FrameLayout smallPromoCtaLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.centerPoint = centerPoint;
    this.northstarPromoCta = northstarPromoCta;
    this.northstarPromoCtaArrow = northstarPromoCtaArrow;
    this.northstarPromoThumbnail = northstarPromoThumbnail;
    this.northstarPromoTitleDesc = northstarPromoTitleDesc;
    this.northstarSmallClose = northstarSmallClose;
    this.northstarSmallLayout = northstarSmallLayout;
    this.smallPromoCtaLayout = smallPromoCtaLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorthstarPromoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorthstarPromoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.northstar_promo_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorthstarPromoSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searched only under this binding's root, so the large promo's background_image, when both
      // are included in NorthstarPromoBinding, is never returned here.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.northstar_promo_cta;
      PrimeButton northstarPromoCta = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoCta == null) {
        break missingId;
      }

      id = R.id.northstar_promo_cta_arrow;
      ImageView northstarPromoCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoCtaArrow == null) {
        break missingId;
      }

      id = R.id.northstar_promo_thumbnail;
      PercentageCropImageView northstarPromoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoThumbnail == null) {
        break missingId;
      }

      id = R.id.northstar_promo_title_desc;
      TextView northstarPromoTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoTitleDesc == null) {
        break missingId;
      }

      id = R.id.northstar_small_close;
      ImageView northstarSmallClose = ViewBindings.findChildViewById(rootView, id);
      if (northstarSmallClose == null) {
        break missingId;
      }

      // The cast is done here, so a root that is not a ConstraintLayout throws ClassCastException
      // after the first seven lookups pass and before small_promo_cta_layout is checked.
      ConstraintLayout northstarSmallLayout = (ConstraintLayout) rootView;

      // The only lookup after the root cast; if it fails, the message names small_promo_cta_layout
      // even though every earlier view was found.
      id = R.id.small_promo_cta_layout;
      FrameLayout smallPromoCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallPromoCtaLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView and is the same object as northstarSmallLayout.
      return new NorthstarPromoSmallBinding((ConstraintLayout) rootView, backgroundImage,
          centerPoint, northstarPromoCta, northstarPromoCtaArrow, northstarPromoThumbnail,
          northstarPromoTitleDesc, northstarSmallClose, northstarSmallLayout, smallPromoCtaLayout);
    }
    // If background_image is found but center_point is not, id was last set to center_point's id,
    // so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
