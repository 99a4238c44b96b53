/*
 * Binds the views of the pool notification setting layout to typed fields, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by ID, wraps the three included sub-layouts in their own
 * binding objects and passes everything to the private constructor. A missing view stops bind with
 * a NullPointerException naming the first absent ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksPoolNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout notificationSettingLayout;

  @NonNull
  public final AppBarLayout pickemPoolNotificationsAppBar;

  @NonNull
  public final MaterialToolbar pickemPoolNotificationsToolbar;

  /**
   * Holds a binding object for an included sub-layout rather than a plain view; bind builds it by
   * passing the found child to that class's own bind, and the sub-layout's views are reached
   * through it.
   */
  @NonNull
  public final PicksNotificationSettingsInfoBinding picksNotificationInfo;

  @NonNull
  public final CommonInlineMessageBinding picksNotificationInlineError;

  @NonNull
  public final PicksNotificationSettingsSwitchItemBinding picksNotificationSwitch;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * looking it up, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout poolNotificationLayout;

  @NonNull
  public final ProgressBar requestProgress;

  @NonNull
  public final ScrollView singleNotificationScrollView;

  private FragmentPicksPoolNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout notificationSettingLayout,
      @NonNull AppBarLayout pickemPoolNotificationsAppBar,
      @NonNull MaterialToolbar pickemPoolNotificationsToolbar,
      @NonNull PicksNotificationSettingsInfoBinding picksNotificationInfo,
      @NonNull CommonInlineMessageBinding picksNotificationInlineError,
      @NonNull PicksNotificationSettingsSwitchItemBinding picksNotificationSwitch,
      @NonNull ConstraintLayout poolNotificationLayout, @NonNull ProgressBar requestProgress,
      @NonNull ScrollView singleNotificationScrollView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.notificationSettingLayout = notificationSettingLayout;
    this.pickemPoolNotificationsAppBar = pickemPoolNotificationsAppBar;
    this.pickemPoolNotificationsToolbar = pickemPoolNotificationsToolbar;
    this.picksNotificationInfo = picksNotificationInfo;
    this.picksNotificationInlineError = picksNotificationInlineError;
    this.picksNotificationSwitch = picksNotificationSwitch;
    this.poolNotificationLayout = poolNotificationLayout;
    this.requestProgress = requestProgress;
    this.singleNotificationScrollView = singleNotificationScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksPoolNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksPoolNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_picks_pool_notification_setting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case requires a non-null parent or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksPoolNotificationSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each check sets id before its lookup, so a break leaves id holding the first missing ID; the
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.divider_line;
      // findChildViewById searches rootView's descendants and returns null when none has the ID,
      // which is what triggers the break.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.notification_setting_layout;
      LinearLayout notificationSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingLayout == null) {
        break missingId;
      }

      id = R.id.pickem_pool_notifications_app_bar;
      AppBarLayout pickemPoolNotificationsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolNotificationsAppBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_notifications_toolbar;
      MaterialToolbar pickemPoolNotificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolNotificationsToolbar == null) {
        break missingId;
      }

      id = R.id.picks_notification_info;
      View picksNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (picksNotificationInfo == null) {
        break missingId;
      }
      // Binding the include may itself throw if one of its own required children is absent, and
      // that happens before any later ID here is checked.
      PicksNotificationSettingsInfoBinding binding_picksNotificationInfo = PicksNotificationSettingsInfoBinding.bind(picksNotificationInfo);

      id = R.id.picks_notification_inline_error;
      View picksNotificationInlineError = ViewBindings.findChildViewById(rootView, id);
      if (picksNotificationInlineError == null) {
        break missingId;
      }
      CommonInlineMessageBinding binding_picksNotificationInlineError = CommonInlineMessageBinding.bind(picksNotificationInlineError);

      id = R.id.picks_notification_switch;
      View picksNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (picksNotificationSwitch == null) {
        break missingId;
      }
      PicksNotificationSettingsSwitchItemBinding binding_picksNotificationSwitch = PicksNotificationSettingsSwitchItemBinding.bind(picksNotificationSwitch);

      // The root is taken by a cast, not a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before request_progress and single_notification_scroll_view are
      // checked.
      ConstraintLayout poolNotificationLayout = (ConstraintLayout) rootView;

      id = R.id.request_progress;
      ProgressBar requestProgress = ViewBindings.findChildViewById(rootView, id);
      if (requestProgress == null) {
        break missingId;
      }

      id = R.id.single_notification_scroll_view;
      ScrollView singleNotificationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (singleNotificationScrollView == null) {
        break missingId;
      }

      return new FragmentPicksPoolNotificationSettingBinding((ConstraintLayout) rootView,
          dividerLine, notificationSettingLayout, pickemPoolNotificationsAppBar,
          pickemPoolNotificationsToolbar, binding_picksNotificationInfo,
          binding_picksNotificationInlineError, binding_picksNotificationSwitch,
          poolNotificationLayout, requestProgress, singleNotificationScrollView);
    }
    // Converts the int ID to its full resource name; for example, a missing request_progress gives
    // a message ending in id/request_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
