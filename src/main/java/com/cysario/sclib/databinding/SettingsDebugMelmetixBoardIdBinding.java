/*
 * Turns one inflated settings_debug_melmetix_board_id layout into typed references to a text
 * field, a radio group and five radio buttons. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required child by ID in a fixed order and throws on the
 * first one absent; otherwise it hands all of them to the private constructor. Callers then read
 * the public fields and use getRoot to place the tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Holds the views of the settings_debug_melmetix_board_id layout so callers read fields instead of
 * repeating findViewById. Once an instance exists, every field is non-null.
 */
public final class SettingsDebugMelmetixBoardIdBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText melmetixBoardIdEdit;

  @NonNull
  public final RadioGroup melmetixBoardIdRadioGroup;

  @NonNull
  public final RadioButton melmetixBoardRadioAndroidQa;

  @NonNull
  public final RadioButton melmetixBoardRadioClear;

  @NonNull
  public final RadioButton melmetixBoardRadioCustom;

  @NonNull
  public final RadioButton melmetixBoardRadioIosQa;

  @NonNull
  public final RadioButton melmetixBoardRadioProdTest;

  /**
   * Private, so an instance can only come from bind, which passes views it has already found.
   */
  private SettingsDebugMelmetixBoardIdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText melmetixBoardIdEdit, @NonNull RadioGroup melmetixBoardIdRadioGroup,
      @NonNull RadioButton melmetixBoardRadioAndroidQa, @NonNull RadioButton melmetixBoardRadioClear,
      @NonNull RadioButton melmetixBoardRadioCustom, @NonNull RadioButton melmetixBoardRadioIosQa,
      @NonNull RadioButton melmetixBoardRadioProdTest) {
    this.rootView = rootView;
    this.melmetixBoardIdEdit = melmetixBoardIdEdit;
    this.melmetixBoardIdRadioGroup = melmetixBoardIdRadioGroup;
    this.melmetixBoardRadioAndroidQa = melmetixBoardRadioAndroidQa;
    this.melmetixBoardRadioClear = melmetixBoardRadioClear;
    this.melmetixBoardRadioCustom = melmetixBoardRadioCustom;
    this.melmetixBoardRadioIosQa = melmetixBoardRadioIosQa;
    this.melmetixBoardRadioProdTest = melmetixBoardRadioProdTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugMelmetixBoardIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so its layout_
    // attributes are dropped, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugMelmetixBoardIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attachment stays
    // false because inflating with attachment returns the parent, not the layout root that bind
    // must receive.
    View root = inflater.inflate(R.layout.settings_debug_melmetix_board_id, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugMelmetixBoardIdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves this block, it still holds the ID
    // that was not found.
    missingId: {
      id = R.id.melmetix_board_id_edit;
      // findChildViewById searches the descendants of rootView but not rootView itself, and yields
      // null when no view has the ID.
      EditText melmetixBoardIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardIdEdit == null) {
        break missingId;
      }

      id = R.id.melmetix_board_id_radio_group;
      RadioGroup melmetixBoardIdRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardIdRadioGroup == null) {
        break missingId;
      }

      id = R.id.melmetix_board_radio_android_qa;
      RadioButton melmetixBoardRadioAndroidQa = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardRadioAndroidQa == null) {
        break missingId;
      }

      id = R.id.melmetix_board_radio_clear;
      RadioButton melmetixBoardRadioClear = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardRadioClear == null) {
        break missingId;
      }

      id = R.id.melmetix_board_radio_custom;
      RadioButton melmetixBoardRadioCustom = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardRadioCustom == null) {
        break missingId;
      }

      id = R.id.melmetix_board_radio_ios_qa;
      RadioButton melmetixBoardRadioIosQa = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardRadioIosQa == null) {
        break missingId;
      }

      id = R.id.melmetix_board_radio_prod_test;
      RadioButton melmetixBoardRadioProdTest = ViewBindings.findChildViewById(rootView, id);
      if (melmetixBoardRadioProdTest == null) {
        break missingId;
      }

      return new SettingsDebugMelmetixBoardIdBinding((LinearLayout) rootView, melmetixBoardIdEdit,
          melmetixBoardIdRadioGroup, melmetixBoardRadioAndroidQa, melmetixBoardRadioClear,
          melmetixBoardRadioCustom, melmetixBoardRadioIosQa, melmetixBoardRadioProdTest);
    }
    // Checks run in field order, so if both melmetix_board_radio_clear and
    // melmetix_board_radio_custom are absent, the message names only melmetix_board_radio_clear.
    // getResourceName gives the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
