/*
 * Binds the depth_chart_header layout, whose root TextView is also the only exposed view. getRoot
 * and depthChartHeaderLabel return the same object.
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

public final class DepthChartHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView depthChartHeaderLabel;

  private DepthChartHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView depthChartHeaderLabel) {
    this.rootView = rootView;
    this.depthChartHeaderLabel = depthChartHeaderLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepthChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepthChartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.depth_chart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthChartHeaderBinding bind(@NonNull View rootView) {
    // A null root has no resources from which to name a missing id, so it is reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the label is the root view itself, and the cast throws
    // ClassCastException for any other root type.
    TextView depthChartHeaderLabel = (TextView) rootView;

    return new DepthChartHeaderBinding((TextView) rootView, depthChartHeaderLabel);
  }
}
