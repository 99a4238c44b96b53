/*
 * Gives typed access to a LinearLayout row holding a label TextView and a SwitchCompat. inflate
 * creates the row and passes it to bind, which finds both children by id and fails with a
 * NullPointerException naming the first id not found. A built binding therefore always holds all
 * three views.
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

public final class BracketNotificationSettingsSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bracketNotificationLabel;

  @NonNull
  public final SwitchCompat bracketNotificationSwitch;

  private BracketNotificationSettingsSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bracketNotificationLabel,
      @NonNull SwitchCompat bracketNotificationSwitch) {
    this.rootView = rootView;
    this.bracketNotificationLabel = bracketNotificationLabel;
    this.bracketNotificationSwitch = bracketNotificationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketNotificationSettingsSwitchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketNotificationSettingsSwitchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding the row happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bracket_notification_settings_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketNotificationSettingsSwitchItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the missing one.
    int id;
    // Breaking out of this labelled block skips the constructor and jumps to the error path below;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bracket_notification_label;
      TextView bracketNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationLabel == null) {
        break missingId;
      }

      // Lookups run in this order, so if both views are missing the error names the label's id,
      // not the switch's.
      id = R.id.bracket_notification_switch;
      SwitchCompat bracketNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationSwitch == null) {
        break missingId;
      }

      return new BracketNotificationSettingsSwitchItemBinding((LinearLayout) rootView,
          bracketNotificationLabel, bracketNotificationSwitch);
    }
    // Example: the label is found and the switch is absent, so id still holds
    // bracket_notification_switch and the message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
