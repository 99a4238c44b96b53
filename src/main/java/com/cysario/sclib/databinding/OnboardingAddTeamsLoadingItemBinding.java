/*
 * Wraps the onboarding_add_teams_loading_item layout: a FrameLayout root with one ProgressBar
 * child found by id. Both inflate overloads build the view and hand it to bind. bind throws with
 * the id's resource name if the ProgressBar is absent; otherwise it casts the root to FrameLayout
 * and returns the binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class OnboardingAddTeamsLoadingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference; bind finds it under the root, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ProgressBar onboardingAddTeamsLoadingItem;

  private OnboardingAddTeamsLoadingItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar onboardingAddTeamsLoadingItem) {
    this.rootView = rootView;
    this.onboardingAddTeamsLoadingItem = onboardingAddTeamsLoadingItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingAddTeamsLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAddTeamsLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and attached below if asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.onboarding_add_teams_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAddTeamsLoadingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // With a single lookup, a break here always leaves id as
    // R.id.onboarding_add_teams_loading_item, so that is the only name the exception can report.
    missingId: {
      id = R.id.onboarding_add_teams_loading_item;
      ProgressBar onboardingAddTeamsLoadingItem = rootView.findViewById(id);
      if (onboardingAddTeamsLoadingItem == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the child lookup, so a view without the ProgressBar fails
      // with the missing-id message rather than with a ClassCastException.
      return new OnboardingAddTeamsLoadingItemBinding((FrameLayout) rootView,
          onboardingAddTeamsLoadingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
