/*
 * Binds the fragment_bracket_games_pre_sign_in layout: a LinearLayout root holding an app bar and
 * toolbar, four text views, two image views, a plain View and a PrimeButton. inflate builds the
 * tree and delegates to bind. bind resolves each child by ID in a fixed sequence and either
 * returns a fully populated binding or throws, naming the first missing ID. The root appears twice
 * in the result, as the private rootView returned by getRoot and as the public
 * bracketPreSignInRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentBracketGamesPreSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout bracketPreSignAppbar;

  @NonNull
  public final TextView bracketPreSignInBpcPromoTextView;

  @NonNull
  public final TextView bracketPreSignInBpmPromoTextView;

  @NonNull
  public final ImageView bracketPreSignInImageView;

  @NonNull
  public final TextView bracketPreSignInLogInButtonLabel;

  @NonNull
  public final LinearLayout bracketPreSignInRoot;

  @NonNull
  public final TextView marchMadness;

  /**
   * Typed as plain View, so bind checks only that some view carries this ID, not its class.
   */
  @NonNull
  public final View orangeDivider;

  @NonNull
  public final ImageView preSignInLogo;

  @NonNull
  public final PrimeButton preSignInSignUpButton;

  @NonNull
  public final MaterialToolbar preSignInToolbar;

  private FragmentBracketGamesPreSignInBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout bracketPreSignAppbar,
      @NonNull TextView bracketPreSignInBpcPromoTextView,
      @NonNull TextView bracketPreSignInBpmPromoTextView,
      @NonNull ImageView bracketPreSignInImageView,
      @NonNull TextView bracketPreSignInLogInButtonLabel,
      @NonNull LinearLayout bracketPreSignInRoot, @NonNull TextView marchMadness,
      @NonNull View orangeDivider, @NonNull ImageView preSignInLogo,
      @NonNull PrimeButton preSignInSignUpButton, @NonNull MaterialToolbar preSignInToolbar) {
    this.rootView = rootView;
    this.bracketPreSignAppbar = bracketPreSignAppbar;
    this.bracketPreSignInBpcPromoTextView = bracketPreSignInBpcPromoTextView;
    this.bracketPreSignInBpmPromoTextView = bracketPreSignInBpmPromoTextView;
    this.bracketPreSignInImageView = bracketPreSignInImageView;
    this.bracketPreSignInLogInButtonLabel = bracketPreSignInLogInButtonLabel;
    this.bracketPreSignInRoot = bracketPreSignInRoot;
    this.marchMadness = marchMadness;
    this.orangeDivider = orangeDivider;
    this.preSignInLogo = preSignInLogo;
    this.preSignInSignUpButton = preSignInSignUpButton;
    this.preSignInToolbar = preSignInToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketGamesPreSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketGamesPreSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens separately below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bracket_games_pre_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketGamesPreSignInBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // Here and in every lookup below, id is set before the search so a break leaves it naming
      // the failed view. With the app bar present but the bpc promo text view absent, the error
      // reports bracket_pre_sign_in_bpc_promo_text_view.
      id = R.id.bracket_pre_sign_appbar;
      AppBarLayout bracketPreSignAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketPreSignAppbar == null) {
        break missingId;
      }

      id = R.id.bracket_pre_sign_in_bpc_promo_text_view;
      // Each typed lookup assigns the found view to a specific class. A view with the right ID but
      // another class fails with ClassCastException rather than the missing-view error.
      TextView bracketPreSignInBpcPromoTextView = ViewBindings.findChildViewById(rootView, id);
      if (bracketPreSignInBpcPromoTextView == null) {
        break missingId;
      }

      id = R.id.bracket_pre_sign_in_bpm_promo_text_view;
      TextView bracketPreSignInBpmPromoTextView = ViewBindings.findChildViewById(rootView, id);
      if (bracketPreSignInBpmPromoTextView == null) {
        break missingId;
      }

      id = R.id.bracket_pre_sign_in_image_view;
      ImageView bracketPreSignInImageView = ViewBindings.findChildViewById(rootView, id);
      if (bracketPreSignInImageView == null) {
        break missingId;
      }

      id = R.id.bracket_pre_sign_in_log_in_button_label;
      TextView bracketPreSignInLogInButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketPreSignInLogInButtonLabel == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field. id keeps its previous value,
      // since nothing at this step can break out.
      LinearLayout bracketPreSignInRoot = (LinearLayout) rootView;

      id = R.id.march_madness;
      TextView marchMadness = ViewBindings.findChildViewById(rootView, id);
      if (marchMadness == null) {
        break missingId;
      }

      id = R.id.orange_divider;
      // Only a null result breaks out here, because the target type View accepts any view.
      View orangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (orangeDivider == null) {
        break missingId;
      }

      id = R.id.pre_sign_in_logo;
      ImageView preSignInLogo = ViewBindings.findChildViewById(rootView, id);
      if (preSignInLogo == null) {
        break missingId;
      }

      id = R.id.pre_sign_in_sign_up_button;
      PrimeButton preSignInSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (preSignInSignUpButton == null) {
        break missingId;
      }

      id = R.id.pre_sign_in_toolbar;
      MaterialToolbar preSignInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (preSignInToolbar == null) {
        break missingId;
      }

      // All ten lookups succeeded. The LinearLayout cast of the root is repeated for the rootView
      // argument.
      return new FragmentBracketGamesPreSignInBinding((LinearLayout) rootView, bracketPreSignAppbar,
          bracketPreSignInBpcPromoTextView, bracketPreSignInBpmPromoTextView,
          bracketPreSignInImageView, bracketPreSignInLogInButtonLabel, bracketPreSignInRoot,
          marchMadness, orangeDivider, preSignInLogo, preSignInSignUpButton, preSignInToolbar);
    }
    // Reached only via break, so the message reports just the first missing ID; IDs after it were
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
