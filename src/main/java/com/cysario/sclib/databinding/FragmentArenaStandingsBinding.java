/*
 * Gives typed, final references to the views of the arena standings layout: an ad view, a fragment
 * container, a separator view and a tab layout under a LinearLayout root. Both inflate overloads
 * end in bind, and bind can also be called on a root that was inflated elsewhere. bind resolves
 * every child by id before it builds the holder, so a returned instance has all four public fields
 * set, and getRoot returns the same root it was given.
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

import com.cydevia.ads.SportsAdView;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentArenaStandingsBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; getRoot hands back this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView arenaStandingsAdview;

  @NonNull
  public final FragmentContainerView arenaStandingsFragmentContainer;

  @NonNull
  public final View arenaStandingsTabSeparator;

  @NonNull
  public final TabLayout arenaStandingsTablayout;

  private FragmentArenaStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView arenaStandingsAdview,
      @NonNull FragmentContainerView arenaStandingsFragmentContainer,
      @NonNull View arenaStandingsTabSeparator, @NonNull TabLayout arenaStandingsTablayout) {
    this.rootView = rootView;
    this.arenaStandingsAdview = arenaStandingsAdview;
    this.arenaStandingsFragmentContainer = arenaStandingsFragmentContainer;
    this.arenaStandingsTabSeparator = arenaStandingsTabSeparator;
    this.arenaStandingsTablayout = arenaStandingsTablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the layout's own root comes back.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of parent, which bind
    // needs; parent, when present, still lets the root receive matching layout params.
    View root = inflater.inflate(R.layout.fragment_arena_standings, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaStandingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break out of this block leaves id set to the
    // first view that was not found.
    missingId: {
      id = R.id.arena_standings_adview;
      // The lookup's result type follows the variable, so a view with this id but another class
      // throws ClassCastException instead of breaking.
      SportsAdView arenaStandingsAdview = ViewBindings.findChildViewById(rootView, id);
      if (arenaStandingsAdview == null) {
        break missingId;
      }

      id = R.id.arena_standings_fragment_container;
      FragmentContainerView arenaStandingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaStandingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.arena_standings_tab_separator;
      View arenaStandingsTabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (arenaStandingsTabSeparator == null) {
        break missingId;
      }

      id = R.id.arena_standings_tablayout;
      TabLayout arenaStandingsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (arenaStandingsTablayout == null) {
        break missingId;
      }

      return new FragmentArenaStandingsBinding((LinearLayout) rootView, arenaStandingsAdview,
          arenaStandingsFragmentContainer, arenaStandingsTabSeparator, arenaStandingsTablayout);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
