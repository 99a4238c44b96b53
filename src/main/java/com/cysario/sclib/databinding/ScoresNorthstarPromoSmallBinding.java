/*
 * Wraps the scores_northstar_promo_small layout and exposes its ConstraintLayout root plus six
 * required children as final fields, including two custom widget types from com.cydevia.widget.
 * The inflate overloads inflate the layout, optionally attach it, and call bind. bind resolves the
 * six ids in field order and either constructs the binding or throws naming the first missing id.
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

import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.scores_northstar_promo_small, whose root must be a ConstraintLayout.
 */
public final class ScoresNorthstarPromoSmallBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout instead of LinearLayout, so the cast in bind requires the layout root
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view class sits under northstar_small_layout is accepted;
   * only its absence fails bind.
   */
  @NonNull
  public final View northstarSmallLayout;

  /**
   * Typed as the custom PercentageCropImageView, so bind's lookup fails with ClassCastException if
   * the layout supplies a different class under this id.
   */
  @NonNull
  public final PercentageCropImageView northstarPromoThumbnail;

  @NonNull
  public final TextView northstarPromoTitleDesc;

  @NonNull
  public final PrimeButton northstarPromoCta;

  @NonNull
  public final ImageView northstarPromoCtaArrow;

  @NonNull
  public final ImageView northstarSmallClose;

  private ScoresNorthstarPromoSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View northstarSmallLayout, @NonNull PercentageCropImageView northstarPromoThumbnail,
      @NonNull TextView northstarPromoTitleDesc, @NonNull PrimeButton northstarPromoCta,
      @NonNull ImageView northstarPromoCtaArrow, @NonNull ImageView northstarSmallClose) {
    this.rootView = rootView;
    this.northstarSmallLayout = northstarSmallLayout;
    this.northstarPromoThumbnail = northstarPromoThumbnail;
    this.northstarPromoTitleDesc = northstarPromoTitleDesc;
    this.northstarPromoCta = northstarPromoCta;
    this.northstarPromoCtaArrow = northstarPromoCtaArrow;
    this.northstarSmallClose = northstarSmallClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresNorthstarPromoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root stays detached until the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresNorthstarPromoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is held false so the returned root is this layout's own ConstraintLayout rather than
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.scores_northstar_promo_small, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresNorthstarPromoSmallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // First of six lookups; because the type here is View, this step can fail only by returning
      // null.
      id = R.id.northstar_small_layout;
      View northstarSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (northstarSmallLayout == null) {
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

      id = R.id.northstar_promo_cta;
      // PrimeButton is inferred as the lookup type, so a view of another class under
      // northstar_promo_cta throws ClassCastException.
      PrimeButton northstarPromoCta = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoCta == null) {
        break missingId;
      }

      id = R.id.northstar_promo_cta_arrow;
      ImageView northstarPromoCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoCtaArrow == null) {
        break missingId;
      }

      id = R.id.northstar_small_close;
      ImageView northstarSmallClose = ViewBindings.findChildViewById(rootView, id);
      if (northstarSmallClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ScoresNorthstarPromoSmallBinding((ConstraintLayout) rootView, northstarSmallLayout,
          northstarPromoThumbnail, northstarPromoTitleDesc, northstarPromoCta,
          northstarPromoCtaArrow, northstarSmallClose);
    }
    // Worked case: if northstar_promo_cta is missing, the first three lookups pass, the fourth
    // breaks out with id left at R.id.northstar_promo_cta, and its resource name is resolved for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
