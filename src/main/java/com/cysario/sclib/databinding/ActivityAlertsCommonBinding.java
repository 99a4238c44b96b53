/*
 * Gives typed, non-null access to the app bar, recycler view and toolbar of the shared alerts
 * activity layout, whose root is a CoordinatorLayout. The inflate overloads inflate that layout
 * and pass it to bind, and a caller may also bind a view it already has. bind checks the three
 * children in order and either returns a complete holder or throws NullPointerException naming the
 * first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * Instances exist only through bind, since the constructor is private, and all view fields are
 * final.
 */
public final class ActivityAlertsCommonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout alertsCommonAppbarlayout;

  @NonNull
  public final RecyclerView alertsCommonRecyclerview;

  @NonNull
  public final MaterialToolbar alertsCommonToolbar;

  private ActivityAlertsCommonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout alertsCommonAppbarlayout, @NonNull RecyclerView alertsCommonRecyclerview,
      @NonNull MaterialToolbar alertsCommonToolbar) {
    this.rootView = rootView;
    this.alertsCommonAppbarlayout = alertsCommonAppbarlayout;
    this.alertsCommonRecyclerview = alertsCommonRecyclerview;
    this.alertsCommonToolbar = alertsCommonToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does it. That step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alerts_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsCommonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out of this block reports exactly the view that
    // failed. If only alerts_common_toolbar is missing, the two earlier lookups succeed and the
    // message names alerts_common_toolbar.
    missingId: {
      id = R.id.alerts_common_appbarlayout;
      AppBarLayout alertsCommonAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsCommonAppbarlayout == null) {
        break missingId;
      }

      id = R.id.alerts_common_recyclerview;
      RecyclerView alertsCommonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (alertsCommonRecyclerview == null) {
        break missingId;
      }

      id = R.id.alerts_common_toolbar;
      MaterialToolbar alertsCommonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertsCommonToolbar == null) {
        break missingId;
      }

      // This cast assumes the layout root is a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ActivityAlertsCommonBinding((CoordinatorLayout) rootView, alertsCommonAppbarlayout,
          alertsCommonRecyclerview, alertsCommonToolbar);
    }
    // Turns the failing numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
