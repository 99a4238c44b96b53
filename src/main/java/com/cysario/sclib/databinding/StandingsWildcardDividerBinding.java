/*
 * Binds a layout with no looked-up children: only its root view is kept. bind accepts any non-null
 * View without a cast, and both inflate overloads return a binding for the inflated root,
 * attaching it to parent only when asked.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class StandingsWildcardDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StandingsWildcardDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsWildcardDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsWildcardDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.standings_wildcard_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsWildcardDividerBinding bind(@NonNull View rootView) {
    // The only check bind makes; with no ids to resolve, a null root is the one way it can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StandingsWildcardDividerBinding(rootView);
  }
}
