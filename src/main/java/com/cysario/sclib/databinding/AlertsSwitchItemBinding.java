/*
 * Binds a LinearLayout row with two TextViews and a SwitchCompat, exposing the root both through
 * getRoot and as alertRoot. bind resolves alert_desc, alert_label and alert_switch in that order;
 * the first id not found under the root ends the lookups and is named in the thrown
 * NullPointerException.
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

public final class AlertsSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDesc;

  @NonNull
  public final TextView alertLabel;

  @NonNull
  public final LinearLayout alertRoot;

  @NonNull
  public final SwitchCompat alertSwitch;

  private AlertsSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alertDesc,
      @NonNull TextView alertLabel, @NonNull LinearLayout alertRoot,
      @NonNull SwitchCompat alertSwitch) {
    this.rootView = rootView;
    this.alertDesc = alertDesc;
    this.alertLabel = alertLabel;
    this.alertRoot = alertRoot;
    this.alertSwitch = alertSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and only added to parent afterwards, so parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static AlertsSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the failing lookup's id.
    missingId: {
      id = R.id.alert_desc;
      TextView alertDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertDesc == null) {
        break missingId;
      }

      id = R.id.alert_label;
      TextView alertLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only children, so it is cast
      // directly; the cast also fixes the root type this binding accepts.
      LinearLayout alertRoot = (LinearLayout) rootView;

      id = R.id.alert_switch;
      SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      return new AlertsSwitchItemBinding((LinearLayout) rootView, alertDesc, alertLabel, alertRoot,
          alertSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
