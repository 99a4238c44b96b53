package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binds the header with a label between two team logos. All three children are required.
 */
public final class GtSectionHeaderWithTeamsLogoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView leftTeamLogo;

  public final ImageView rightTeamLogo;

  public final TextView sectionHeaderLabel;

  private GtSectionHeaderWithTeamsLogoBinding(final ConstraintLayout rootView,
      final ImageView leftTeamLogo, final ImageView rightTeamLogo,
      final TextView sectionHeaderLabel) {
    this.rootView = rootView;
    this.leftTeamLogo = leftTeamLogo;
    this.rightTeamLogo = rightTeamLogo;
    this.sectionHeaderLabel = sectionHeaderLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static GtSectionHeaderWithTeamsLogoBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static GtSectionHeaderWithTeamsLogoBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach stays false so bind gets the inflated header rather than the parent. The parent, if
    // given, still provides layout params.
    final View root = inflater.inflate(R.layout.gt_section_header_with_teams_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link GtSectionHeaderWithTeamsLogoBinding}. Throws {@link NullPointerException} if a required
   * child view is missing.
   */
  public static GtSectionHeaderWithTeamsLogoBinding bind(final View rootView) {
    // Tracks the id of the current lookup so the error below names the first missing child. The
    // order is left logo, right logo, then label.
    int id;
    missingId: {
      id = R.id.left_team_logo;
      final ImageView leftTeamLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo != null) {
        id = R.id.right_team_logo;
        final ImageView rightTeamLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightTeamLogo != null) {
          id = R.id.section_header_label;
          final TextView sectionHeaderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (sectionHeaderLabel != null) {
            // The root must be a ConstraintLayout. This cast is reached only when all three
            // children exist.
            return new GtSectionHeaderWithTeamsLogoBinding((ConstraintLayout) rootView, leftTeamLogo, rightTeamLogo, sectionHeaderLabel);
          }
        }
      }
    }
    // Reached only when a lookup returned null. id then holds that child's id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
