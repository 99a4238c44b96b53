/*
 * Collects the views of the settings_debug_world_cup_bracket_id layout: a text field, a radio
 * group, three radio buttons and a checkbox, under a LinearLayout root. The inflate overloads
 * create the tree and delegate to bind. bind finds each child by ID and either returns a fully
 * populated binding or throws naming the first ID not found. Every public field is final and set
 * once by the constructor, so the references always point to the views of the tree that was bound.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SettingsDebugWorldCupBracketIdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with its concrete LinearLayout type rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText worldCupBracketIdEdit;

  @NonNull
  public final RadioButton worldCupBracketRadioCustom;

  @NonNull
  public final RadioGroup worldCupBracketRadioGroup;

  @NonNull
  public final RadioButton worldCupBracketRadioPreset1;

  @NonNull
  public final RadioButton worldCupBracketRadioPreset2;

  @NonNull
  public final CheckBox worldCupOmitPrimpyResourcesCheck;

  /**
   * Takes views that bind has already checked for null; it stores them and does no lookups itself.
   */
  private SettingsDebugWorldCupBracketIdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText worldCupBracketIdEdit, @NonNull RadioButton worldCupBracketRadioCustom,
      @NonNull RadioGroup worldCupBracketRadioGroup,
      @NonNull RadioButton worldCupBracketRadioPreset1,
      @NonNull RadioButton worldCupBracketRadioPreset2,
      @NonNull CheckBox worldCupOmitPrimpyResourcesCheck) {
    this.rootView = rootView;
    this.worldCupBracketIdEdit = worldCupBracketIdEdit;
    this.worldCupBracketRadioCustom = worldCupBracketRadioCustom;
    this.worldCupBracketRadioGroup = worldCupBracketRadioGroup;
    this.worldCupBracketRadioPreset1 = worldCupBracketRadioPreset1;
    this.worldCupBracketRadioPreset2 = worldCupBracketRadioPreset2;
    this.worldCupOmitPrimpyResourcesCheck = worldCupOmitPrimpyResourcesCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugWorldCupBracketIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugWorldCupBracketIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it. Passing false
    // keeps the returned view the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.settings_debug_world_cup_bracket_id, parent, false);
    if (attachToParent) {
      // Only here is parent used, so a null parent is fine whenever attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugWorldCupBracketIdBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break is the only way to reach the throw; a full run returns
    // from inside it.
    missingId: {
      id = R.id.world_cup_bracket_id_edit;
      EditText worldCupBracketIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (worldCupBracketIdEdit == null) {
        break missingId;
      }

      id = R.id.world_cup_bracket_radio_custom;
      RadioButton worldCupBracketRadioCustom = ViewBindings.findChildViewById(rootView, id);
      if (worldCupBracketRadioCustom == null) {
        break missingId;
      }

      id = R.id.world_cup_bracket_radio_group;
      RadioGroup worldCupBracketRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (worldCupBracketRadioGroup == null) {
        break missingId;
      }

      id = R.id.world_cup_bracket_radio_preset_1;
      RadioButton worldCupBracketRadioPreset1 = ViewBindings.findChildViewById(rootView, id);
      if (worldCupBracketRadioPreset1 == null) {
        break missingId;
      }

      id = R.id.world_cup_bracket_radio_preset_2;
      RadioButton worldCupBracketRadioPreset2 = ViewBindings.findChildViewById(rootView, id);
      if (worldCupBracketRadioPreset2 == null) {
        break missingId;
      }

      // The checkbox is checked last. If only it were absent, the five earlier lookups would
      // succeed and the error would name world_cup_omit_primpy_resources_check.
      id = R.id.world_cup_omit_primpy_resources_check;
      CheckBox worldCupOmitPrimpyResourcesCheck = ViewBindings.findChildViewById(rootView, id);
      if (worldCupOmitPrimpyResourcesCheck == null) {
        break missingId;
      }

      return new SettingsDebugWorldCupBracketIdBinding((LinearLayout) rootView,
          worldCupBracketIdEdit, worldCupBracketRadioCustom, worldCupBracketRadioGroup,
          worldCupBracketRadioPreset1, worldCupBracketRadioPreset2,
          worldCupOmitPrimpyResourcesCheck);
    }
    // getResourceName resolves id, which is the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
