/*
 * Wraps the expert_picks_value_card layout: a MaterialCardView root holding a contents
 * ConstraintLayout, a header logo, a title, a RecyclerView, a subscription-options button and a
 * sign-in footer. inflate builds the tree and passes its root to bind. bind takes the card from
 * the root itself and finds the other six views by id, stopping at the first that is missing. The
 * returned object only holds references; this class sets no adapter or listener.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertPicksValueCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView and getRoot(), because bind uses the root cast to MaterialCardView
   * rather than a child lookup.
   */
  @NonNull
  public final MaterialCardView expertPicksValueCard;

  @NonNull
  public final ConstraintLayout expertPicksValueCardContents;

  @NonNull
  public final ImageView sportslineLogoValueHeader;

  @NonNull
  public final PrimeButton sportslineSeeSubscriptionOptionsButton;

  @NonNull
  public final TextView sportslineSignInFooter;

  /**
   * Bound only as a view; this class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView sportslineValueRv;

  @NonNull
  public final TextView sportslineValueTitle;

  private ExpertPicksValueCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView expertPicksValueCard,
      @NonNull ConstraintLayout expertPicksValueCardContents,
      @NonNull ImageView sportslineLogoValueHeader,
      @NonNull PrimeButton sportslineSeeSubscriptionOptionsButton,
      @NonNull TextView sportslineSignInFooter, @NonNull RecyclerView sportslineValueRv,
      @NonNull TextView sportslineValueTitle) {
    this.rootView = rootView;
    this.expertPicksValueCard = expertPicksValueCard;
    this.expertPicksValueCardContents = expertPicksValueCardContents;
    this.sportslineLogoValueHeader = sportslineLogoValueHeader;
    this.sportslineSeeSubscriptionOptionsButton = sportslineSeeSubscriptionOptionsButton;
    this.sportslineSignInFooter = sportslineSignInFooter;
    this.sportslineValueRv = sportslineValueRv;
    this.sportslineValueTitle = sportslineValueTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksValueCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksValueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.expert_picks_value_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksValueCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // ahead of any missing-id error.
      MaterialCardView expertPicksValueCard = (MaterialCardView) rootView;

      // Lookups run in this order: contents, logo, button, footer, RecyclerView, title. The first
      // missing one decides the reported name; for example, a layout lacking both the footer and
      // the title reports sportsline_sign_in_footer.
      id = R.id.expert_picks_value_card_contents;
      ConstraintLayout expertPicksValueCardContents = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksValueCardContents == null) {
        break missingId;
      }

      id = R.id.sportsline_logo_value_header;
      ImageView sportslineLogoValueHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLogoValueHeader == null) {
        break missingId;
      }

      id = R.id.sportsline_see_subscription_options_button;
      PrimeButton sportslineSeeSubscriptionOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (sportslineSeeSubscriptionOptionsButton == null) {
        break missingId;
      }

      id = R.id.sportsline_sign_in_footer;
      TextView sportslineSignInFooter = ViewBindings.findChildViewById(rootView, id);
      if (sportslineSignInFooter == null) {
        break missingId;
      }

      id = R.id.sportsline_value_rv;
      RecyclerView sportslineValueRv = ViewBindings.findChildViewById(rootView, id);
      if (sportslineValueRv == null) {
        break missingId;
      }

      id = R.id.sportsline_value_title;
      TextView sportslineValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportslineValueTitle == null) {
        break missingId;
      }

      // The root is cast a second time here and passed twice, once as rootView and once as
      // expertPicksValueCard.
      return new ExpertPicksValueCardBinding((MaterialCardView) rootView, expertPicksValueCard,
          expertPicksValueCardContents, sportslineLogoValueHeader,
          sportslineSeeSubscriptionOptionsButton, sportslineSignInFooter, sportslineValueRv,
          sportslineValueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
