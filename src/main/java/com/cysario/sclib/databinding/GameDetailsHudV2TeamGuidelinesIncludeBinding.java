/*
 * Binds two Guideline children that a layout places straight into an existing parent. Unlike the
 * other bindings here, inflate adds the layout's views to the given parent and then binds the
 * parent itself. As a result, getRoot() returns that parent, not a view created by this class.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsHudV2TeamGuidelinesIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline hudLeftTeamGuidelineV2;

  @NonNull
  public final Guideline hudRightTeamGuidelineV2;

  private GameDetailsHudV2TeamGuidelinesIncludeBinding(@NonNull View rootView,
      @NonNull Guideline hudLeftTeamGuidelineV2, @NonNull Guideline hudRightTeamGuidelineV2) {
    this.rootView = rootView;
    this.hudLeftTeamGuidelineV2 = hudLeftTeamGuidelineV2;
    this.hudRightTeamGuidelineV2 = hudRightTeamGuidelineV2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudV2TeamGuidelinesIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required even though it is annotated NonNull, because the inflated views have
    // nowhere else to go; passing null fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.game_details_hud_v2_team_guidelines_include, parent);
    // Binds the parent, not the inflated view, so the guidelines are searched among the parent's
    // children and the parent becomes rootView.
    return bind(parent);
  }

  @NonNull
  public static GameDetailsHudV2TeamGuidelinesIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hud_left_team_guideline_v2;
      Guideline hudLeftTeamGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (hudLeftTeamGuidelineV2 == null) {
        break missingId;
      }

      id = R.id.hud_right_team_guideline_v2;
      Guideline hudRightTeamGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (hudRightTeamGuidelineV2 == null) {
        break missingId;
      }

      // No cast is made here, so rootView may be any View type that holds both guidelines.
      return new GameDetailsHudV2TeamGuidelinesIncludeBinding(rootView, hudLeftTeamGuidelineV2,
          hudRightTeamGuidelineV2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
