/*
 * Binds a settings screen made of a RelativeLayout root holding an add button and a RecyclerView
 * list. Both inflate overloads end in bind, which looks up each required child by id inside a
 * labeled block. The binding is built only when every child is found; otherwise bind throws an
 * exception naming the first missing id. Fields are final and set once in the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysario.sclib.R;

public final class FragmentSettingsFavoriteConferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton settingsFavoriteConferencesFabAdd;

  @NonNull
  public final RecyclerView settingsFavoriteConferencesLeaguesList;

  private FragmentSettingsFavoriteConferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton settingsFavoriteConferencesFabAdd,
      @NonNull RecyclerView settingsFavoriteConferencesLeaguesList) {
    this.rootView = rootView;
    this.settingsFavoriteConferencesFabAdd = settingsFavoriteConferencesFabAdd;
    this.settingsFavoriteConferencesLeaguesList = settingsFavoriteConferencesLeaguesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFavoriteConferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFavoriteConferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view twice. The manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_favorite_conferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFavoriteConferencesBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress. When the block is left early, it still
    // identifies the view that was not found.
    int id;
    missingId: {
      // Views are checked in declaration order, so if both are absent only the add button's id is
      // reported.
      id = com.handmark.sportcaster.R.id.settings_favorite_conferences_fab_add;
      FloatingActionButton settingsFavoriteConferencesFabAdd = (FloatingActionButton) rootView.findViewById(id);
      if (settingsFavoriteConferencesFabAdd == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.settings_favorite_conferences_leagues_list;
      RecyclerView settingsFavoriteConferencesLeaguesList = (RecyclerView) rootView.findViewById(id);
      if (settingsFavoriteConferencesLeaguesList == null) {
        break missingId;
      }

      return new FragmentSettingsFavoriteConferencesBinding((RelativeLayout) rootView,
          settingsFavoriteConferencesFabAdd, settingsFavoriteConferencesLeaguesList);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // list yields a message ending in "id/settings_favorite_conferences_leagues_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
