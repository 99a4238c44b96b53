/*
 * Holds typed references to the views of the left team logo layout, so callers can reach them
 * without their own findViewById calls. Both inflate overloads build the layout and hand its root
 * to bind. bind looks up each required child by id and returns a binding whose fields are never
 * null. A missing child ends in a NullPointerException that names the missing id. The container
 * field and the root are the same FrameLayout object.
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

public final class HudV2GenericLeftTeamLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hudLeftTeamLogoDefaultAbbrv;

  @NonNull
  public final ImageView hudLeftTeamLogoDefaultAbbrvBg;

  @NonNull
  public final FrameLayout hudLeftTeamLogoDefaultContainer;

  private HudV2GenericLeftTeamLogoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView hudLeftTeamLogoDefaultAbbrv,
      @NonNull ImageView hudLeftTeamLogoDefaultAbbrvBg,
      @NonNull FrameLayout hudLeftTeamLogoDefaultContainer) {
    this.rootView = rootView;
    this.hudLeftTeamLogoDefaultAbbrv = hudLeftTeamLogoDefaultAbbrv;
    this.hudLeftTeamLogoDefaultAbbrvBg = hudLeftTeamLogoDefaultAbbrvBg;
    this.hudLeftTeamLogoDefaultContainer = hudLeftTeamLogoDefaultContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudV2GenericLeftTeamLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudV2GenericLeftTeamLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // for the root, and the code then attaches the root by hand. This way bind always receives the
    // inflated root rather than the parent. If attachToParent is true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.hud_v2_generic_left_team_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudV2GenericLeftTeamLogoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id just before it runs, so a break leaves id on the view that was not
    // found. For example, a layout without the background image breaks at the second check with id
    // set to hud_left_team_logo_default_abbrv_bg, and the message names that resource.
    missingId: {
      id = R.id.hud_left_team_logo_default_abbrv;
      TextView hudLeftTeamLogoDefaultAbbrv = ViewBindings.findChildViewById(rootView, id);
      if (hudLeftTeamLogoDefaultAbbrv == null) {
        break missingId;
      }

      id = R.id.hud_left_team_logo_default_abbrv_bg;
      ImageView hudLeftTeamLogoDefaultAbbrvBg = ViewBindings.findChildViewById(rootView, id);
      if (hudLeftTeamLogoDefaultAbbrvBg == null) {
        break missingId;
      }

      // No lookup is done here because the container is the root itself, so the cast requires the
      // layout's top view to be a FrameLayout.
      FrameLayout hudLeftTeamLogoDefaultContainer = (FrameLayout) rootView;

      return new HudV2GenericLeftTeamLogoBinding((FrameLayout) rootView, hudLeftTeamLogoDefaultAbbrv,
          hudLeftTeamLogoDefaultAbbrvBg, hudLeftTeamLogoDefaultContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
