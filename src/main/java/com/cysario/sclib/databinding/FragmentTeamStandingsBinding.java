/*
 * Binds the team standings layout, a LinearLayout holding a fragment container and a tab bar, to
 * typed fields. inflate builds the view tree and passes it to bind, or bind can be used on an
 * existing tree. bind either returns a binding with every field filled or throws, naming the first
 * required id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentTeamStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView teamStandingsFragmentContainer;

  @NonNull
  public final LinearLayout teamStandingsRoot;

  @NonNull
  public final TabLayout teamStandingsTablayout;

  private FragmentTeamStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView teamStandingsFragmentContainer,
      @NonNull LinearLayout teamStandingsRoot, @NonNull TabLayout teamStandingsTablayout) {
    this.rootView = rootView;
    this.teamStandingsFragmentContainer = teamStandingsFragmentContainer;
    this.teamStandingsRoot = teamStandingsRoot;
    this.teamStandingsTablayout = teamStandingsTablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately by addView, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_team_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamStandingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.team_standings_fragment_container;
      FragmentContainerView teamStandingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamStandingsFragmentContainer == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root itself is taken by a
      // cast. teamStandingsRoot and rootView are therefore the same object. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view exception.
      LinearLayout teamStandingsRoot = (LinearLayout) rootView;

      id = R.id.team_standings_tablayout;
      TabLayout teamStandingsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (teamStandingsTablayout == null) {
        break missingId;
      }

      return new FragmentTeamStandingsBinding((LinearLayout) rootView,
          teamStandingsFragmentContainer, teamStandingsRoot, teamStandingsTablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
