/*
 * Binds a welcome screen whose ConstraintLayout root holds an animation view, a continue button, a
 * login text and two guidelines. Required views are resolved in order inside the labeled block,
 * and the first missing one ends it and is named in the thrown exception. The guidelines are
 * fetched without checks, so the resulting binding may hold null for them. Callers must null-check
 * guideline2 and guideline3 before use.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cydeViaLogoAnimation;

  /**
   * bind stores whatever the lookup returns here, including null when the inflated layout has no
   * view with this id.
   */
  @Nullable
  public final Guideline guideline2;

  @Nullable
  public final Guideline guideline3;

  @NonNull
  public final AppCompatButton welcomeFragmentContinue;

  @NonNull
  public final TextView welcomeFragmentLogin;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cydeViaLogoAnimation, @Nullable Guideline guideline2,
      @Nullable Guideline guideline3, @NonNull AppCompatButton welcomeFragmentContinue,
      @NonNull TextView welcomeFragmentLogin) {
    this.rootView = rootView;
    this.cydeViaLogoAnimation = cydeViaLogoAnimation;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.welcomeFragmentContinue = welcomeFragmentContinue;
    this.welcomeFragmentLogin = welcomeFragmentLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, the view is added by hand and the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation view is the first required check, so if it is absent the message names its
      // id.
      id = com.handmark.sportcaster.R.id.cbs_sports_logo_animation;
      LottieAnimationView cydeViaLogoAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (cydeViaLogoAnimation == null) {
        break missingId;
      }

      // The guidelines are optional in this layout
      Guideline guideline2 = (Guideline) rootView.findViewById(R.id.guideline2);

      // The guideline lookups pass their ids directly rather than through id, so id keeps the
      // animation's value until the next required check. A missing guideline is never reported.
      Guideline guideline3 = (Guideline) rootView.findViewById(R.id.guideline3);

      // From here each required view updates id first, so a missing continue button or login text
      // is named in the error.
      id = com.handmark.sportcaster.R.id.welcome_fragment_continue;
      AppCompatButton welcomeFragmentContinue = (AppCompatButton) rootView.findViewById(id);
      if (welcomeFragmentContinue == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.welcome_fragment_login;
      TextView welcomeFragmentLogin = (TextView) rootView.findViewById(id);
      if (welcomeFragmentLogin == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, cydeViaLogoAnimation,
          guideline2, guideline3, welcomeFragmentContinue, welcomeFragmentLogin);
    }
    // For example, if only the login text is missing, the earlier checks pass and the message ends
    // in "id/welcome_fragment_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
