/*
 * Wraps a layout whose root is itself a RecyclerView, so one object exposes that list both as the
 * root and as a named field. Both inflate overloads end in bind, which only null-checks and casts
 * the root.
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

public final class ScoresLayoutPreferencesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView settingsFavoriteLeaguesList;

  private ScoresLayoutPreferencesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView settingsFavoriteLeaguesList) {
    this.rootView = rootView;
    this.settingsFavoriteLeaguesList = settingsFavoriteLeaguesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresLayoutPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresLayoutPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching it. Attaching happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.scores_layout_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresLayoutPreferencesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView settingsFavoriteLeaguesList = (RecyclerView) rootView;

    return new ScoresLayoutPreferencesBinding((RecyclerView) rootView, settingsFavoriteLeaguesList);
  }
}
