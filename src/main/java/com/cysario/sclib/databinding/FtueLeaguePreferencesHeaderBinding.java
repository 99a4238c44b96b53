/*
 * Binds a layout whose root is a single TextView and exposes it both as the root and as
 * headerTitle. Callers either use inflate, which builds the view, optionally attaches it, and then
 * calls bind, or call bind directly on a view they have already inflated.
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

public final class FtueLeaguePreferencesHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTitle;

  private FtueLeaguePreferencesHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueLeaguePreferencesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueLeaguePreferencesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachment is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.ftue_league_preferences_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueLeaguePreferencesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header title is the root view itself, so both fields point at the same TextView; a root
    // of any other type makes this cast throw ClassCastException.
    TextView headerTitle = (TextView) rootView;

    return new FtueLeaguePreferencesHeaderBinding((TextView) rootView, headerTitle);
  }
}
