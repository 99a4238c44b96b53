/*
 * Binds the fragment_arena_polls layout, a LinearLayout root with an ad view, a fragment container
 * and a tab layout, to typed fields. inflate creates the view and passes it to bind. bind looks up
 * the three children in turn and throws, naming the first missing one, if any lookup returns null.
 * No binding object exists unless all three are present.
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

public final class FragmentArenaPollsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView pollsContainerAdview;

  @NonNull
  public final FragmentContainerView pollsContainerFragmentContainer;

  @NonNull
  public final TabLayout pollsContainerTablayout;

  private FragmentArenaPollsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView pollsContainerAdview,
      @NonNull FragmentContainerView pollsContainerFragmentContainer,
      @NonNull TabLayout pollsContainerTablayout) {
    this.rootView = rootView;
    this.pollsContainerAdview = pollsContainerAdview;
    this.pollsContainerFragmentContainer = pollsContainerFragmentContainer;
    this.pollsContainerTablayout = pollsContainerTablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added if attachToParent is true, so bind sees the
    // layout root. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_arena_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaPollsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID. Only a full set
    // reaches the return.
    missingId: {
      // Checks run in the order ad view, container, tabs. If both the container and the tabs are
      // missing, the container is reported.
      id = R.id.polls_container_adview;
      SportsAdView pollsContainerAdview = ViewBindings.findChildViewById(rootView, id);
      if (pollsContainerAdview == null) {
        break missingId;
      }

      id = R.id.polls_container_fragment_container;
      FragmentContainerView pollsContainerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollsContainerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.polls_container_tablayout;
      TabLayout pollsContainerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (pollsContainerTablayout == null) {
        break missingId;
      }

      // All three views were found. The root is cast to LinearLayout, and any other root type
      // throws ClassCastException.
      return new FragmentArenaPollsBinding((LinearLayout) rootView, pollsContainerAdview,
          pollsContainerFragmentContainer, pollsContainerTablayout);
    }
    // id identifies the failed lookup. For example, a layout without polls_container_tablayout
    // yields a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
