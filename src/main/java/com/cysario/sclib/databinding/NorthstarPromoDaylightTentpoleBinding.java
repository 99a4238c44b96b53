/*
 * Gives typed access to the eight views of the northstar_promo_daylight_tentpole layout, rooted at
 * a ConstraintLayout. These are a constraint Barrier, a PrimeButton, title and description texts,
 * an arrow, a thumbnail, a FrameLayout banner and a ConstraintLayout banner layout. Instances come
 * only from bind, called directly or through an inflate overload. bind checks each id in field
 * order and throws on the first missing one, so every field of a returned binding is set.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NorthstarPromoDaylightTentpoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the views it references
   * and draws nothing, yet bind requires it like any drawn view.
   */
  @NonNull
  public final Barrier ctaBarrier;

  @NonNull
  public final PrimeButton ctaPrimeButton;

  @NonNull
  public final TextView northstarBannerDescription;

  @NonNull
  public final TextView northstarBannerTitle;

  @NonNull
  public final ImageView northstarCtaArrow;

  @NonNull
  public final FrameLayout northstarCtaBanner;

  @NonNull
  public final ConstraintLayout northstarCtaBannerLayout;

  @NonNull
  public final ImageView northstarThumbnail;

  /**
   * Reached only from bind after all eight lookups succeed, so each argument is a real view from
   * the inflated tree.
   */
  private NorthstarPromoDaylightTentpoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier ctaBarrier, @NonNull PrimeButton ctaPrimeButton,
      @NonNull TextView northstarBannerDescription, @NonNull TextView northstarBannerTitle,
      @NonNull ImageView northstarCtaArrow, @NonNull FrameLayout northstarCtaBanner,
      @NonNull ConstraintLayout northstarCtaBannerLayout, @NonNull ImageView northstarThumbnail) {
    this.rootView = rootView;
    this.ctaBarrier = ctaBarrier;
    this.ctaPrimeButton = ctaPrimeButton;
    this.northstarBannerDescription = northstarBannerDescription;
    this.northstarBannerTitle = northstarBannerTitle;
    this.northstarCtaArrow = northstarCtaArrow;
    this.northstarCtaBanner = northstarCtaBanner;
    this.northstarCtaBannerLayout = northstarCtaBannerLayout;
    this.northstarThumbnail = northstarThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorthstarPromoDaylightTentpoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorthstarPromoDaylightTentpoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false hands bind the layout's own root instead of parent; attaching by hand
    // afterwards means attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.northstar_promo_daylight_tentpole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorthstarPromoDaylightTentpoleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cta_barrier;
      // Checked first, so a layout without cta_barrier fails bind before any other view is looked
      // at, and the message names cta_barrier.
      Barrier ctaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ctaBarrier == null) {
        break missingId;
      }

      id = R.id.cta_prime_button;
      PrimeButton ctaPrimeButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaPrimeButton == null) {
        break missingId;
      }

      id = R.id.northstar_banner_description;
      TextView northstarBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (northstarBannerDescription == null) {
        break missingId;
      }

      id = R.id.northstar_banner_title;
      TextView northstarBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (northstarBannerTitle == null) {
        break missingId;
      }

      id = R.id.northstar_cta_arrow;
      ImageView northstarCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (northstarCtaArrow == null) {
        break missingId;
      }

      id = R.id.northstar_cta_banner;
      FrameLayout northstarCtaBanner = ViewBindings.findChildViewById(rootView, id);
      if (northstarCtaBanner == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each child of the root, so this view is found at
      // any depth below the root, not only as a direct child.
      id = R.id.northstar_cta_banner_layout;
      ConstraintLayout northstarCtaBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (northstarCtaBannerLayout == null) {
        break missingId;
      }

      id = R.id.northstar_thumbnail;
      ImageView northstarThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (northstarThumbnail == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all eight lookups pass.
      return new NorthstarPromoDaylightTentpoleBinding((ConstraintLayout) rootView, ctaBarrier,
          ctaPrimeButton, northstarBannerDescription, northstarBannerTitle, northstarCtaArrow,
          northstarCtaBanner, northstarCtaBannerLayout, northstarThumbnail);
    }
    // If every view up to northstar_cta_banner is found but northstar_cta_banner_layout is not, id
    // was last set to that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
