/*
 * Binds promo_unit_event, a ConstraintLayout card with a logo, a title, two description lines and
 * an external-link arrow. inflate creates the tree and calls bind, which searches for five
 * children in order, takes the root itself as promoUnitEventLayout, and either returns the full
 * binding or throws naming the first absent id.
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

public final class PromoUnitEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView externalLinkArrow;

  @NonNull
  public final TextView promoUnitEventDescription1;

  @NonNull
  public final TextView promoUnitEventDescription2;

  /**
   * The same ConstraintLayout that getRoot() returns, under a second name.
   */
  @NonNull
  public final ConstraintLayout promoUnitEventLayout;

  @NonNull
  public final ImageView promoUnitEventLogo;

  @NonNull
  public final TextView promoUnitEventTitle;

  private PromoUnitEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView externalLinkArrow, @NonNull TextView promoUnitEventDescription1,
      @NonNull TextView promoUnitEventDescription2,
      @NonNull ConstraintLayout promoUnitEventLayout, @NonNull ImageView promoUnitEventLogo,
      @NonNull TextView promoUnitEventTitle) {
    this.rootView = rootView;
    this.externalLinkArrow = externalLinkArrow;
    this.promoUnitEventDescription1 = promoUnitEventDescription1;
    this.promoUnitEventDescription2 = promoUnitEventDescription2;
    this.promoUnitEventLayout = promoUnitEventLayout;
    this.promoUnitEventLogo = promoUnitEventLogo;
    this.promoUnitEventTitle = promoUnitEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoUnitEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoUnitEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; a true attachToParent then adds the view, so parent
    // cannot be null in that case.
    View root = inflater.inflate(R.layout.promo_unit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoUnitEventBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the break carries the missing view's id to the throw below.
    missingId: {
      id = R.id.external_link_arrow;
      ImageView externalLinkArrow = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkArrow == null) {
        break missingId;
      }

      id = R.id.promo_unit_event_description_1;
      TextView promoUnitEventDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (promoUnitEventDescription1 == null) {
        break missingId;
      }

      id = R.id.promo_unit_event_description_2;
      TextView promoUnitEventDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (promoUnitEventDescription2 == null) {
        break missingId;
      }

      // Assigned by cast between two lookups; it neither sets id nor breaks, so a missing logo
      // after this point is still reported as promo_unit_event_logo, while a root of the wrong
      // type throws ClassCastException here after the first three lookups succeed.
      ConstraintLayout promoUnitEventLayout = (ConstraintLayout) rootView;

      id = R.id.promo_unit_event_logo;
      ImageView promoUnitEventLogo = ViewBindings.findChildViewById(rootView, id);
      if (promoUnitEventLogo == null) {
        break missingId;
      }

      id = R.id.promo_unit_event_title;
      TextView promoUnitEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoUnitEventTitle == null) {
        break missingId;
      }

      // By this point every lookup has returned a view, so all six public fields are non-null.
      return new PromoUnitEventBinding((ConstraintLayout) rootView, externalLinkArrow,
          promoUnitEventDescription1, promoUnitEventDescription2, promoUnitEventLayout,
          promoUnitEventLogo, promoUnitEventTitle);
    }
    // getResourceName gives the package:id/name form; a missing title, for example, yields a
    // message ending in id/promo_unit_event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
