/*
 * Gives typed access to a layout made of a single RecyclerView: inflate creates it and can add it
 * to a parent, and bind wraps it. There are no child fields, so getRoot is the only accessor.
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

public final class SettingsAddFavoriteLeaguesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private SettingsAddFavoriteLeaguesListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAddFavoriteLeaguesListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the inflated root gets no parent-derived
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAddFavoriteLeaguesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_add_favorite_leagues_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAddFavoriteLeaguesListBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsAddFavoriteLeaguesListBinding((RecyclerView) rootView);
  }
}
