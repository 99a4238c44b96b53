/*
 * Gives typed access to the six children of the match_stats_team_segment_view_holder layout under
 * a ConstraintLayout root: a plain view, a guideline, and an icon plus a RelativeLayout section on
 * each of two sides. Inflation goes through the three-argument inflate, which returns bind's
 * result; bind can also be called on a tree that is already inflated. bind either returns a
 * binding with every field set or throws, so code holding a binding can use its fields without
 * null checks.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchStatsTeamSegmentViewHolderBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View grey;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RelativeLayout leftSection;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout rightSection;

  private MatchStatsTeamSegmentViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View grey, @NonNull Guideline guideline, @NonNull ImageView leftIcon,
      @NonNull RelativeLayout leftSection, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout rightSection) {
    this.rootView = rootView;
    this.grey = grey;
    this.guideline = guideline;
    this.leftIcon = leftIcon;
    this.leftSection = leftSection;
    this.rightIcon = rightIcon;
    this.rightSection = rightSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatsTeamSegmentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatsTeamSegmentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false means the inflater only uses parent for layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.match_stats_team_segment_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatsTeamSegmentViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in the order grey, guideline, left_icon, left_section, right_icon,
    // right_section. The first one that returns null ends the block, and the throw below reports
    // it.
    missingId: {
      id = R.id.grey;
      View grey = ViewBindings.findChildViewById(rootView, id);
      if (grey == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_section;
      RelativeLayout leftSection = ViewBindings.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }

      // Example: if the four earlier lookups succeed but right_icon is absent, id is
      // R.id.right_icon when the block exits, so right_section is never searched.
      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_section;
      RelativeLayout rightSection = ViewBindings.findChildViewById(rootView, id);
      if (rightSection == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new MatchStatsTeamSegmentViewHolderBinding((ConstraintLayout) rootView, grey, guideline,
          leftIcon, leftSection, rightIcon, rightSection);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
