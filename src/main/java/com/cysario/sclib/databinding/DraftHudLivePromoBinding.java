/*
 * Binds the draft_hud_live_promo layout, whose ConstraintLayout root carries one ImageView and one
 * TextView. inflate hands the inflated root to bind, which finds the image first and then the
 * text. It throws a NullPointerException naming whichever id is missing first.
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

import com.cysario.sclib.R;

public final class DraftHudLivePromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView draftPromoImage;

  @NonNull
  public final TextView draftPromoText;

  private DraftHudLivePromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView draftPromoImage, @NonNull TextView draftPromoText) {
    this.rootView = rootView;
    this.draftPromoImage = draftPromoImage;
    this.draftPromoText = draftPromoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftHudLivePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftHudLivePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind receives the
    // ConstraintLayout rather than the parent; the view is attached afterwards only on request.
    View root = inflater.inflate(R.layout.draft_hud_live_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftHudLivePromoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If draft_promo_image is missing, id still holds that id when the block is left, and
    // draft_promo_text is never looked up.
    missingId: {
      id = R.id.draft_promo_image;
      ImageView draftPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (draftPromoImage == null) {
        break missingId;
      }

      id = R.id.draft_promo_text;
      TextView draftPromoText = ViewBindings.findChildViewById(rootView, id);
      if (draftPromoText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DraftHudLivePromoBinding((ConstraintLayout) rootView, draftPromoImage,
          draftPromoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
