/*
 * Binds the fragment_settings_conference_leagues layout, whose root is itself the only bound view,
 * a RecyclerView. inflate builds the tree and bind wraps it without any id lookup, so rootView and
 * settingsConferenceLeaguesList are the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentSettingsConferenceLeaguesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView settingsConferenceLeaguesList;

  private FragmentSettingsConferenceLeaguesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView settingsConferenceLeaguesList) {
    this.rootView = rootView;
    this.settingsConferenceLeaguesList = settingsConferenceLeaguesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsConferenceLeaguesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsConferenceLeaguesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_conference_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsConferenceLeaguesBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is the only failure path besides the cast, and
    // its message names the parameter rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView settingsConferenceLeaguesList = (RecyclerView) rootView;

    return new FragmentSettingsConferenceLeaguesBinding((RecyclerView) rootView,
        settingsConferenceLeaguesList);
  }
}
