/*
 * Holds direct references to the seven child views of a LinearLayout-rooted content layout: three
 * ExpertInfoView entries, a title, a logo image, an unlock frame and a sign-in text. bind resolves
 * each by resource ID in a fixed order and constructs the object only once all seven are found, so
 * every public field is non-null. The card-item and horizontal-item bindings reuse this class and
 * pass it the view found under their included ID instead of inflating it themselves.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.common.expertpicks.ui.view.ExpertInfoView;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.expert_picks_promo_hottest_experts_content, whose root must be a LinearLayout.
 */
public final class ExpertPicksPromoHottestExpertsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three expert slots are resolved in the order expert1, expert2, expert3, so a layout that
   * supplies only two of them fails at the third lookup.
   */
  @NonNull
  public final ExpertInfoView expertPicksExpert1;

  @NonNull
  public final ExpertInfoView expertPicksExpert2;

  @NonNull
  public final ExpertInfoView expertPicksExpert3;

  @NonNull
  public final TextView expertPicksHottestCardTitle;

  @NonNull
  public final ImageView expertPicksLeagueLogo;

  @NonNull
  public final FrameLayout expertPicksHottestCardUnlockCta;

  @NonNull
  public final TextView expertPicksHottestCardSigninCta;

  private ExpertPicksPromoHottestExpertsContentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpertInfoView expertPicksExpert1, @NonNull ExpertInfoView expertPicksExpert2,
      @NonNull ExpertInfoView expertPicksExpert3, @NonNull TextView expertPicksHottestCardTitle,
      @NonNull ImageView expertPicksLeagueLogo,
      @NonNull FrameLayout expertPicksHottestCardUnlockCta,
      @NonNull TextView expertPicksHottestCardSigninCta) {
    this.rootView = rootView;
    this.expertPicksExpert1 = expertPicksExpert1;
    this.expertPicksExpert2 = expertPicksExpert2;
    this.expertPicksExpert3 = expertPicksExpert3;
    this.expertPicksHottestCardTitle = expertPicksHottestCardTitle;
    this.expertPicksLeagueLogo = expertPicksLeagueLogo;
    this.expertPicksHottestCardUnlockCta = expertPicksHottestCardUnlockCta;
    this.expertPicksHottestCardSigninCta = expertPicksHottestCardSigninCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksPromoHottestExpertsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no parent is available to supply layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksPromoHottestExpertsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is done by addView, so bind
    // always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.expert_picks_promo_hottest_experts_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksPromoHottestExpertsContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_picks_expert1;
      // findChildViewById is generic, so this assignment casts the result to ExpertInfoView: a
      // view with this ID of another class throws ClassCastException here instead of reaching the
      // null check.
      ExpertInfoView expertPicksExpert1 = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksExpert1 == null) {
        break missingId;
      }

      id = R.id.expert_picks_expert2;
      ExpertInfoView expertPicksExpert2 = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksExpert2 == null) {
        break missingId;
      }

      id = R.id.expert_picks_expert3;
      ExpertInfoView expertPicksExpert3 = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksExpert3 == null) {
        break missingId;
      }

      id = R.id.expert_picks_hottest_card_title;
      TextView expertPicksHottestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHottestCardTitle == null) {
        break missingId;
      }

      id = R.id.expert_picks_league_logo;
      ImageView expertPicksLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksLeagueLogo == null) {
        break missingId;
      }

      id = R.id.expert_picks_hottest_card_unlock_cta;
      FrameLayout expertPicksHottestCardUnlockCta = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHottestCardUnlockCta == null) {
        break missingId;
      }

      id = R.id.expert_picks_hottest_card_signin_cta;
      TextView expertPicksHottestCardSigninCta = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHottestCardSigninCta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertPicksPromoHottestExpertsContentBinding((LinearLayout) rootView,
          expertPicksExpert1, expertPicksExpert2, expertPicksExpert3, expertPicksHottestCardTitle,
          expertPicksLeagueLogo, expertPicksHottestCardUnlockCta, expertPicksHottestCardSigninCta);
    }
    // getResourceName turns the int into the package:type/entry form; for example, an absent title
    // gives a message ending in id/expert_picks_hottest_card_title after its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
