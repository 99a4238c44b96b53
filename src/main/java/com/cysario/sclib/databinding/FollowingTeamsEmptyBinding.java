/*
 * Builds a typed handle on the following_teams_empty layout: its LinearLayout root and two
 * FrameLayout children found by id. Both inflate overloads end in bind, which looks up each child
 * and throws if one is absent before calling the private constructor. A returned binding therefore
 * never holds a null view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.following_teams_empty, whose root must be a LinearLayout.
 */
public final class FollowingTeamsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout followingEmptyAddTeamsCta;

  @NonNull
  public final FrameLayout followingEmptyLogInCta;

  /**
   * Private, so every instance comes from bind after both lookups have passed their null checks.
   */
  private FollowingTeamsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout followingEmptyAddTeamsCta, @NonNull FrameLayout followingEmptyLogInCta) {
    this.rootView = rootView;
    this.followingEmptyAddTeamsCta = followingEmptyAddTeamsCta;
    this.followingEmptyLogInCta = followingEmptyLogInCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays detached until the caller adds getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FollowingTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent, which bind needs to cast. Attaching happens afterwards through addView. A true
   * attachToParent with a null parent calls addView on null and throws NullPointerException.
   */
  @NonNull
  public static FollowingTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.following_teams_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingTeamsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.following_empty_add_teams_cta;
      FrameLayout followingEmptyAddTeamsCta = ViewBindings.findChildViewById(rootView, id);
      if (followingEmptyAddTeamsCta == null) {
        break missingId;
      }

      id = R.id.following_empty_log_in_cta;
      FrameLayout followingEmptyLogInCta = ViewBindings.findChildViewById(rootView, id);
      if (followingEmptyLogInCta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FollowingTeamsEmptyBinding((LinearLayout) rootView, followingEmptyAddTeamsCta,
          followingEmptyLogInCta);
    }
    // getResourceName turns the int id into its package-qualified name. For example, a missing
    // log-in frame yields "Missing required view with ID: " followed by that name ending in
    // id/following_empty_log_in_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
