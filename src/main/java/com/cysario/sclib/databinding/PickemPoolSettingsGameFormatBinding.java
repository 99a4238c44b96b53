/*
 * Binds the game format settings layout to typed final fields. The layout is a ConstraintLayout
 * root with a title, a divider, a foreground view, and two options, each made of an area, an
 * option label, a description and a radio button view. inflate always hands the freshly inflated
 * root to bind. bind checks eleven child ids in turn. It either returns a binding whose twelve
 * public fields are all non-null, or throws naming the first id absent from the hierarchy. The
 * root can be reached both through getRoot and through the pickemPoolSettingsGameFormat field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so none of the public
 * fields can be null.
 */
public final class PickemPoolSettingsGameFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pickemPoolSettingsAgainstSpreadOption;

  @NonNull
  public final TextView pickemPoolSettingsAgainstSpreadOptionDesc;

  /**
   * Typed only as View, so bind checks that a view with this id exists but never checks its class.
   * A caller needing a more specific type must cast it itself.
   */
  @NonNull
  public final View pickemPoolSettingsAgainstSpreadRadioButton;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout pickemPoolSettingsGameFormat;

  @NonNull
  public final View pickemPoolSettingsGameFormatAgainstSpreadArea;

  @NonNull
  public final View pickemPoolSettingsGameFormatDivider;

  @NonNull
  public final View pickemPoolSettingsGameFormatForeground;

  @NonNull
  public final View pickemPoolSettingsGameFormatStraightUpArea;

  @NonNull
  public final TextView pickemPoolSettingsGameFormatTitle;

  @NonNull
  public final TextView pickemPoolSettingsStraightUpOption;

  @NonNull
  public final TextView pickemPoolSettingsStraightUpOptionDesc;

  @NonNull
  public final View pickemPoolSettingsStraightUpRadioButton;

  private PickemPoolSettingsGameFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pickemPoolSettingsAgainstSpreadOption,
      @NonNull TextView pickemPoolSettingsAgainstSpreadOptionDesc,
      @NonNull View pickemPoolSettingsAgainstSpreadRadioButton,
      @NonNull ConstraintLayout pickemPoolSettingsGameFormat,
      @NonNull View pickemPoolSettingsGameFormatAgainstSpreadArea,
      @NonNull View pickemPoolSettingsGameFormatDivider,
      @NonNull View pickemPoolSettingsGameFormatForeground,
      @NonNull View pickemPoolSettingsGameFormatStraightUpArea,
      @NonNull TextView pickemPoolSettingsGameFormatTitle,
      @NonNull TextView pickemPoolSettingsStraightUpOption,
      @NonNull TextView pickemPoolSettingsStraightUpOptionDesc,
      @NonNull View pickemPoolSettingsStraightUpRadioButton) {
    this.rootView = rootView;
    this.pickemPoolSettingsAgainstSpreadOption = pickemPoolSettingsAgainstSpreadOption;
    this.pickemPoolSettingsAgainstSpreadOptionDesc = pickemPoolSettingsAgainstSpreadOptionDesc;
    this.pickemPoolSettingsAgainstSpreadRadioButton = pickemPoolSettingsAgainstSpreadRadioButton;
    this.pickemPoolSettingsGameFormat = pickemPoolSettingsGameFormat;
    this.pickemPoolSettingsGameFormatAgainstSpreadArea = pickemPoolSettingsGameFormatAgainstSpreadArea;
    this.pickemPoolSettingsGameFormatDivider = pickemPoolSettingsGameFormatDivider;
    this.pickemPoolSettingsGameFormatForeground = pickemPoolSettingsGameFormatForeground;
    this.pickemPoolSettingsGameFormatStraightUpArea = pickemPoolSettingsGameFormatStraightUpArea;
    this.pickemPoolSettingsGameFormatTitle = pickemPoolSettingsGameFormatTitle;
    this.pickemPoolSettingsStraightUpOption = pickemPoolSettingsStraightUpOption;
    this.pickemPoolSettingsStraightUpOptionDesc = pickemPoolSettingsStraightUpOptionDesc;
    this.pickemPoolSettingsStraightUpRadioButton = pickemPoolSettingsStraightUpRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsGameFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsGameFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the inflated root
    // that bind expects, even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.pickem_pool_settings_game_format, parent, false);
    // Passing true here with a null parent fails, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsGameFormatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every null lookup breaks to the throw below the block; only the return at the end of the
    // block leaves it normally.
    missingId: {
      id = R.id.pickem_pool_settings_against_spread_option;
      // findChildViewById is generic, so a view with this id that is not a TextView fails here
      // with ClassCastException at the typed assignment, not with the missing-view exception.
      TextView pickemPoolSettingsAgainstSpreadOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAgainstSpreadOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_against_spread_option_desc;
      TextView pickemPoolSettingsAgainstSpreadOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAgainstSpreadOptionDesc == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_against_spread_radio_button;
      View pickemPoolSettingsAgainstSpreadRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAgainstSpreadRadioButton == null) {
        break missingId;
      }

      // The root cast comes after three lookups. A root of another type that lacks one of those
      // three children still ends in the NullPointerException below. If those children are
      // present, it fails here with ClassCastException instead.
      ConstraintLayout pickemPoolSettingsGameFormat = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first failure, so the exception reports only
      // the first absent id, never every absent one.
      id = R.id.pickem_pool_settings_game_format_against_spread_area;
      View pickemPoolSettingsGameFormatAgainstSpreadArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameFormatAgainstSpreadArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_format_divider;
      View pickemPoolSettingsGameFormatDivider = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameFormatDivider == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_format_foreground;
      View pickemPoolSettingsGameFormatForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameFormatForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_format_straight_up_area;
      View pickemPoolSettingsGameFormatStraightUpArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameFormatStraightUpArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_game_format_title;
      TextView pickemPoolSettingsGameFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsGameFormatTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_straight_up_option;
      TextView pickemPoolSettingsStraightUpOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStraightUpOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_straight_up_option_desc;
      TextView pickemPoolSettingsStraightUpOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStraightUpOptionDesc == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_straight_up_radio_button;
      View pickemPoolSettingsStraightUpRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStraightUpRadioButton == null) {
        break missingId;
      }

      // The root is cast again here. This argument and pickemPoolSettingsGameFormat are the same
      // object, so getRoot and the public field always agree.
      return new PickemPoolSettingsGameFormatBinding((ConstraintLayout) rootView,
          pickemPoolSettingsAgainstSpreadOption, pickemPoolSettingsAgainstSpreadOptionDesc,
          pickemPoolSettingsAgainstSpreadRadioButton, pickemPoolSettingsGameFormat,
          pickemPoolSettingsGameFormatAgainstSpreadArea, pickemPoolSettingsGameFormatDivider,
          pickemPoolSettingsGameFormatForeground, pickemPoolSettingsGameFormatStraightUpArea,
          pickemPoolSettingsGameFormatTitle, pickemPoolSettingsStraightUpOption,
          pickemPoolSettingsStraightUpOptionDesc, pickemPoolSettingsStraightUpRadioButton);
    }
    // Example: if every lookup up to the against-spread area succeeds but the divider is missing,
    // id still holds the divider's id when control leaves the block. getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries that resource
    // name; no custom exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
