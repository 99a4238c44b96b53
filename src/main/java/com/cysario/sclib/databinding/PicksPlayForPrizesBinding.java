/*
 * Binds the picks_play_for_prizes layout to a holder of direct view references. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each child by ID,
 * checks the required ones and packs them into one immutable object, so callers read fields
 * instead of calling findViewById again. The root must be a ConstraintLayout. Only the barrier may
 * be absent; any other missing child stops binding with an exception that names it.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksPlayForPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check it before use;
   * every other field is guaranteed non-null by bind.
   */
  @Nullable
  public final Barrier picksImageDescriptionBottom;

  @NonNull
  public final PrimeButton playForPrizesButton1;

  @NonNull
  public final PrimeButton playForPrizesButton2;

  @NonNull
  public final TextView playForPrizesDescription;

  @NonNull
  public final ImageView playForPrizesPromoImage;

  @NonNull
  public final TextView playForPrizesTitle;

  /**
   * Only bind calls this, after every required argument has passed its null check, and the fields
   * are final, so the references stay fixed for the binding's life.
   */
  private PicksPlayForPrizesBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier picksImageDescriptionBottom, @NonNull PrimeButton playForPrizesButton1,
      @NonNull PrimeButton playForPrizesButton2, @NonNull TextView playForPrizesDescription,
      @NonNull ImageView playForPrizesPromoImage, @NonNull TextView playForPrizesTitle) {
    this.rootView = rootView;
    this.picksImageDescriptionBottom = picksImageDescriptionBottom;
    this.playForPrizesButton1 = playForPrizesButton1;
    this.playForPrizesButton2 = playForPrizesButton2;
    this.playForPrizesDescription = playForPrizesDescription;
    this.playForPrizesPromoImage = playForPrizesPromoImage;
    this.playForPrizesTitle = playForPrizesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPlayForPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes and gives it no
    // LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPlayForPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below. A given parent still lets the inflater
    // build matching LayoutParams, and the view is added only once.
    View root = inflater.inflate(R.layout.picks_play_for_prizes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPlayForPrizesBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // Every break below leaves id holding the ID of the first required view that was not found. A
    // new required lookup must set id before its null check, or the message would name the wrong
    // view.
    missingId: {
      // Optional view: may be absent in some layout variants.
      Barrier picksImageDescriptionBottom = ViewBindings.findChildViewById(rootView,
          R.id.picks_image_description_bottom);

      // Lookups run in this order and stop at the first miss. If both buttons were missing, the
      // error would name play_for_prizes_button_1 only.
      id = R.id.play_for_prizes_button_1;
      PrimeButton playForPrizesButton1 = ViewBindings.findChildViewById(rootView, id);
      if (playForPrizesButton1 == null) {
        break missingId;
      }

      id = R.id.play_for_prizes_button_2;
      PrimeButton playForPrizesButton2 = ViewBindings.findChildViewById(rootView, id);
      if (playForPrizesButton2 == null) {
        break missingId;
      }

      id = R.id.play_for_prizes_description;
      TextView playForPrizesDescription = ViewBindings.findChildViewById(rootView, id);
      if (playForPrizesDescription == null) {
        break missingId;
      }

      id = R.id.play_for_prizes_promo_image;
      ImageView playForPrizesPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (playForPrizesPromoImage == null) {
        break missingId;
      }

      id = R.id.play_for_prizes_title;
      TextView playForPrizesTitle = ViewBindings.findChildViewById(rootView, id);
      if (playForPrizesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
      // barrier is passed through even when it is null.
      return new PicksPlayForPrizesBinding((ConstraintLayout) rootView,
          picksImageDescriptionBottom, playForPrizesButton1, playForPrizesButton2,
          playForPrizesDescription, playForPrizesPromoImage, playForPrizesTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
