/*
 * Binds fragment_depth_chart: a FrameLayout root holding a recycler view for the chart and a text
 * view for the no-data case. bind finds both by ID, the text view first, and throws
 * NullPointerException naming the first one that is missing. The root is cast to FrameLayout only
 * when both exist, and nothing here switches between the two views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentDepthChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView depthChartNoDataAvailable;

  @NonNull
  public final RecyclerView depthChartRecyclerView;

  private FragmentDepthChartBinding(@NonNull FrameLayout rootView,
      @NonNull TextView depthChartNoDataAvailable, @NonNull RecyclerView depthChartRecyclerView) {
    this.rootView = rootView;
    this.depthChartNoDataAvailable = depthChartNoDataAvailable;
    this.depthChartRecyclerView = depthChartRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepthChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the FrameLayout root that bind expects
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_depth_chart, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepthChartBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, the message names depth_chart_no_data_available, because that
    // lookup runs first and breaks out.
    missingId: {
      id = R.id.depth_chart_no_data_available;
      TextView depthChartNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (depthChartNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.depth_chart_recycler_view;
      RecyclerView depthChartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (depthChartRecyclerView == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after both children were found.
      return new FragmentDepthChartBinding((FrameLayout) rootView, depthChartNoDataAvailable,
          depthChartRecyclerView);
    }
    // The resource name of the failing ID, in package:id/entry form, completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
