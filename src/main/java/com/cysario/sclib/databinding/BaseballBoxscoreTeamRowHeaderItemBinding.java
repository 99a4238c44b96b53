/*
 * Binds the baseball_boxscore_team_row_header_item layout, whose root is the only view and is
 * itself a TextView. bind therefore does no child lookup: it null-checks and casts the view it
 * receives.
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

public final class BaseballBoxscoreTeamRowHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field is the same object as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final TextView teamTotalRowHeaderText;

  private BaseballBoxscoreTeamRowHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView teamTotalRowHeaderText) {
    this.rootView = rootView;
    this.teamTotalRowHeaderText = teamTotalRowHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreTeamRowHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreTeamRowHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the TextView rather than parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.baseball_boxscore_team_row_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreTeamRowHeaderItemBinding bind(@NonNull View rootView) {
    // This null check fails with the argument's name before either cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView teamTotalRowHeaderText = (TextView) rootView;

    return new BaseballBoxscoreTeamRowHeaderItemBinding((TextView) rootView, teamTotalRowHeaderText);
  }
}
