/*
 * Binds the onboarding_nearby_header layout: a ConstraintLayout root with two icons, a text view,
 * and a generic field named view. Either inflate overload passes the new view to bind. bind
 * resolves the children in order and exits at the first one missing, throwing with that id's name.
 * Otherwise it casts the root and builds the binding.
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

public final class OnboardingNearbyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingNearbyHeaderIcon;

  @NonNull
  public final ImageView onboardingNearbyHeaderRightIcon;

  @NonNull
  public final TextView onboardingNearbyHeaderText;

  /**
   * Held as a plain View, so any widget carrying R.id.view is accepted.
   */
  @NonNull
  public final View view;

  private OnboardingNearbyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingNearbyHeaderIcon,
      @NonNull ImageView onboardingNearbyHeaderRightIcon,
      @NonNull TextView onboardingNearbyHeaderText, @NonNull View view) {
    this.rootView = rootView;
    this.onboardingNearbyHeaderIcon = onboardingNearbyHeaderIcon;
    this.onboardingNearbyHeaderRightIcon = onboardingNearbyHeaderRightIcon;
    this.onboardingNearbyHeaderText = onboardingNearbyHeaderText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingNearbyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingNearbyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_nearby_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingNearbyHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The first null result breaks out of the block with id still set. For example, if the header
    // text is missing, id is onboarding_nearby_header_text and the lookup for view never runs.
    missingId: {
      id = R.id.onboarding_nearby_header_icon;
      ImageView onboardingNearbyHeaderIcon = rootView.findViewById(id);
      if (onboardingNearbyHeaderIcon == null) {
        break missingId;
      }

      // Only this id comes from a different R class; it matches only if the inflated layout uses
      // the same int.
      id = com.handmark.sportcaster.R.id.onboarding_nearby_header_right_icon;
      ImageView onboardingNearbyHeaderRightIcon = rootView.findViewById(id);
      if (onboardingNearbyHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_nearby_header_text;
      TextView onboardingNearbyHeaderText = rootView.findViewById(id);
      if (onboardingNearbyHeaderText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new OnboardingNearbyHeaderBinding((ConstraintLayout) rootView,
          onboardingNearbyHeaderIcon, onboardingNearbyHeaderRightIcon, onboardingNearbyHeaderText,
          view);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
