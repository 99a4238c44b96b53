/*
 * Binds the baseball_boxscore_team_header_item layout: a LinearLayout holding two ImageViews, one
 * for the away team logo and one for the home team logo. Both inflate methods end in bind. bind
 * looks up the away logo and then the home logo, and returns a binding only if both are found.
 * Otherwise it throws with the resource name of the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballBoxscoreTeamHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both logo fields are set once in the constructor and are non-null on any binding bind returns.
   */
  @NonNull
  public final ImageView boxScoreTeamHeaderAwayLogo;

  @NonNull
  public final ImageView boxScoreTeamHeaderHomeLogo;

  private BaseballBoxscoreTeamHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxScoreTeamHeaderAwayLogo,
      @NonNull ImageView boxScoreTeamHeaderHomeLogo) {
    this.rootView = rootView;
    this.boxScoreTeamHeaderAwayLogo = boxScoreTeamHeaderAwayLogo;
    this.boxScoreTeamHeaderHomeLogo = boxScoreTeamHeaderHomeLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreTeamHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreTeamHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always gets the header root.
    // An explicit addView then attaches it, and that call needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.baseball_boxscore_team_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreTeamHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing logo breaks out of this block. The constructor is skipped, and id still holds the
    // id of the logo that failed.
    missingId: {
      // The away logo is checked first, so if both logos were missing, only the away id is
      // reported.
      id = R.id.box_score_team_header_away_logo;
      ImageView boxScoreTeamHeaderAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreTeamHeaderAwayLogo == null) {
        break missingId;
      }

      id = R.id.box_score_team_header_home_logo;
      ImageView boxScoreTeamHeaderHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreTeamHeaderHomeLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BaseballBoxscoreTeamHeaderItemBinding((LinearLayout) rootView,
          boxScoreTeamHeaderAwayLogo, boxScoreTeamHeaderHomeLogo);
    }
    // This line is reached only by a break, so id is always the logo id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
