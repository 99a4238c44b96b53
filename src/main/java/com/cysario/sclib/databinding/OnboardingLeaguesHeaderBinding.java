/*
 * Binds the onboarding_leagues_header layout: a ConstraintLayout root with two icons, a text view,
 * and a generic field named view. Either inflate overload leads into bind, which resolves the four
 * children in a fixed order. bind leaves the labeled block at the first missing child and throws
 * with that id's resource name. Only when all four are found is the root cast and the binding
 * built.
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

import com.cysario.sclib.R;

public final class OnboardingLeaguesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingLeagueHeaderIcon;

  @NonNull
  public final ImageView onboardingLeagueHeaderRightIcon;

  @NonNull
  public final TextView onboardingLeagueHeaderText;

  /**
   * Held as a plain View, so the lookup accepts whatever widget carries R.id.view.
   */
  @NonNull
  public final View view;

  private OnboardingLeaguesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingLeagueHeaderIcon,
      @NonNull ImageView onboardingLeagueHeaderRightIcon,
      @NonNull TextView onboardingLeagueHeaderText, @NonNull View view) {
    this.rootView = rootView;
    this.onboardingLeagueHeaderIcon = onboardingLeagueHeaderIcon;
    this.onboardingLeagueHeaderRightIcon = onboardingLeagueHeaderRightIcon;
    this.onboardingLeagueHeaderText = onboardingLeagueHeaderText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLeaguesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLeaguesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_leagues_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLeaguesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The first null result breaks out with id still set. For example, if the right icon is
    // missing, id is onboarding_league_header_right_icon and the text and view lookups never run.
    missingId: {
      id = com.handmark.sportcaster.R.id.onboarding_league_header_icon;
      ImageView onboardingLeagueHeaderIcon = rootView.findViewById(id);
      if (onboardingLeagueHeaderIcon == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_league_header_right_icon;
      ImageView onboardingLeagueHeaderRightIcon = rootView.findViewById(id);
      if (onboardingLeagueHeaderRightIcon == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_league_header_text;
      TextView onboardingLeagueHeaderText = rootView.findViewById(id);
      if (onboardingLeagueHeaderText == null) {
        break missingId;
      }

      // Unlike the three ids above, this one comes from the library's own R class.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a missing child is reported before a
      // wrong root type.
      return new OnboardingLeaguesHeaderBinding((ConstraintLayout) rootView,
          onboardingLeagueHeaderIcon, onboardingLeagueHeaderRightIcon, onboardingLeagueHeaderText,
          view);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
