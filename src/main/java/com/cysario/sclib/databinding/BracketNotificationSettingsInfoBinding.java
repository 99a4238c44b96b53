/*
 * Binds a layout whose root is itself the one TextView it exposes, so getRoot and
 * bracketNotificationSettingsInfo return the same object. inflate builds the view and hands it to
 * bind, which does no child lookup at all.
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

public final class BracketNotificationSettingsInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bracketNotificationSettingsInfo;

  private BracketNotificationSettingsInfoBinding(@NonNull TextView rootView,
      @NonNull TextView bracketNotificationSettingsInfo) {
    this.rootView = rootView;
    this.bracketNotificationSettingsInfo = bracketNotificationSettingsInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketNotificationSettingsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketNotificationSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // view is added only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.bracket_notification_settings_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketNotificationSettingsInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root serves as the info text view, so a root that is not a TextView fails
    // here with ClassCastException.
    TextView bracketNotificationSettingsInfo = (TextView) rootView;

    return new BracketNotificationSettingsInfoBinding((TextView) rootView,
        bracketNotificationSettingsInfo);
  }
}
