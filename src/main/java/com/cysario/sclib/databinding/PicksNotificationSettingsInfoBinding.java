/*
 * Binds a layout consisting of one TextView, which is both the root and the
 * notificationSettingsInfo field. bind needs no id lookup: it null-checks and casts the view it is
 * given.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PicksNotificationSettingsInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout has no other view.
   */
  @NonNull
  public final TextView notificationSettingsInfo;

  private PicksNotificationSettingsInfoBinding(@NonNull TextView rootView,
      @NonNull TextView notificationSettingsInfo) {
    this.rootView = rootView;
    this.notificationSettingsInfo = notificationSettingsInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksNotificationSettingsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksNotificationSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the TextView itself is returned; the parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.picks_notification_settings_info, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksNotificationSettingsInfoBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView instead of a bare NullPointerException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    TextView notificationSettingsInfo = (TextView) rootView;

    return new PicksNotificationSettingsInfoBinding((TextView) rootView, notificationSettingsInfo);
  }
}
