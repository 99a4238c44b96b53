/*
 * Binds the in-app marketing footer layout. Its ConstraintLayout root holds a header TextView,
 * three logo ImageViews, a Flow helper and two PrimeButton controls. inflate builds the layout and
 * passes the root to bind. bind finds the seven required children in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException with that id's resource name. Once
 * construction succeeds, callers read the views through the final public fields, and none of them
 * is null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class InAppMarketingFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbsFamilyHeader;

  @NonNull
  public final ImageView cydeViaLogo;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. It still has an id,
   * so it is looked up like any other child.
   */
  @NonNull
  public final Flow footerLogoFlowLayout;

  @NonNull
  public final PrimeButton privacyPolicyButton;

  @NonNull
  public final ImageView sportslineLogo;

  @NonNull
  public final PrimeButton termsButton;

  @NonNull
  public final ImageView twenty47Logo;

  private InAppMarketingFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbsFamilyHeader, @NonNull ImageView cydeViaLogo,
      @NonNull Flow footerLogoFlowLayout, @NonNull PrimeButton privacyPolicyButton,
      @NonNull ImageView sportslineLogo, @NonNull PrimeButton termsButton,
      @NonNull ImageView twenty47Logo) {
    this.rootView = rootView;
    this.cbsFamilyHeader = cbsFamilyHeader;
    this.cydeViaLogo = cydeViaLogo;
    this.footerLogoFlowLayout = footerLogoFlowLayout;
    this.privacyPolicyButton = privacyPolicyButton;
    this.sportslineLogo = sportslineLogo;
    this.termsButton = termsButton;
    this.twenty47Logo = twenty47Logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppMarketingFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppMarketingFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards
    // through addView, so a caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.in_app_marketing_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppMarketingFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the fields are declared, and the first missing view
    // wins. If both the terms button and the last logo are absent, the break happens at
    // terms_button, and only that id appears in the message.
    missingId: {
      id = R.id.cbs_family_header;
      TextView cbsFamilyHeader = ViewBindings.findChildViewById(rootView, id);
      if (cbsFamilyHeader == null) {
        break missingId;
      }

      // This id's name does not follow the name of the field it fills, cydeViaLogo. Renaming the
      // resource means changing this reference, not one spelled after the field.
      id = R.id.cbs_sports_logo;
      ImageView cydeViaLogo = ViewBindings.findChildViewById(rootView, id);
      if (cydeViaLogo == null) {
        break missingId;
      }

      id = R.id.footer_logo_flow_layout;
      Flow footerLogoFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLogoFlowLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      PrimeButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.sportsline_logo;
      ImageView sportslineLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLogo == null) {
        break missingId;
      }

      id = R.id.terms_button;
      PrimeButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.twenty_47_logo;
      ImageView twenty47Logo = ViewBindings.findChildViewById(rootView, id);
      if (twenty47Logo == null) {
        break missingId;
      }

      // The root is cast without a lookup, so the layout's top view must be a ConstraintLayout or
      // a ClassCastException is thrown here.
      return new InAppMarketingFooterLayoutBinding((ConstraintLayout) rootView, cbsFamilyHeader,
          cydeViaLogo, footerLogoFlowLayout, privacyPolicyButton, sportslineLogo, termsButton,
          twenty47Logo);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message shows
    // a readable resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
