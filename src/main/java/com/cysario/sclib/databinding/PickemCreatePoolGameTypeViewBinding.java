/*
 * Binds the pickem_create_pool_game_type_view layout, a LinearLayout root holding seventeen child
 * views: ten FrameLayouts, five TextViews and two plain Views. Both inflate overloads produce the
 * tree and pass it to bind. bind resolves the seventeen ids one by one in field order and throws
 * on the first missing one, so a binding is returned only with every field set. The ids mix
 * pickem_ and picks_ prefixes, and each lookup needs the exact id written in the XML.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_create_pool_game_type_view, whose root must be a LinearLayout.
 */
public final class PickemCreatePoolGameTypeViewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * pickemCreatePoolNflOption through pickemComboDropdown are all FrameLayouts. The layout may use
   * FrameLayout or any subclass for these ids; any other class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout pickemCreatePoolNflOption;

  @NonNull
  public final FrameLayout pickemCreatePoolCollegeOption;

  @NonNull
  public final FrameLayout pickemCreatePoolComboOption;

  @NonNull
  public final FrameLayout pickemNflDropdown;

  @NonNull
  public final FrameLayout pickemCollegeDropdown;

  @NonNull
  public final FrameLayout pickemComboDropdown;

  /**
   * Typed as plain View, so this id may sit on any widget class, and callers get only View
   * methods.
   */
  @NonNull
  public final View pickemCreatePoolNflDivider;

  /**
   * This field and the three dropdown labels below are TextViews, so their text can be set
   * directly without a cast.
   */
  @NonNull
  public final TextView pickemCreatePoolNflDescription;

  @NonNull
  public final TextView pickemNflDropdownLabel;

  @NonNull
  public final TextView pickemCollegeDropdownLabel;

  @NonNull
  public final TextView pickemComboDropdownLabel;

  @NonNull
  public final FrameLayout picksCreatePoolGameTypeForeground;

  /**
   * Sits between the game type foreground and the college foreground in both field order and
   * lookup order; that order matters only for which id a failure reports.
   */
  @NonNull
  public final TextView pickemCreatePoolGameType;

  @NonNull
  public final FrameLayout picksCreatePoolCollegeForeground;

  @NonNull
  public final FrameLayout picksCreatePoolComboForeground;

  @NonNull
  public final FrameLayout picksCreatePoolCollegeWarning;

  /**
   * The second plain View field, checked last in bind; its absence is reported only after all
   * sixteen earlier lookups have succeeded.
   */
  @NonNull
  public final View picksCreatePoolCollegeWarningDivider;

  /**
   * Seventeen views follow the root in field order. The constructor stores them unchecked, which
   * holds because it is private and bind passes it only successful lookups.
   */
  private PickemCreatePoolGameTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemCreatePoolNflOption,
      @NonNull FrameLayout pickemCreatePoolCollegeOption,
      @NonNull FrameLayout pickemCreatePoolComboOption, @NonNull FrameLayout pickemNflDropdown,
      @NonNull FrameLayout pickemCollegeDropdown, @NonNull FrameLayout pickemComboDropdown,
      @NonNull View pickemCreatePoolNflDivider, @NonNull TextView pickemCreatePoolNflDescription,
      @NonNull TextView pickemNflDropdownLabel, @NonNull TextView pickemCollegeDropdownLabel,
      @NonNull TextView pickemComboDropdownLabel,
      @NonNull FrameLayout picksCreatePoolGameTypeForeground,
      @NonNull TextView pickemCreatePoolGameType,
      @NonNull FrameLayout picksCreatePoolCollegeForeground,
      @NonNull FrameLayout picksCreatePoolComboForeground,
      @NonNull FrameLayout picksCreatePoolCollegeWarning,
      @NonNull View picksCreatePoolCollegeWarningDivider) {
    this.rootView = rootView;
    this.pickemCreatePoolNflOption = pickemCreatePoolNflOption;
    this.pickemCreatePoolCollegeOption = pickemCreatePoolCollegeOption;
    this.pickemCreatePoolComboOption = pickemCreatePoolComboOption;
    this.pickemNflDropdown = pickemNflDropdown;
    this.pickemCollegeDropdown = pickemCollegeDropdown;
    this.pickemComboDropdown = pickemComboDropdown;
    this.pickemCreatePoolNflDivider = pickemCreatePoolNflDivider;
    this.pickemCreatePoolNflDescription = pickemCreatePoolNflDescription;
    this.pickemNflDropdownLabel = pickemNflDropdownLabel;
    this.pickemCollegeDropdownLabel = pickemCollegeDropdownLabel;
    this.pickemComboDropdownLabel = pickemComboDropdownLabel;
    this.picksCreatePoolGameTypeForeground = picksCreatePoolGameTypeForeground;
    this.pickemCreatePoolGameType = pickemCreatePoolGameType;
    this.picksCreatePoolCollegeForeground = picksCreatePoolCollegeForeground;
    this.picksCreatePoolComboForeground = picksCreatePoolComboForeground;
    this.picksCreatePoolCollegeWarning = picksCreatePoolCollegeWarning;
    this.picksCreatePoolCollegeWarningDivider = picksCreatePoolCollegeWarningDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemCreatePoolGameTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and its XML layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemCreatePoolGameTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent goes to the inflater only so it can build matching layout params. The manual addView
    // keeps the return value as the root itself, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_create_pool_game_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout edited without updating this class fails here, at
    // inflation time, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static PickemCreatePoolGameTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Worked case: if pickem_college_dropdown and pickem_combo_dropdown are both absent, the
      // three option lookups and the nfl dropdown lookup succeed, the fifth lookup breaks out, and
      // the message names pickem_college_dropdown.
      id = R.id.pickem_create_pool_nfl_option;
      // findChildViewById searches beneath rootView, not rootView itself, so this id placed on the
      // root would count as missing.
      FrameLayout pickemCreatePoolNflOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolNflOption == null) {
        break missingId;
      }

      id = R.id.pickem_create_pool_college_option;
      FrameLayout pickemCreatePoolCollegeOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolCollegeOption == null) {
        break missingId;
      }

      id = R.id.pickem_create_pool_combo_option;
      FrameLayout pickemCreatePoolComboOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolComboOption == null) {
        break missingId;
      }

      id = R.id.pickem_nfl_dropdown;
      FrameLayout pickemNflDropdown = ViewBindings.findChildViewById(rootView, id);
      if (pickemNflDropdown == null) {
        break missingId;
      }

      id = R.id.pickem_college_dropdown;
      FrameLayout pickemCollegeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (pickemCollegeDropdown == null) {
        break missingId;
      }

      id = R.id.pickem_combo_dropdown;
      FrameLayout pickemComboDropdown = ViewBindings.findChildViewById(rootView, id);
      if (pickemComboDropdown == null) {
        break missingId;
      }

      id = R.id.pickem_create_pool_nfl_divider;
      // The result is kept as View, so unlike the FrameLayout and TextView lookups this one cannot
      // fail on class.
      View pickemCreatePoolNflDivider = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolNflDivider == null) {
        break missingId;
      }

      id = R.id.pickem_create_pool_nfl_description;
      TextView pickemCreatePoolNflDescription = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolNflDescription == null) {
        break missingId;
      }

      id = R.id.pickem_nfl_dropdown_label;
      TextView pickemNflDropdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickemNflDropdownLabel == null) {
        break missingId;
      }

      id = R.id.pickem_college_dropdown_label;
      TextView pickemCollegeDropdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickemCollegeDropdownLabel == null) {
        break missingId;
      }

      id = R.id.pickem_combo_dropdown_label;
      TextView pickemComboDropdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickemComboDropdownLabel == null) {
        break missingId;
      }

      // This id and the later foreground, warning and warning-divider ids use the picks_ prefix
      // while the others use pickem_. A typo in either prefix shows up as the missing-view
      // exception at the matching step.
      id = R.id.picks_create_pool_game_type_foreground;
      FrameLayout picksCreatePoolGameTypeForeground = ViewBindings.findChildViewById(rootView, id);
      if (picksCreatePoolGameTypeForeground == null) {
        break missingId;
      }

      id = R.id.pickem_create_pool_game_type;
      TextView pickemCreatePoolGameType = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolGameType == null) {
        break missingId;
      }

      id = R.id.picks_create_pool_college_foreground;
      FrameLayout picksCreatePoolCollegeForeground = ViewBindings.findChildViewById(rootView, id);
      if (picksCreatePoolCollegeForeground == null) {
        break missingId;
      }

      id = R.id.picks_create_pool_combo_foreground;
      FrameLayout picksCreatePoolComboForeground = ViewBindings.findChildViewById(rootView, id);
      if (picksCreatePoolComboForeground == null) {
        break missingId;
      }

      id = R.id.picks_create_pool_college_warning;
      FrameLayout picksCreatePoolCollegeWarning = ViewBindings.findChildViewById(rootView, id);
      if (picksCreatePoolCollegeWarning == null) {
        break missingId;
      }

      id = R.id.picks_create_pool_college_warning_divider;
      // The last of the seventeen lookups; reaching the return below means every field will be
      // non-null.
      View picksCreatePoolCollegeWarningDivider = ViewBindings.findChildViewById(rootView, id);
      if (picksCreatePoolCollegeWarningDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemCreatePoolGameTypeViewBinding((LinearLayout) rootView,
          pickemCreatePoolNflOption, pickemCreatePoolCollegeOption, pickemCreatePoolComboOption,
          pickemNflDropdown, pickemCollegeDropdown, pickemComboDropdown, pickemCreatePoolNflDivider,
          pickemCreatePoolNflDescription, pickemNflDropdownLabel, pickemCollegeDropdownLabel,
          pickemComboDropdownLabel, picksCreatePoolGameTypeForeground, pickemCreatePoolGameType,
          picksCreatePoolCollegeForeground, picksCreatePoolComboForeground,
          picksCreatePoolCollegeWarning, picksCreatePoolCollegeWarningDivider);
    }
    // id still holds the failing lookup's value. getResourceName turns it into
    // "<package>:id/<entry>" for the message, or throws Resources.NotFoundException instead if
    // that id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
