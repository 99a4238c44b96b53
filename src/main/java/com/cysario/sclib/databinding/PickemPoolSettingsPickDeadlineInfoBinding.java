/*
 * Wraps the pick-deadline info layout, a LinearLayout with nine TextViews, so callers reach each
 * text view through a final field instead of repeated lookups. Either inflate overload builds the
 * view tree from R.layout.pickem_pool_settings_pick_deadline_info and hands it to bind. bind finds
 * every required child by id and passes them to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. An instance holds only these view references, which are
 * set once and never reassigned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Every public field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any lookup fails.
 */
public final class PickemPoolSettingsPickDeadlineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineEachGameSubtitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineEachGameTitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineGameDaySubtitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineGameDayTitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineGameWeekSubtitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineGameWeekTitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineInfoTitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineSunday1pmSubtitle;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineSunday1pmTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * fields are stored as given with no further checks.
   */
  private PickemPoolSettingsPickDeadlineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemPoolSettingsDeadlineEachGameSubtitle,
      @NonNull TextView pickemPoolSettingsDeadlineEachGameTitle,
      @NonNull TextView pickemPoolSettingsDeadlineGameDaySubtitle,
      @NonNull TextView pickemPoolSettingsDeadlineGameDayTitle,
      @NonNull TextView pickemPoolSettingsDeadlineGameWeekSubtitle,
      @NonNull TextView pickemPoolSettingsDeadlineGameWeekTitle,
      @NonNull TextView pickemPoolSettingsDeadlineInfoTitle,
      @NonNull TextView pickemPoolSettingsDeadlineSunday1pmSubtitle,
      @NonNull TextView pickemPoolSettingsDeadlineSunday1pmTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsDeadlineEachGameSubtitle = pickemPoolSettingsDeadlineEachGameSubtitle;
    this.pickemPoolSettingsDeadlineEachGameTitle = pickemPoolSettingsDeadlineEachGameTitle;
    this.pickemPoolSettingsDeadlineGameDaySubtitle = pickemPoolSettingsDeadlineGameDaySubtitle;
    this.pickemPoolSettingsDeadlineGameDayTitle = pickemPoolSettingsDeadlineGameDayTitle;
    this.pickemPoolSettingsDeadlineGameWeekSubtitle = pickemPoolSettingsDeadlineGameWeekSubtitle;
    this.pickemPoolSettingsDeadlineGameWeekTitle = pickemPoolSettingsDeadlineGameWeekTitle;
    this.pickemPoolSettingsDeadlineInfoTitle = pickemPoolSettingsDeadlineInfoTitle;
    this.pickemPoolSettingsDeadlineSunday1pmSubtitle = pickemPoolSettingsDeadlineSunday1pmSubtitle;
    this.pickemPoolSettingsDeadlineSunday1pmTitle = pickemPoolSettingsDeadlineSunday1pmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsPickDeadlineInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so its own layout_
    // attributes are dropped; use the three-argument overload when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsPickDeadlineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root. With
    // attachToRoot false the call returns the inflated root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.pickem_pool_settings_pick_deadline_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsPickDeadlineInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes its id before searching, so when a lookup returns null and the break skips
    // the return, id still names that view for the message below. Lookups run in field order, and
    // with all nine found the block is left only by the return.
    missingId: {
      id = R.id.pickem_pool_settings_deadline_each_game_subtitle;
      TextView pickemPoolSettingsDeadlineEachGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineEachGameSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_each_game_title;
      TextView pickemPoolSettingsDeadlineEachGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineEachGameTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_game_day_subtitle;
      TextView pickemPoolSettingsDeadlineGameDaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineGameDaySubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_game_day_title;
      TextView pickemPoolSettingsDeadlineGameDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineGameDayTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_game_week_subtitle;
      TextView pickemPoolSettingsDeadlineGameWeekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineGameWeekSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_game_week_title;
      TextView pickemPoolSettingsDeadlineGameWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineGameWeekTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_info_title;
      TextView pickemPoolSettingsDeadlineInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineInfoTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_sunday_1pm_subtitle;
      TextView pickemPoolSettingsDeadlineSunday1pmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineSunday1pmSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_sunday_1pm_title;
      TextView pickemPoolSettingsDeadlineSunday1pmTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineSunday1pmTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsPickDeadlineInfoBinding((LinearLayout) rootView,
          pickemPoolSettingsDeadlineEachGameSubtitle, pickemPoolSettingsDeadlineEachGameTitle,
          pickemPoolSettingsDeadlineGameDaySubtitle, pickemPoolSettingsDeadlineGameDayTitle,
          pickemPoolSettingsDeadlineGameWeekSubtitle, pickemPoolSettingsDeadlineGameWeekTitle,
          pickemPoolSettingsDeadlineInfoTitle, pickemPoolSettingsDeadlineSunday1pmSubtitle,
          pickemPoolSettingsDeadlineSunday1pmTitle);
    }
    // Example: if only the game-day title is absent, id is
    // R.id.pickem_pool_settings_deadline_game_day_title. getResourceName then gives a name of the
    // form package:id/pickem_pool_settings_deadline_game_day_title, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
