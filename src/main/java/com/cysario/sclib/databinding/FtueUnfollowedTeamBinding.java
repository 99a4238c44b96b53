/*
 * Binds an unfollowed-team view: a ConstraintLayout root whose two ImageViews and two TextViews
 * are located by id and stored as final fields. inflate creates the view, optionally attaches it,
 * and then calls bind. bind succeeds only when every child is present and otherwise throws an
 * exception naming the first absent one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FtueUnfollowedTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView logoLabel;

  @NonNull
  public final TextView teamName;

  private FtueUnfollowedTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView logo, @NonNull TextView logoLabel,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.background = background;
    this.logo = logo;
    this.logoLabel = logoLabel;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueUnfollowedTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueUnfollowedTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so attachToParent alone
    // controls whether addView runs.
    View root = inflater.inflate(R.layout.ftue_unfollowed_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueUnfollowedTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent;
      // with background and team_name both missing, only background is named.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_label;
      TextView logoLabel = ViewBindings.findChildViewById(rootView, id);
      if (logoLabel == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // Every child was found; the root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new FtueUnfollowedTeamBinding((ConstraintLayout) rootView, background, logo, logoLabel,
          teamName);
    }
    // id holds the id whose lookup returned null, and getResourceName gives its name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
