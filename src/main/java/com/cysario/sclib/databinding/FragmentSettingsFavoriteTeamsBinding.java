/*
 * Binds the favorite-teams settings layout, a RecyclerView and a floating add button under a
 * CoordinatorLayout root, into one object with a typed field for each. inflate builds the tree
 * from R.layout.fragment_settings_favorite_teams and passes its root to bind. bind returns a
 * binding only when both children are found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysario.sclib.R;

public final class FragmentSettingsFavoriteTeamsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView favoriteTeamsRecyclerView;

  @NonNull
  public final FloatingActionButton settingsFavoriteTeamsFabAdd;

  private FragmentSettingsFavoriteTeamsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView favoriteTeamsRecyclerView,
      @NonNull FloatingActionButton settingsFavoriteTeamsFabAdd) {
    this.rootView = rootView;
    this.favoriteTeamsRecyclerView = favoriteTeamsRecyclerView;
    this.settingsFavoriteTeamsFabAdd = settingsFavoriteTeamsFabAdd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so bind receives the layout root, not the
    // parent; a given parent still sets the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_favorite_teams, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFavoriteTeamsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup exits with id naming that view. If the recycler view is missing, the button
    // is never searched and the message names favorite_teams_recycler_view.
    missingId: {
      id = R.id.favorite_teams_recycler_view;
      RecyclerView favoriteTeamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTeamsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settings_favorite_teams_fab_add;
      FloatingActionButton settingsFavoriteTeamsFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (settingsFavoriteTeamsFabAdd == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentSettingsFavoriteTeamsBinding((CoordinatorLayout) rootView,
          favoriteTeamsRecyclerView, settingsFavoriteTeamsFabAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
