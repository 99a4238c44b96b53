/*
 * Binds a layout whose root is a single TextView and exposes it both as the root and as the
 * settingsConferencesLeagueName field. inflate passes through bind, which only null-checks and
 * casts.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SettingsConferencesLeagueItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView settingsConferencesLeagueName;

  private SettingsConferencesLeagueItemBinding(@NonNull TextView rootView,
      @NonNull TextView settingsConferencesLeagueName) {
    this.rootView = rootView;
    this.settingsConferencesLeagueName = settingsConferencesLeagueName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsConferencesLeagueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsConferencesLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false keeps the parent's layout params without attaching. The
    // manual addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_conferences_league_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsConferencesLeagueItemBinding bind(@NonNull View rootView) {
    // Guards the casts below, which would otherwise accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is the name view, so no id lookup can fail. A root that is not a TextView
    // throws ClassCastException here.
    TextView settingsConferencesLeagueName = (TextView) rootView;

    return new SettingsConferencesLeagueItemBinding((TextView) rootView,
        settingsConferencesLeagueName);
  }
}
