/*
 * Binds a settings screen with a RelativeLayout root, an add button and a RecyclerView list.
 * inflate creates the view and passes it to bind, which resolves both children by id. bind returns
 * a binding only when both exist and otherwise throws, naming the first missing id.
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

public final class FragmentSettingsFavoriteLeaguesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton settingsFavoriteLeaguesFabAdd;

  @NonNull
  public final RecyclerView settingsFavoriteLeaguesList;

  private FragmentSettingsFavoriteLeaguesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton settingsFavoriteLeaguesFabAdd,
      @NonNull RecyclerView settingsFavoriteLeaguesList) {
    this.rootView = rootView;
    this.settingsFavoriteLeaguesFabAdd = settingsFavoriteLeaguesFabAdd;
    this.settingsFavoriteLeaguesList = settingsFavoriteLeaguesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFavoriteLeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFavoriteLeaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a manual addView rather than by the inflater, so a true value
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_favorite_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFavoriteLeaguesBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup, so after a break it holds the id that came back
    // null.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns null rather than throwing,
      // which is why each result is null-checked before use.
      id = R.id.settings_favorite_leagues_fab_add;
      FloatingActionButton settingsFavoriteLeaguesFabAdd = (FloatingActionButton) rootView.findViewById(id);
      if (settingsFavoriteLeaguesFabAdd == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.settings_favorite_leagues_list;
      RecyclerView settingsFavoriteLeaguesList = (RecyclerView) rootView.findViewById(id);
      if (settingsFavoriteLeaguesList == null) {
        break missingId;
      }

      return new FragmentSettingsFavoriteLeaguesBinding((RelativeLayout) rootView,
          settingsFavoriteLeaguesFabAdd, settingsFavoriteLeaguesList);
    }
    // For example, with the button present but the list absent, id was last set to
    // settings_favorite_leagues_list, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
