/*
 * Binds a RelativeLayout row holding a TextView label and a SwitchMaterial, and exposes the root
 * twice, as rootView and as alertRoot. Inflation routes through bind, which resolves the two child
 * ids in order and fails on the first one absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class AlertsSwitchItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertLabel;

  @NonNull
  public final RelativeLayout alertRoot;

  @NonNull
  public final SwitchMaterial alertSwitch;

  private AlertsSwitchItem2Binding(@NonNull RelativeLayout rootView, @NonNull TextView alertLabel,
      @NonNull RelativeLayout alertRoot, @NonNull SwitchMaterial alertSwitch) {
    this.rootView = rootView;
    this.alertLabel = alertLabel;
    this.alertRoot = alertRoot;
    this.alertSwitch = alertSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsSwitchItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed only for layout parameters; attaching happens through addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static AlertsSwitchItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_switch_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsSwitchItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_label;
      TextView alertLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      // alertRoot is the root itself rather than a lookup, because findChildViewById only searches
      // below rootView; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout alertRoot = (RelativeLayout) rootView;

      // Reusing id for this lookup means that if the switch is missing, the exception names
      // alert_switch, not alert_label.
      id = R.id.alert_switch;
      SwitchMaterial alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      return new AlertsSwitchItem2Binding((RelativeLayout) rootView, alertLabel, alertRoot,
          alertSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
