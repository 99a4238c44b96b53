/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding's only public view and its
 * root are the same object. inflate creates the layout and passes it to bind, which just checks
 * and casts the root without any lookup by id.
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

public final class FragmentAlertsCommonBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView alertsCommonRecyclerview;

  private FragmentAlertsCommonBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView alertsCommonRecyclerview) {
    this.rootView = rootView;
    this.alertsCommonRecyclerview = alertsCommonRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alerts_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsCommonBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView"; no missing-view error can occur
    // since nothing is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView alertsCommonRecyclerview = (RecyclerView) rootView;

    return new FragmentAlertsCommonBinding((RecyclerView) rootView, alertsCommonRecyclerview);
  }
}
