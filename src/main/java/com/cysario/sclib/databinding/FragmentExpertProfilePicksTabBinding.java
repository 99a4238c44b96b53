/*
 * Binds fragment_expert_profile_picks_tab: a LinearLayout root with a ProgressBar and a
 * RecyclerView located by ID. Either inflate overload builds the tree and delegates to bind, which
 * yields a binding holding both children or throws a NullPointerException naming whichever ID it
 * failed to find first.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentExpertProfilePicksTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar expertProfilePicksProgressBar;

  @NonNull
  public final RecyclerView expertProfilePicksRecyclerView;

  private FragmentExpertProfilePicksTabBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar expertProfilePicksProgressBar,
      @NonNull RecyclerView expertProfilePicksRecyclerView) {
    this.rootView = rootView;
    this.expertProfilePicksProgressBar = expertProfilePicksProgressBar;
    this.expertProfilePicksRecyclerView = expertProfilePicksRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertProfilePicksTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertProfilePicksTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_expert_profile_picks_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertProfilePicksTabBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup so the failure path reports the right view; with the progress
      // bar present and the list absent, id holds R.id.expert_profile_picks_recycler_view.
      id = R.id.expert_profile_picks_progress_bar;
      ProgressBar expertProfilePicksProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePicksProgressBar == null) {
        break missingId;
      }

      id = R.id.expert_profile_picks_recycler_view;
      RecyclerView expertProfilePicksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expertProfilePicksRecyclerView == null) {
        break missingId;
      }

      // Casting happens after both lookups, so a wrong root type throws ClassCastException instead
      // of the missing-ID error.
      return new FragmentExpertProfilePicksTabBinding((LinearLayout) rootView,
          expertProfilePicksProgressBar, expertProfilePicksRecyclerView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
