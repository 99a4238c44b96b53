/*
 * Binds a shot_chart_period layout, a RelativeLayout holding a label and a radio button, to two
 * typed fields. inflate creates the layout, and bind checks both children by ID, throwing with the
 * name of the first one not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ShotChartPeriodBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shotChartPeriodLabel;

  @NonNull
  public final RadioButton shotChartPeriodRadio;

  private ShotChartPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shotChartPeriodLabel, @NonNull RadioButton shotChartPeriodRadio) {
    this.rootView = rootView;
    this.shotChartPeriodLabel = shotChartPeriodLabel;
    this.shotChartPeriodRadio = shotChartPeriodRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotChartPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotChartPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. The parent only supplies
    // layout params here, and attaching follows below.
    View root = inflater.inflate(R.layout.shot_chart_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotChartPeriodBinding bind(@NonNull View rootView) {
    int id;
    // The label is looked up first, so if both children are absent the error names
    // shot_chart_period_label.
    missingId: {
      id = R.id.shot_chart_period_label;
      TextView shotChartPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPeriodLabel == null) {
        break missingId;
      }

      id = R.id.shot_chart_period_radio;
      RadioButton shotChartPeriodRadio = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPeriodRadio == null) {
        break missingId;
      }

      return new ShotChartPeriodBinding((RelativeLayout) rootView, shotChartPeriodLabel,
          shotChartPeriodRadio);
    }
    // id still holds the ID from the failed lookup, and it is converted here to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
