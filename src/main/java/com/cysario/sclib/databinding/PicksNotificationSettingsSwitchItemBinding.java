/*
 * Binds a settings row: a LinearLayout holding a label TextView and a SwitchCompat. Both inflate
 * overloads route through bind. bind resolves notification_label and then notification_switch, and
 * throws with the first missing id's resource name, so a returned binding always holds both views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksNotificationSettingsSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationLabel;

  /**
   * A SwitchCompat; nothing in this class reads or sets its checked state or listener, which is
   * left to the caller.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  private PicksNotificationSettingsSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationLabel, @NonNull SwitchCompat notificationSwitch) {
    this.rootView = rootView;
    this.notificationLabel = notificationLabel;
    this.notificationSwitch = notificationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksNotificationSettingsSwitchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row's layout_ attributes produce no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksNotificationSettingsSwitchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root; attaching happens below only on request.
    View root = inflater.inflate(R.layout.picks_notification_settings_switch_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksNotificationSettingsSwitchItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left only by return or break, so code after it always runs with id set to a
    // view that was not found.
    missingId: {
      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      // findChildViewById is generic, so a non-SwitchCompat view under this id throws
      // ClassCastException here rather than reporting a missing id.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksNotificationSettingsSwitchItemBinding((LinearLayout) rootView,
          notificationLabel, notificationSwitch);
    }
    // The resource name, such as package:id/notification_switch when only the switch is absent,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
