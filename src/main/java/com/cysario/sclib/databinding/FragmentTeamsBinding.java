/*
 * Binds the teams layout, a LinearLayout root with an ad view and a RecyclerView, to typed fields.
 * inflate creates the tree and passes it to bind. bind finds the ad view first, then the list, and
 * throws with the first id it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView teamsAdview;

  @NonNull
  public final RecyclerView teamsRecyclerView;

  private FragmentTeamsBinding(@NonNull LinearLayout rootView, @NonNull SportsAdView teamsAdview,
      @NonNull RecyclerView teamsRecyclerView) {
    this.rootView = rootView;
    this.teamsAdview = teamsAdview;
    this.teamsRecyclerView = teamsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout's own root.
    // When requested, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.teams_adview;
      // findChildViewById is generic, so the result is cast to SportsAdView on assignment. A view
      // of another type under this id throws ClassCastException rather than the missing-view
      // exception.
      SportsAdView teamsAdview = ViewBindings.findChildViewById(rootView, id);
      if (teamsAdview == null) {
        break missingId;
      }

      // This is reached only when the ad view was found. If both views are absent, the exception
      // names the ad view's id.
      id = R.id.teams_recycler_view;
      RecyclerView teamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecyclerView == null) {
        break missingId;
      }

      return new FragmentTeamsBinding((LinearLayout) rootView, teamsAdview, teamsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
