/*
 * Binds a layout that is a single TextView with no child views, so the binding keeps only that
 * root. inflate creates the view detached, adds it to parent if asked, and bind wraps it.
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

public final class LatestLeaguePreferenceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LatestLeaguePreferenceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestLeaguePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestLeaguePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_league_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestLeaguePreferenceBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the TextView cast are bind's only
    // validation. A root of any other type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LatestLeaguePreferenceBinding((TextView) rootView);
  }
}
