/*
 * Binds the schedule layout, an ad view, a list and a swipe-to-refresh container under a
 * ConstraintLayout root, into one object with a typed field per view. The inflate overloads build
 * the view tree from R.layout.fragment_schedule and hand its root to bind. bind looks up each
 * child by id and either returns a binding with every field filled or throws, so callers never get
 * a binding with a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsAdView scheduleAdView;

  @NonNull
  public final RecyclerView scheduleRecyclerview;

  @NonNull
  public final SwipeRefreshLayout scheduleRefresh;

  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsAdView scheduleAdView, @NonNull RecyclerView scheduleRecyclerview,
      @NonNull SwipeRefreshLayout scheduleRefresh) {
    this.rootView = rootView;
    this.scheduleAdView = scheduleAdView;
    this.scheduleRecyclerview = scheduleRecyclerview;
    this.scheduleRefresh = scheduleRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so it returns the layout's
    // own root rather than the parent, which is what bind needs. A non-null parent still supplies
    // the root's layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the
      // one-argument overload passes null with false and so never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // For example, if schedule_recyclerview is absent, the refresh view is never searched and the
    // exception names schedule_recyclerview.
    missingId: {
      id = R.id.schedule_adView;
      SportsAdView scheduleAdView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdView == null) {
        break missingId;
      }

      id = R.id.schedule_recyclerview;
      RecyclerView scheduleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerview == null) {
        break missingId;
      }

      id = R.id.schedule_refresh;
      SwipeRefreshLayout scheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, scheduleAdView,
          scheduleRecyclerview, scheduleRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
