/*
 * Binds the game weights settings layout to typed final fields. These are a title, a subtitle, an
 * info icon, a switch with its area, a divider, a foreground view, a ConstraintLayout Group, and
 * two options, each made of an area, an option label, a subtitle and a radio button view. inflate
 * hands the inflated root to bind. bind looks up all sixteen children by id in field order. It
 * either returns a binding whose fields are all non-null, or throws naming the first id missing.
 * No field aliases the root, so getRoot is the only way to reach it.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class PickemPoolSettingsGameWeightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pickemPoolSettingsGameWeightsDivider;

  @NonNull
  public final View pickemPoolSettingsGameWeightsForeground;

  /**
   * A ConstraintLayout Group is a helper that references other views by id. Changing its
   * visibility changes the visibility of every view it lists. Which views those are is set in the
   * layout, not here.
   */
  @NonNull
  public final Group pickemPoolSettingsGameWeightsGroup;

  @NonNull
  public final ImageView pickemPoolSettingsGameWeightsInfo;

  @NonNull
  public final View pickemPoolSettingsGameWeightsMaxMinArea;

  @NonNull
  public final TextView pickemPoolSettingsGameWeightsMaxMinOption;

  @NonNull
  public final TextView pickemPoolSettingsGameWeightsMaxMinOptionSubtitle;

  /**
   * Typed only as View, so bind requires a view with this id to exist but places no requirement on
   * its class.
   */
  @NonNull
  public final View pickemPoolSettingsGameWeightsMaxMinRadioButton;

  @NonNull
  public final View pickemPoolSettingsGameWeightsMinMaxArea;

  @NonNull
  public final TextView pickemPoolSettingsGameWeightsMinMaxOption;

  @NonNull
  public final TextView pickemPoolSettingsGameWeightsMinMaxOptionSubtitle;

  @NonNull
  public final View pickemPoolSettingsGameWeightsMinMaxRadioButton;

  @NonNull
  public final TextView pickemPoolSettingsGameWeightsSubtitle;

  /**
   * Typed as SwitchMaterial, so the view carrying this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial pickemPoolSettingsGameWeightsSwitch;

  @NonNull
  public final View pickemPoolSettingsGameWeightsSwitchArea;

  @NonNull
  public final TextView pickemPoolSettingsGameWeightsTitle;

  private PickemPoolSettingsGameWeightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pickemPoolSettingsGameWeightsDivider,
      @NonNull View pickemPoolSettingsGameWeightsForeground,
      @NonNull Group pickemPoolSettingsGameWeightsGroup,
      @NonNull ImageView pickemPoolSettingsGameWeightsInfo,
      @NonNull View pickemPoolSettingsGameWeightsMaxMinArea,
      @NonNull TextView pickemPoolSettingsGameWeightsMaxMinOption,
      @NonNull TextView pickemPoolSettingsGameWeightsMaxMinOptionSubtitle,
      @NonNull View pickemPoolSettingsGameWeightsMaxMinRadioButton,
      @NonNull View pickemPoolSettingsGameWeightsMinMaxArea,
      @NonNull TextView pickemPoolSettingsGameWeightsMinMaxOption,
      @NonNull TextView pickemPoolSettingsGameWeightsMinMaxOptionSubtitle,
      @NonNull View pickemPoolSettingsGameWeightsMinMaxRadioButton,
      @NonNull TextView pickemPoolSettingsGameWeightsSubtitle,
      @NonNull SwitchMaterial pickemPoolSettingsGameWeightsSwitch,
      @NonNull View pickemPoolSettingsGameWeightsSwitchArea,
      @NonNull TextView pickemPoolSettingsGameWeightsTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsGameWeightsDivider = pickemPoolSettingsGameWeightsDivider;
    this.pickemPoolSettingsGameWeightsForeground = pickemPoolSettingsGameWeightsForeground;
    this.pickemPoolSettingsGameWeightsGroup = pickemPoolSettingsGameWeightsGroup;
    this.pickemPoolSettingsGameWeightsInfo = pickemPoolSettingsGameWeightsInfo;
    this.pickemPoolSettingsGameWeightsMaxMinArea = pickemPoolSettingsGameWeightsMaxMinArea;
    this.pickemPoolSettingsGameWeightsMaxMinOption = pickemPoolSettingsGameWeightsMaxMinOption;
    this.pickemPoolSettingsGameWeightsMaxMinOptionSubtitle = pickemPoolSettingsGameWeightsMaxMinOptionSubtitle;
    this.pickemPoolSettingsGameWeightsMaxMinRadioButton = pickemPoolSettingsGameWeightsMaxMinRadioButton;
    this.pickemPoolSettingsGameWeightsMinMaxArea = pickemPoolSettingsGameWeightsMinMaxArea;
    this.pickemPoolSettingsGameWeightsMinMaxOption = pickemPoolSettingsGameWeightsMinMaxOption;
    this.pickemPoolSettingsGameWeightsMinMaxOptionSubtitle = pickemPoolSettingsGameWeightsMinMaxOptionSubtitle;
    this.pickemPoolSettingsGameWeightsMinMaxRadioButton = pickemPoolSettingsGameWeightsMinMaxRadioButton;
    this.pickemPoolSettingsGameWeightsSubtitle = pickemPoolSettingsGameWeightsSubtitle;
    this.pickemPoolSettingsGameWeightsSwitch = pickemPoolSettingsGameWeightsSwitch;
    this.pickemPoolSettingsGameWeightsSwitchArea = pickemPoolSettingsGameWeightsSwitchArea;
    this.pickemPoolSettingsGameWeightsTitle = pickemPoolSettingsGameWeightsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsGameWeightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsGameWeightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root itself, which is what bind
    // needs. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.pickem_pool_settings_game_weights, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsGameWeightsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // This bind casts rootView only at the constructor call, after all sixteen lookups. A root of
    // the wrong class that is missing a child therefore reports the missing id. One with every
    // child present fails only at that final cast.
    missingId: {
      id = R.id.pickem_pool_settings_game_weights_divider;
      // Lookups search only the children of rootView, so an id placed on the root itself counts as
      // missing here.
      View pickemPoolSettingsGameWeightsDivider = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsDivider == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_foreground;
      View pickemPoolSettingsGameWeightsForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_group;
      // findChildViewById is generic, so a view with this id that is not a Group fails here with
      // ClassCastException rather than with the missing-view exception.
      Group pickemPoolSettingsGameWeightsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsGroup == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_info;
      // The same typed assignment applies: this id must be on an ImageView or a subclass.
      ImageView pickemPoolSettingsGameWeightsInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsInfo == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_max_min_area;
      View pickemPoolSettingsGameWeightsMaxMinArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMaxMinArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_max_min_option;
      TextView pickemPoolSettingsGameWeightsMaxMinOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMaxMinOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_max_min_option_subtitle;
      TextView pickemPoolSettingsGameWeightsMaxMinOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMaxMinOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_max_min_radio_button;
      View pickemPoolSettingsGameWeightsMaxMinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMaxMinRadioButton == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_min_max_area;
      View pickemPoolSettingsGameWeightsMinMaxArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMinMaxArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_min_max_option;
      TextView pickemPoolSettingsGameWeightsMinMaxOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMinMaxOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_min_max_option_subtitle;
      TextView pickemPoolSettingsGameWeightsMinMaxOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMinMaxOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_min_max_radio_button;
      View pickemPoolSettingsGameWeightsMinMaxRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsMinMaxRadioButton == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_subtitle;
      TextView pickemPoolSettingsGameWeightsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_switch;
      // The switch id must be on a SwitchMaterial, or the typed assignment throws
      // ClassCastException before any later lookups run.
      SwitchMaterial pickemPoolSettingsGameWeightsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_switch_area;
      View pickemPoolSettingsGameWeightsSwitchArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsSwitchArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_weights_title;
      TextView pickemPoolSettingsGameWeightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameWeightsTitle == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups returned non-null. The arguments follow the
      // constructor's parameter order, which matches the field order.
      return new PickemPoolSettingsGameWeightsBinding((ConstraintLayout) rootView,
          pickemPoolSettingsGameWeightsDivider, pickemPoolSettingsGameWeightsForeground,
          pickemPoolSettingsGameWeightsGroup, pickemPoolSettingsGameWeightsInfo,
          pickemPoolSettingsGameWeightsMaxMinArea, pickemPoolSettingsGameWeightsMaxMinOption,
          pickemPoolSettingsGameWeightsMaxMinOptionSubtitle,
          pickemPoolSettingsGameWeightsMaxMinRadioButton, pickemPoolSettingsGameWeightsMinMaxArea,
          pickemPoolSettingsGameWeightsMinMaxOption,
          pickemPoolSettingsGameWeightsMinMaxOptionSubtitle,
          pickemPoolSettingsGameWeightsMinMaxRadioButton, pickemPoolSettingsGameWeightsSubtitle,
          pickemPoolSettingsGameWeightsSwitch, pickemPoolSettingsGameWeightsSwitchArea,
          pickemPoolSettingsGameWeightsTitle);
    }
    // Example: if the first fifteen lookups succeed and only the title is missing, id holds the
    // title's id when the block is left. The message then ends with that id's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, so it identifies exactly one
    // view, the first missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
