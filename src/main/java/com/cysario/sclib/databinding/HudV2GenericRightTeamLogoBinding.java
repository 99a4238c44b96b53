/*
 * Mirror of the left logo binding for the right team logo layout. It gives typed, non-null access
 * to an abbreviation TextView, its background ImageView and the FrameLayout that holds them.
 * inflate produces the root and bind resolves the children, checking them in a fixed order.
 * Construction either succeeds with every field set or throws a NullPointerException that names
 * the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class HudV2GenericRightTeamLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hudRightTeamLogoDefaultAbbrv;

  @NonNull
  public final ImageView hudRightTeamLogoDefaultAbbrvBg;

  @NonNull
  public final FrameLayout hudRightTeamLogoDefaultContainer;

  private HudV2GenericRightTeamLogoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView hudRightTeamLogoDefaultAbbrv,
      @NonNull ImageView hudRightTeamLogoDefaultAbbrvBg,
      @NonNull FrameLayout hudRightTeamLogoDefaultContainer) {
    this.rootView = rootView;
    this.hudRightTeamLogoDefaultAbbrv = hudRightTeamLogoDefaultAbbrv;
    this.hudRightTeamLogoDefaultAbbrvBg = hudRightTeamLogoDefaultAbbrvBg;
    this.hudRightTeamLogoDefaultContainer = hudRightTeamLogoDefaultContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudV2GenericRightTeamLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudV2GenericRightTeamLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. The view is added to the
    // parent separately, and only when asked, so a null parent is fine unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hud_v2_generic_right_team_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudV2GenericRightTeamLogoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the failing resource. For example, if only the abbreviation text is missing, the first
    // check breaks with id equal to hud_right_team_logo_default_abbrv, and the second lookup never
    // runs.
    missingId: {
      id = R.id.hud_right_team_logo_default_abbrv;
      TextView hudRightTeamLogoDefaultAbbrv = ViewBindings.findChildViewById(rootView, id);
      if (hudRightTeamLogoDefaultAbbrv == null) {
        break missingId;
      }

      id = R.id.hud_right_team_logo_default_abbrv_bg;
      ImageView hudRightTeamLogoDefaultAbbrvBg = ViewBindings.findChildViewById(rootView, id);
      if (hudRightTeamLogoDefaultAbbrvBg == null) {
        break missingId;
      }

      // The container is the root cast to FrameLayout rather than a searched child, so this field
      // and getRoot return the same view.
      FrameLayout hudRightTeamLogoDefaultContainer = (FrameLayout) rootView;

      return new HudV2GenericRightTeamLogoBinding((FrameLayout) rootView, hudRightTeamLogoDefaultAbbrv,
          hudRightTeamLogoDefaultAbbrvBg, hudRightTeamLogoDefaultContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
