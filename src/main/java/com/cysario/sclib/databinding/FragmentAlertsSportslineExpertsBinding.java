/*
 * Wraps the fragment_alerts_sportsline_experts layout, whose entire content is one RecyclerView,
 * in a typed holder. inflate creates the view and delegates to bind, which also accepts views
 * inflated by other means. The getRoot result and alertsRecyclerview are always the same instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentAlertsSportslineExpertsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView alertsRecyclerview;

  private FragmentAlertsSportslineExpertsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView alertsRecyclerview) {
    this.rootView = rootView;
    this.alertsRecyclerview = alertsRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsSportslineExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsSportslineExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens separately so
    // that bind receives the layout root and not the parent. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_alerts_sportsline_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsSportslineExpertsBinding bind(@NonNull View rootView) {
    // A null view is rejected here because the annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the list, so the cast replaces an ID lookup. Any other root type throws
    // ClassCastException.
    RecyclerView alertsRecyclerview = (RecyclerView) rootView;

    return new FragmentAlertsSportslineExpertsBinding((RecyclerView) rootView, alertsRecyclerview);
  }
}
