/*
 * Holds typed references to the views of the home_northstar_item layout, so callers can reach them
 * without their own lookups. inflate builds the tree from R.layout.home_northstar_item and hands
 * its root to bind; bind can also take a tree inflated elsewhere. bind resolves fourteen child IDs
 * in a fixed order, stops at the first one that is absent and throws with its resource name, and
 * otherwise passes every view to the private constructor. The object only stores these references
 * and never reassigns them after construction.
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

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class HomeNorthstarItemBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to ConstraintLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier ctaBarrier;

  @NonNull
  public final PrimeButton ctaPrimeButton;

  @NonNull
  public final ImageView northstarBackgroundImage;

  @NonNull
  public final TextView northstarBannerDescription;

  @NonNull
  public final TextView northstarBannerTitle;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a different object from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout northstarContainer;

  @NonNull
  public final Barrier northstarContentBarrier;

  @NonNull
  public final ImageView northstarCtaArrow;

  @NonNull
  public final FrameLayout northstarCtaBanner;

  @NonNull
  public final ConstraintLayout northstarCtaBannerLayout;

  @NonNull
  public final ContentMetaDataView northstarMetadata;

  @NonNull
  public final ContentOverflowMenuView northstarOverflowMenu;

  @NonNull
  public final ImageView northstarThumbnail;

  @NonNull
  public final TextView northstarTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private HomeNorthstarItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier ctaBarrier,
      @NonNull PrimeButton ctaPrimeButton, @NonNull ImageView northstarBackgroundImage,
      @NonNull TextView northstarBannerDescription, @NonNull TextView northstarBannerTitle,
      @NonNull ConstraintLayout northstarContainer, @NonNull Barrier northstarContentBarrier,
      @NonNull ImageView northstarCtaArrow, @NonNull FrameLayout northstarCtaBanner,
      @NonNull ConstraintLayout northstarCtaBannerLayout,
      @NonNull ContentMetaDataView northstarMetadata,
      @NonNull ContentOverflowMenuView northstarOverflowMenu,
      @NonNull ImageView northstarThumbnail, @NonNull TextView northstarTitle) {
    this.rootView = rootView;
    this.ctaBarrier = ctaBarrier;
    this.ctaPrimeButton = ctaPrimeButton;
    this.northstarBackgroundImage = northstarBackgroundImage;
    this.northstarBannerDescription = northstarBannerDescription;
    this.northstarBannerTitle = northstarBannerTitle;
    this.northstarContainer = northstarContainer;
    this.northstarContentBarrier = northstarContentBarrier;
    this.northstarCtaArrow = northstarCtaArrow;
    this.northstarCtaBanner = northstarCtaBanner;
    this.northstarCtaBannerLayout = northstarCtaBannerLayout;
    this.northstarMetadata = northstarMetadata;
    this.northstarOverflowMenu = northstarOverflowMenu;
    this.northstarThumbnail = northstarThumbnail;
    this.northstarTitle = northstarTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received; every public field points to a view
   * inside this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static HomeNorthstarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent set reaches parent.addView and throws NullPointerException.
   */
  @NonNull
  public static HomeNorthstarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so root is the layout's own top view
    // rather than the parent, while the parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.home_northstar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with ViewBindings.findChildViewById below rootView, and each result is cast
   * to its declared type on assignment, so a view with the right ID but another class throws
   * ClassCastException.
   */
  @NonNull
  public static HomeNorthstarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw with id still holding the ID that
    // failed; for example, if cta_barrier is found but cta_prime_button is not, the message names
    // cta_prime_button and no later IDs are tried.
    missingId: {
      id = R.id.cta_barrier;
      Barrier ctaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ctaBarrier == null) {
        break missingId;
      }

      id = R.id.cta_prime_button;
      PrimeButton ctaPrimeButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaPrimeButton == null) {
        break missingId;
      }

      id = R.id.northstar_background_image;
      ImageView northstarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (northstarBackgroundImage == null) {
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

      id = R.id.northstar_container;
      ConstraintLayout northstarContainer = ViewBindings.findChildViewById(rootView, id);
      if (northstarContainer == null) {
        break missingId;
      }

      id = R.id.northstar_content_barrier;
      Barrier northstarContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (northstarContentBarrier == null) {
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

      id = R.id.northstar_cta_banner_layout;
      ConstraintLayout northstarCtaBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (northstarCtaBannerLayout == null) {
        break missingId;
      }

      id = R.id.northstar_metadata;
      ContentMetaDataView northstarMetadata = ViewBindings.findChildViewById(rootView, id);
      if (northstarMetadata == null) {
        break missingId;
      }

      id = R.id.northstar_overflow_menu;
      ContentOverflowMenuView northstarOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (northstarOverflowMenu == null) {
        break missingId;
      }

      id = R.id.northstar_thumbnail;
      ImageView northstarThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (northstarThumbnail == null) {
        break missingId;
      }

      id = R.id.northstar_title;
      TextView northstarTitle = ViewBindings.findChildViewById(rootView, id);
      if (northstarTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast to ConstraintLayout
      // only at this point.
      return new HomeNorthstarItemBinding((ConstraintLayout) rootView, ctaBarrier, ctaPrimeButton,
          northstarBackgroundImage, northstarBannerDescription, northstarBannerTitle,
          northstarContainer, northstarContentBarrier, northstarCtaArrow, northstarCtaBanner,
          northstarCtaBannerLayout, northstarMetadata, northstarOverflowMenu, northstarThumbnail,
          northstarTitle);
    }
    // getResourceName gives the package:type/entry form, such as a name ending in
    // id/northstar_title, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
