/*
 * Binds the player_profile_team layout, a lone TextView used as both the root and the
 * seasonTeamName field. inflate builds the view and optionally attaches it to a parent. bind only
 * null-checks and casts the root, so no child ids are searched.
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

public final class PlayerProfileTeamBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView seasonTeamName;

  private PlayerProfileTeamBinding(@NonNull TextView rootView,
      @NonNull TextView seasonTeamName) {
    this.rootView = rootView;
    this.seasonTeamName = seasonTeamName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added to parent by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.player_profile_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileTeamBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same view, so text set through seasonTeamName shows in
    // the view getRoot returns.
    TextView textView = (TextView) rootView;
    return new PlayerProfileTeamBinding((TextView) rootView, textView);
  }
}
