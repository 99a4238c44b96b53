/*
 * Binds a layout whose root is itself a single TextView, so no child lookup is made. bind casts
 * the root and stores the same object in both rootView and standingsHeaderLabel, which lets
 * callers use either reference.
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

public final class StandingsTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView standingsHeaderLabel;

  private StandingsTeamHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView standingsHeaderLabel) {
    this.rootView = rootView;
    this.standingsHeaderLabel = standingsHeaderLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.standings_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsTeamHeaderBinding bind(@NonNull View rootView) {
    // An explicit check, because no id lookup follows that could report a problem; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView, before any binding is built.
    TextView standingsHeaderLabel = (TextView) rootView;

    return new StandingsTeamHeaderBinding((TextView) rootView, standingsHeaderLabel);
  }
}
