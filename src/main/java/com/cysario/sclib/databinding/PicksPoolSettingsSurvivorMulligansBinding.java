/*
 * Binds the picks_pool_settings_survivor_mulligans layout, a settings panel with a title,
 * description, switch, allowance text, an option row and two plain background and foreground
 * views, into one holder of final references. inflate creates the view tree and bind resolves
 * eleven children by ID, every one of them required. The root must be a ConstraintLayout. Binding
 * stops at the first child it cannot find and throws a NullPointerException that names it, so
 * callers get either a fully populated binding or an exception.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class PicksPoolSettingsSurvivorMulligansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so one call can show or hide several views at once.
   */
  @NonNull
  public final Group mulligansEnabledGroup;

  @NonNull
  public final TextView picksPoolSettingsMulligansOption;

  @NonNull
  public final ImageView picksPoolSettingsMulligansOptionArrow;

  /**
   * A RelativeLayout container inside the ConstraintLayout root; its own children are laid out by
   * relative rules rather than constraints.
   */
  @NonNull
  public final RelativeLayout picksSettingsMulliganOptions;

  @NonNull
  public final TextView picksSettingsMulliganOptionsTitle;

  @NonNull
  public final TextView picksSettingsMulligansAllowanceText;

  /**
   * Plain View references with no typed API beyond View, typically used for backgrounds,
   * visibility or click handling.
   */
  @NonNull
  public final View picksSettingsMulligansBackground;

  @NonNull
  public final TextView picksSettingsMulligansDescription;

  @NonNull
  public final View picksSettingsMulligansForeground;

  /**
   * A Material switch; its checked state is read and set through this field.
   */
  @NonNull
  public final SwitchMaterial picksSettingsMulligansSwitch;

  @NonNull
  public final TextView picksSettingsMulligansTitle;

  /**
   * Takes eleven views in a fixed order that must match the call in bind. Swapping two arguments
   * of the same type, such as two TextViews, would compile but bind the wrong views.
   */
  private PicksPoolSettingsSurvivorMulligansBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group mulligansEnabledGroup, @NonNull TextView picksPoolSettingsMulligansOption,
      @NonNull ImageView picksPoolSettingsMulligansOptionArrow,
      @NonNull RelativeLayout picksSettingsMulliganOptions,
      @NonNull TextView picksSettingsMulliganOptionsTitle,
      @NonNull TextView picksSettingsMulligansAllowanceText,
      @NonNull View picksSettingsMulligansBackground,
      @NonNull TextView picksSettingsMulligansDescription,
      @NonNull View picksSettingsMulligansForeground,
      @NonNull SwitchMaterial picksSettingsMulligansSwitch,
      @NonNull TextView picksSettingsMulligansTitle) {
    this.rootView = rootView;
    this.mulligansEnabledGroup = mulligansEnabledGroup;
    this.picksPoolSettingsMulligansOption = picksPoolSettingsMulligansOption;
    this.picksPoolSettingsMulligansOptionArrow = picksPoolSettingsMulligansOptionArrow;
    this.picksSettingsMulliganOptions = picksSettingsMulliganOptions;
    this.picksSettingsMulliganOptionsTitle = picksSettingsMulliganOptionsTitle;
    this.picksSettingsMulligansAllowanceText = picksSettingsMulligansAllowanceText;
    this.picksSettingsMulligansBackground = picksSettingsMulligansBackground;
    this.picksSettingsMulligansDescription = picksSettingsMulligansDescription;
    this.picksSettingsMulligansForeground = picksSettingsMulligansForeground;
    this.picksSettingsMulligansSwitch = picksSettingsMulligansSwitch;
    this.picksSettingsMulligansTitle = picksSettingsMulligansTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPoolSettingsSurvivorMulligansBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflation; the returned root is not attached anywhere until the caller adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPoolSettingsSurvivorMulligansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.picks_pool_settings_survivor_mulligans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPoolSettingsSurvivorMulligansBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after any break it identifies exactly the child that
    // was not found. A new lookup added here must follow the same pattern.
    missingId: {
      // The eleven lookups run in field order with mulligansEnabledGroup first. If the switch and
      // the title were both missing, binding would stop at the switch, which comes before the
      // title.
      id = R.id.mulligans_enabled_group;
      Group mulligansEnabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (mulligansEnabledGroup == null) {
        break missingId;
      }

      id = R.id.picks_pool_settings_mulligans_option;
      TextView picksPoolSettingsMulligansOption = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolSettingsMulligansOption == null) {
        break missingId;
      }

      id = R.id.picks_pool_settings_mulligans_option_arrow;
      ImageView picksPoolSettingsMulligansOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolSettingsMulligansOptionArrow == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree under the root, so views such as this one may
      // sit inside nested containers and still be found.
      id = R.id.picks_settings_mulligan_options;
      RelativeLayout picksSettingsMulliganOptions = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulliganOptions == null) {
        break missingId;
      }

      id = R.id.picks_settings_mulligan_options_title;
      TextView picksSettingsMulliganOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulliganOptionsTitle == null) {
        break missingId;
      }

      id = R.id.picks_settings_mulligans_allowance_text;
      TextView picksSettingsMulligansAllowanceText = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulligansAllowanceText == null) {
        break missingId;
      }

      id = R.id.picks_settings_mulligans_background;
      View picksSettingsMulligansBackground = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulligansBackground == null) {
        break missingId;
      }

      id = R.id.picks_settings_mulligans_description;
      TextView picksSettingsMulligansDescription = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulligansDescription == null) {
        break missingId;
      }

      id = R.id.picks_settings_mulligans_foreground;
      View picksSettingsMulligansForeground = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulligansForeground == null) {
        break missingId;
      }

      // The generic lookup returns the type the variable declares, so a view with this ID that is
      // not a SwitchMaterial fails with ClassCastException rather than with the missing-view
      // error.
      id = R.id.picks_settings_mulligans_switch;
      SwitchMaterial picksSettingsMulligansSwitch = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulligansSwitch == null) {
        break missingId;
      }

      id = R.id.picks_settings_mulligans_title;
      TextView picksSettingsMulligansTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksSettingsMulligansTitle == null) {
        break missingId;
      }

      // Reached only once all eleven views are non-null. The root cast still throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new PicksPoolSettingsSurvivorMulligansBinding((ConstraintLayout) rootView,
          mulligansEnabledGroup, picksPoolSettingsMulligansOption,
          picksPoolSettingsMulligansOptionArrow, picksSettingsMulliganOptions,
          picksSettingsMulliganOptionsTitle, picksSettingsMulligansAllowanceText,
          picksSettingsMulligansBackground, picksSettingsMulligansDescription,
          picksSettingsMulligansForeground, picksSettingsMulligansSwitch,
          picksSettingsMulligansTitle);
    }
    // getResourceName gives the ID in package:type/entry form, for example ending in
    // id/picks_settings_mulligans_switch when the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
