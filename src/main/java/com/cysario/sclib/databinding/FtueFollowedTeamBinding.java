/*
 * Binds the ftue_followed_team layout, rooted in a ConstraintLayout, to seven children: a
 * background and logo image, a delete anchor View, a saved-state TextView, a logo container and
 * label, and a team name. inflate creates the tree and hands the root to bind. bind resolves the
 * children by ID in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with its resource name. Only when all seven resolve does it cast the root
 * and build the binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FtueFollowedTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View deleteAnchor;

  @NonNull
  public final TextView followedTeamSavedTv;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TextView logoLabel;

  @NonNull
  public final TextView teamName;

  private FtueFollowedTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull View deleteAnchor,
      @NonNull TextView followedTeamSavedTv, @NonNull ImageView logo,
      @NonNull LinearLayout logoContainer, @NonNull TextView logoLabel,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.background = background;
    this.deleteAnchor = deleteAnchor;
    this.followedTeamSavedTv = followedTeamSavedTv;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoLabel = logoLabel;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueFollowedTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueFollowedTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below attaches instead. A true flag
    // therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.ftue_followed_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueFollowedTeamBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seven lookups, so on a break it names the view that was not
    // found. For example, if delete_anchor is missing, the message reports delete_anchor and no
    // later IDs are searched.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delete_anchor;
      View deleteAnchor = ViewBindings.findChildViewById(rootView, id);
      if (deleteAnchor == null) {
        break missingId;
      }

      id = R.id.followed_team_saved_tv;
      TextView followedTeamSavedTv = ViewBindings.findChildViewById(rootView, id);
      if (followedTeamSavedTv == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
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

      // The cast happens only after all lookups succeed. It throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FtueFollowedTeamBinding((ConstraintLayout) rootView, background, deleteAnchor,
          followedTeamSavedTv, logo, logoContainer, logoLabel, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
