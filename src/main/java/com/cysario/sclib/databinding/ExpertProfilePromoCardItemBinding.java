/*
 * Gives typed access to the views of a promo card: a FrameLayout button, a title, four numbered
 * point texts and a footer, all inside a LinearLayout root. inflate creates the view tree and
 * hands its root to bind, and bind can also be called on a view inflated elsewhere. bind looks up
 * the seven IDs in a fixed order and returns only when every one resolves, so no field is ever
 * null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.expert_profile_promo_card_item, whose root must be a LinearLayout.
 */
public final class ExpertProfilePromoCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared first and checked first in bind, so a layout missing both the button and the title
   * reports the button.
   */
  @NonNull
  public final FrameLayout expertProfilePromoButton;

  @NonNull
  public final TextView expertProfilePromoTitle;

  /**
   * The four points are separate fields, not a list, so a layout with only three points fails on
   * expert_profile_promo_point4.
   */
  @NonNull
  public final TextView expertProfilePromoPoint1;

  @NonNull
  public final TextView expertProfilePromoPoint2;

  @NonNull
  public final TextView expertProfilePromoPoint3;

  @NonNull
  public final TextView expertProfilePromoPoint4;

  @NonNull
  public final TextView expertProfilePromoFooter;

  private ExpertProfilePromoCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout expertProfilePromoButton, @NonNull TextView expertProfilePromoTitle,
      @NonNull TextView expertProfilePromoPoint1, @NonNull TextView expertProfilePromoPoint2,
      @NonNull TextView expertProfilePromoPoint3, @NonNull TextView expertProfilePromoPoint4,
      @NonNull TextView expertProfilePromoFooter) {
    this.rootView = rootView;
    this.expertProfilePromoButton = expertProfilePromoButton;
    this.expertProfilePromoTitle = expertProfilePromoTitle;
    this.expertProfilePromoPoint1 = expertProfilePromoPoint1;
    this.expertProfilePromoPoint2 = expertProfilePromoPoint2;
    this.expertProfilePromoPoint3 = expertProfilePromoPoint3;
    this.expertProfilePromoPoint4 = expertProfilePromoPoint4;
    this.expertProfilePromoFooter = expertProfilePromoFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, so attaching or detaching it moves
    // every bound view along with it.
    return rootView;
  }

  @NonNull
  public static ExpertProfilePromoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfilePromoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root, which bind needs for its
    // cast; attaching happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.expert_profile_promo_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfilePromoCardItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_profile_promo_button;
      // The generic lookup casts on assignment, so if this ID sits on a view that is not a
      // FrameLayout, the line throws ClassCastException instead of taking the missing-view path.
      FrameLayout expertProfilePromoButton = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoButton == null) {
        break missingId;
      }

      id = R.id.expert_profile_promo_title;
      TextView expertProfilePromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoTitle == null) {
        break missingId;
      }

      id = R.id.expert_profile_promo_point1;
      TextView expertProfilePromoPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoPoint1 == null) {
        break missingId;
      }

      id = R.id.expert_profile_promo_point2;
      TextView expertProfilePromoPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoPoint2 == null) {
        break missingId;
      }

      id = R.id.expert_profile_promo_point3;
      TextView expertProfilePromoPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoPoint3 == null) {
        break missingId;
      }

      id = R.id.expert_profile_promo_point4;
      TextView expertProfilePromoPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoPoint4 == null) {
        break missingId;
      }

      id = R.id.expert_profile_promo_footer;
      TextView expertProfilePromoFooter = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePromoFooter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertProfilePromoCardItemBinding((LinearLayout) rootView,
          expertProfilePromoButton, expertProfilePromoTitle, expertProfilePromoPoint1,
          expertProfilePromoPoint2, expertProfilePromoPoint3, expertProfilePromoPoint4,
          expertProfilePromoFooter);
    }
    // The label reuses the int so the message can carry the resource name; for example, a missing
    // footer reads "Missing required view with ID: " followed by the package prefix and
    // id/expert_profile_promo_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
