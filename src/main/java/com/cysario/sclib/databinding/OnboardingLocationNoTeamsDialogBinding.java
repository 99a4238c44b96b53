/*
 * Binds the onboarding_location_no_teams_dialog layout: a ConstraintLayout root with a single text
 * view used to dismiss it. Both inflate overloads build the view and pass it to bind. bind throws
 * with the id's name if that text view is absent, and otherwise casts the root and returns the
 * binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class OnboardingLocationNoTeamsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child reference, found under the root by id.
   */
  @NonNull
  public final TextView onboardingLocationNoTeamsDismiss;

  private OnboardingLocationNoTeamsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingLocationNoTeamsDismiss) {
    this.rootView = rootView;
    this.onboardingLocationNoTeamsDismiss = onboardingLocationNoTeamsDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLocationNoTeamsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must attach getRoot or use it as content
    // directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLocationNoTeamsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_location_no_teams_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLocationNoTeamsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // With one lookup, a break always leaves id as R.id.onboarding_location_no_teams_dismiss, so
    // the exception can report only that name.
    missingId: {
      id = R.id.onboarding_location_no_teams_dismiss;
      TextView onboardingLocationNoTeamsDismiss = rootView.findViewById(id);
      if (onboardingLocationNoTeamsDismiss == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing dismiss view is reported before a root that is
      // not a ConstraintLayout would be.
      return new OnboardingLocationNoTeamsDialogBinding((ConstraintLayout) rootView,
          onboardingLocationNoTeamsDismiss);
    }
    // Reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
