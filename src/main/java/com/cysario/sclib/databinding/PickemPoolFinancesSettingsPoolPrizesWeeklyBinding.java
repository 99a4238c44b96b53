/*
 * Binds the weekly prizes layout's five views (three containers, a checkbox and an error text) to
 * typed fields. Callers obtain an instance through inflate, which builds the tree and passes its
 * root to bind, or through bind on an existing tree. bind tries the ids in the order the fields
 * are declared, stops at one it cannot find, and throws with that id's resource name, so a
 * returned binding never holds a null view. The views are set once in the constructor and do not
 * change.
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
 * Binding for R.layout.pickem_pool_finances_settings_pool_prizes_weekly, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsPoolPrizesWeeklyBinding implements ViewBinding {
  /**
   * Private; callers get it back from getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea;

  @NonNull
  public final CheckBox pickemPoolFinancesSettingsPoolPrizesWeeklySwitch;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPoolPrizesInfo;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPoolPrizesWeeklyError;

  @NonNull
  public final TextView pickemPoolFinancesSettingsPoolWeeklyPlacesError;

  /**
   * Called only by bind, after all five lookups have succeeded.
   */
  private PickemPoolFinancesSettingsPoolPrizesWeeklyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea,
      @NonNull CheckBox pickemPoolFinancesSettingsPoolPrizesWeeklySwitch,
      @NonNull FrameLayout pickemPoolFinancesSettingsPoolPrizesInfo,
      @NonNull FrameLayout pickemPoolFinancesSettingsPoolPrizesWeeklyError,
      @NonNull TextView pickemPoolFinancesSettingsPoolWeeklyPlacesError) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea = pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea;
    this.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch = pickemPoolFinancesSettingsPoolPrizesWeeklySwitch;
    this.pickemPoolFinancesSettingsPoolPrizesInfo = pickemPoolFinancesSettingsPoolPrizesInfo;
    this.pickemPoolFinancesSettingsPoolPrizesWeeklyError = pickemPoolFinancesSettingsPoolPrizesWeeklyError;
    this.pickemPoolFinancesSettingsPoolWeeklyPlacesError = pickemPoolFinancesSettingsPoolWeeklyPlacesError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsPoolPrizesWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPoolPrizesWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself; true would return parent instead, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_pool_prizes_weekly, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPoolPrizesWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // findChildViewById searches the views below rootView and returns null when none of them has
      // this id.
      id = R.id.pickem_pool_finances_settings_pool_prizes_weekly_hit_area;
      // Assigning the generic result to FrameLayout casts it, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      FrameLayout pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_pool_prizes_weekly_switch;
      CheckBox pickemPoolFinancesSettingsPoolPrizesWeeklySwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolPrizesWeeklySwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_pool_prizes_info;
      FrameLayout pickemPoolFinancesSettingsPoolPrizesInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolPrizesInfo == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_pool_prizes_weekly_error;
      FrameLayout pickemPoolFinancesSettingsPoolPrizesWeeklyError = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolPrizesWeeklyError == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_pool_weekly_places_error;
      TextView pickemPoolFinancesSettingsPoolWeeklyPlacesError = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolWeeklyPlacesError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsPoolPrizesWeeklyBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea,
          pickemPoolFinancesSettingsPoolPrizesWeeklySwitch,
          pickemPoolFinancesSettingsPoolPrizesInfo, pickemPoolFinancesSettingsPoolPrizesWeeklyError,
          pickemPoolFinancesSettingsPoolWeeklyPlacesError);
    }
    // For example, if the first three views exist but the weekly error container does not, id
    // still holds that container's id and the message ends with
    // ":id/pickem_pool_finances_settings_pool_prizes_weekly_error".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so bind either returns a full binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
