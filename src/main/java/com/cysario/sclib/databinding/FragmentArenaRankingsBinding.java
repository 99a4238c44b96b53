/*
 * Binds the fragment_arena_rankings layout, a LinearLayout root containing an ad view, a fragment
 * container and a tab layout. inflate inflates the layout and hands it to bind. bind finds each
 * child by ID in turn and throws with the name of the first missing one. Callers get either a
 * fully populated binding or an exception.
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

public final class FragmentArenaRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView arenaRankingsAdview;

  @NonNull
  public final FragmentContainerView arenaRankingsFragmentContainer;

  @NonNull
  public final TabLayout arenaRankingsTablayout;

  private FragmentArenaRankingsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView arenaRankingsAdview,
      @NonNull FragmentContainerView arenaRankingsFragmentContainer,
      @NonNull TabLayout arenaRankingsTablayout) {
    this.rootView = rootView;
    this.arenaRankingsAdview = arenaRankingsAdview;
    this.arenaRankingsFragmentContainer = arenaRankingsFragmentContainer;
    this.arenaRankingsTablayout = arenaRankingsTablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Adding the view afterwards keeps the returned root as the
    // inflated view, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arena_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaRankingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each failed lookup jumps past the return to the error code, with id recording which ID was
    // being looked up.
    missingId: {
      // The ad view is looked up first, so when several children are absent the message names the
      // ad view.
      id = R.id.arena_rankings_adview;
      SportsAdView arenaRankingsAdview = ViewBindings.findChildViewById(rootView, id);
      if (arenaRankingsAdview == null) {
        break missingId;
      }

      id = R.id.arena_rankings_fragment_container;
      FragmentContainerView arenaRankingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaRankingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.arena_rankings_tablayout;
      TabLayout arenaRankingsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (arenaRankingsTablayout == null) {
        break missingId;
      }

      // Reached only after all three children are found. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new FragmentArenaRankingsBinding((LinearLayout) rootView, arenaRankingsAdview,
          arenaRankingsFragmentContainer, arenaRankingsTablayout);
    }
    // getResourceName turns the failing numeric ID into its full resource name, for example the
    // entry arena_rankings_tablayout when the tabs are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
