/*
 * Binds the activity_onboarding layout. inflate builds it, and bind checks for the
 * onboarding_main_container FrameLayout and pairs it with the root cast to CoordinatorLayout.
 * Without that child, bind throws a NullPointerException carrying the resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout onboardingMainContainer;

  private ActivityOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout onboardingMainContainer) {
    this.rootView = rootView;
    this.onboardingMainContainer = onboardingMainContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the layout root, not the parent, as the
    // value that is bound and returned.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set, falling through to the throw below.
    missingId: {
      id = R.id.onboarding_main_container;
      FrameLayout onboardingMainContainer = (FrameLayout) rootView.findViewById(id);
      if (onboardingMainContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityOnboardingBinding((CoordinatorLayout) rootView, onboardingMainContainer);
    }
    // The message joins a fixed prefix with the package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
