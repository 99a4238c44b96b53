/*
 * Gives typed access to the large promo card: a FrameLayout root holding a close icon, a
 * constraint Barrier, a PercentageCropImageView, a CardView, a call-to-action button with an arrow
 * icon, and a title. bind looks up seven children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The root itself fills northstarLargeLayout.
 * inflate routes every new view through bind, and ScoresNorthstarPromoBinding calls bind directly
 * on the view it finds for its large include.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class ScoresNorthstarPromoLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView northstarLargeClose;

  @NonNull
  public final Barrier northstarLargeCtaBarrier;

  @NonNull
  public final PercentageCropImageView northstarLargeImage;

  /**
   * Same object as rootView and getRoot(); no child lookup backs this field.
   */
  @NonNull
  public final FrameLayout northstarLargeLayout;

  @NonNull
  public final CardView northstarLargeLayoutCardview;

  @NonNull
  public final AppCompatButton northstarPromoCtaLarge;

  @NonNull
  public final ImageView northstarPromoCtaLargeArrow;

  @NonNull
  public final TextView northstarPromoTitleLarge;

  private ScoresNorthstarPromoLargeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView northstarLargeClose, @NonNull Barrier northstarLargeCtaBarrier,
      @NonNull PercentageCropImageView northstarLargeImage,
      @NonNull FrameLayout northstarLargeLayout, @NonNull CardView northstarLargeLayoutCardview,
      @NonNull AppCompatButton northstarPromoCtaLarge,
      @NonNull ImageView northstarPromoCtaLargeArrow, @NonNull TextView northstarPromoTitleLarge) {
    this.rootView = rootView;
    this.northstarLargeClose = northstarLargeClose;
    this.northstarLargeCtaBarrier = northstarLargeCtaBarrier;
    this.northstarLargeImage = northstarLargeImage;
    this.northstarLargeLayout = northstarLargeLayout;
    this.northstarLargeLayoutCardview = northstarLargeLayoutCardview;
    this.northstarPromoCtaLarge = northstarPromoCtaLarge;
    this.northstarPromoCtaLargeArrow = northstarPromoCtaLargeArrow;
    this.northstarPromoTitleLarge = northstarPromoTitleLarge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresNorthstarPromoLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresNorthstarPromoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout params here; adding it to parent is done separately below
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.scores_northstar_promo_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresNorthstarPromoLargeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the missing one.
    int id;
    // The order of lookups decides which id the error reports when several views are missing:
    // close is checked first, title last.
    missingId: {
      id = R.id.northstar_large_close;
      ImageView northstarLargeClose = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeClose == null) {
        break missingId;
      }

      id = R.id.northstar_large_cta_barrier;
      // Though a Barrier is a ConstraintLayout helper rather than a visible widget, it is still
      // required; its absence fails the bind like any other view.
      Barrier northstarLargeCtaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeCtaBarrier == null) {
        break missingId;
      }

      id = R.id.northstar_large_image;
      PercentageCropImageView northstarLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeImage == null) {
        break missingId;
      }

      // No lookup and no break: the root fills this field directly, so it can never be the
      // reported missing id, and the cast fails with ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout northstarLargeLayout = (FrameLayout) rootView;

      id = R.id.northstar_large_layout_cardview;
      CardView northstarLargeLayoutCardview = ViewBindings.findChildViewById(rootView, id);
      if (northstarLargeLayoutCardview == null) {
        break missingId;
      }

      id = R.id.northstar_promo_cta_large;
      AppCompatButton northstarPromoCtaLarge = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups found their views; the root is passed twice, as
      // rootView and as northstarLargeLayout.
      return new ScoresNorthstarPromoLargeBinding((FrameLayout) rootView, northstarLargeClose,
          northstarLargeCtaBarrier, northstarLargeImage, northstarLargeLayout,
          northstarLargeLayoutCardview, northstarPromoCtaLarge, northstarPromoCtaLargeArrow,
          northstarPromoTitleLarge);
    }
    // Example: close, barrier and image exist but the card view does not, so id holds
    // northstar_large_layout_cardview and the message names that resource, not any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
