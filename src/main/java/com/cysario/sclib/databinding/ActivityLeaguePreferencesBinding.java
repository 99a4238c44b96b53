/*
 * Binds the league preferences layout, whose root is itself the navigation host container. Because
 * the root is the only view exposed, bind makes no ID lookups. It checks for null, casts the root
 * and stores it twice, as rootView and as navHostFragment.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityLeaguePreferencesBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLeaguePreferencesBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaguePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when asked; a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityLeaguePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_league_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaguePreferencesBinding bind(@NonNull View rootView) {
    // Explicit null check, since no ID lookup here would otherwise fail with a named view; the
    // message names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the nav host, so this cast throws ClassCastException if the view given is
    // not a FragmentContainerView.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityLeaguePreferencesBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
