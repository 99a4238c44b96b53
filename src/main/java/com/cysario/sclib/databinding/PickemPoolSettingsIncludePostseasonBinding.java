/*
 * Exposes the include-postseason settings block beneath a LinearLayout root: a CheckBox named as a
 * switch with its title area, Nfl and College option checkboxes each with their own area, a
 * subtitle, an options group and a foreground layer. The inflate overloads inflate the layout,
 * optionally add it to a parent and pass the root to bind. bind resolves nine IDs in declaration
 * order and either constructs the binding with every view found or throws naming the first missing
 * ID. The fields are final, so a binding always refers to the views of the one root it was built
 * from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_include_postseason, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsIncludePostseasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox despite its name, so the layout element with this ID must be a CheckBox or a
   * subclass of it; any other widget type fails the cast in bind.
   */
  @NonNull
  public final CheckBox pickemPoolSettingsIncludePostseasonSwitch;

  @NonNull
  public final FrameLayout pickemPoolSettingsIncludePostseasonTitleArea;

  @NonNull
  public final CheckBox pickemPoolSettingsIncludePostseasonNflOptionCheckbox;

  @NonNull
  public final FrameLayout pickemPoolSettingsIncludePostseasonNflArea;

  @NonNull
  public final CheckBox pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox;

  @NonNull
  public final FrameLayout pickemPoolSettingsIncludePostseasonCollegeArea;

  @NonNull
  public final TextView pickemPoolSettingsIncludePostseasonSubtitle;

  /**
   * Unlike its siblings this name lacks the include_postseason part, matching its ID
   * pickem_pool_settings_options_group; the lookup is still scoped to this root's descendants, so
   * a view with that ID elsewhere on screen is not picked up.
   */
  @NonNull
  public final FrameLayout pickemPoolSettingsOptionsGroup;

  @NonNull
  public final FrameLayout pickemPoolSettingsIncludePostseasonForeground;

  /**
   * Private so that instances come only from bind, where each argument has already passed its null
   * check.
   */
  private PickemPoolSettingsIncludePostseasonBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox pickemPoolSettingsIncludePostseasonSwitch,
      @NonNull FrameLayout pickemPoolSettingsIncludePostseasonTitleArea,
      @NonNull CheckBox pickemPoolSettingsIncludePostseasonNflOptionCheckbox,
      @NonNull FrameLayout pickemPoolSettingsIncludePostseasonNflArea,
      @NonNull CheckBox pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox,
      @NonNull FrameLayout pickemPoolSettingsIncludePostseasonCollegeArea,
      @NonNull TextView pickemPoolSettingsIncludePostseasonSubtitle,
      @NonNull FrameLayout pickemPoolSettingsOptionsGroup,
      @NonNull FrameLayout pickemPoolSettingsIncludePostseasonForeground) {
    this.rootView = rootView;
    this.pickemPoolSettingsIncludePostseasonSwitch = pickemPoolSettingsIncludePostseasonSwitch;
    this.pickemPoolSettingsIncludePostseasonTitleArea = pickemPoolSettingsIncludePostseasonTitleArea;
    this.pickemPoolSettingsIncludePostseasonNflOptionCheckbox = pickemPoolSettingsIncludePostseasonNflOptionCheckbox;
    this.pickemPoolSettingsIncludePostseasonNflArea = pickemPoolSettingsIncludePostseasonNflArea;
    this.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox = pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox;
    this.pickemPoolSettingsIncludePostseasonCollegeArea = pickemPoolSettingsIncludePostseasonCollegeArea;
    this.pickemPoolSettingsIncludePostseasonSubtitle = pickemPoolSettingsIncludePostseasonSubtitle;
    this.pickemPoolSettingsOptionsGroup = pickemPoolSettingsOptionsGroup;
    this.pickemPoolSettingsIncludePostseasonForeground = pickemPoolSettingsIncludePostseasonForeground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsIncludePostseasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsIncludePostseasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent;
    // attaching it afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_pool_settings_include_postseason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsIncludePostseasonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_include_postseason_switch;
      // The first failure ends the search and later IDs are not looked up; if both the switch and
      // the subtitle are missing, only the switch's ID is reported.
      CheckBox pickemPoolSettingsIncludePostseasonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_include_postseason_title_area;
      // A view with this ID that is not a FrameLayout throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      FrameLayout pickemPoolSettingsIncludePostseasonTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonTitleArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_include_postseason_nfl_option_checkbox;
      CheckBox pickemPoolSettingsIncludePostseasonNflOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonNflOptionCheckbox == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_include_postseason_nfl_area;
      FrameLayout pickemPoolSettingsIncludePostseasonNflArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonNflArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_include_postseason_college_option_checkbox;
      CheckBox pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_include_postseason_college_area;
      FrameLayout pickemPoolSettingsIncludePostseasonCollegeArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonCollegeArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_include_postseason_subtitle;
      TextView pickemPoolSettingsIncludePostseasonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_options_group;
      FrameLayout pickemPoolSettingsOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsOptionsGroup == null) {
        break missingId;
      }

      // Last of nine lookups; reaching the return below means all nine were found, so the
      // constructor never receives null.
      id = R.id.pickem_pool_settings_include_postseason_foreground;
      FrameLayout pickemPoolSettingsIncludePostseasonForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsIncludePostseasonForeground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsIncludePostseasonBinding((LinearLayout) rootView,
          pickemPoolSettingsIncludePostseasonSwitch, pickemPoolSettingsIncludePostseasonTitleArea,
          pickemPoolSettingsIncludePostseasonNflOptionCheckbox,
          pickemPoolSettingsIncludePostseasonNflArea,
          pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox,
          pickemPoolSettingsIncludePostseasonCollegeArea,
          pickemPoolSettingsIncludePostseasonSubtitle, pickemPoolSettingsOptionsGroup,
          pickemPoolSettingsIncludePostseasonForeground);
    }
    // getResourceName expands the integer ID to a full name, for example one of the form
    // package:id/pickem_pool_settings_include_postseason_subtitle when only the subtitle was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
