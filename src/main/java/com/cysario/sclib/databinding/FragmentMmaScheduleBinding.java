/*
 * Binds the MMA schedule layout to typed fields: a ConstraintLayout holding an ad view, a list and
 * a pull-to-refresh container. inflate loads the layout and passes the root to bind, which finds
 * the three children by ID in order and throws on the first one absent. Only a binding with all
 * three views present can be constructed.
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

/**
 * A view binding class for the layout {@code fragment_mma_schedule.xml}
 */
public final class FragmentMmaScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@link #mmaScheduleAdView} Corresponds to view with ID {@code mma_schedule_adView}
   */
  @NonNull
  public final SportsAdView mmaScheduleAdView;

  /**
   * {@link #mmaScheduleRecyclerview} Corresponds to view with ID {@code mma_schedule_recyclerview}
   */
  @NonNull
  public final RecyclerView mmaScheduleRecyclerview;

  /**
   * {@link #mmaScheduleRefresh} Corresponds to view with ID {@code mma_schedule_refresh}
   */
  @NonNull
  public final SwipeRefreshLayout mmaScheduleRefresh;

  private FragmentMmaScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsAdView mmaScheduleAdView, @NonNull RecyclerView mmaScheduleRecyclerview,
      @NonNull SwipeRefreshLayout mmaScheduleRefresh) {
    this.rootView = rootView;
    this.mmaScheduleAdView = mmaScheduleAdView;
    this.mmaScheduleRecyclerview = mmaScheduleRecyclerview;
    this.mmaScheduleRefresh = mmaScheduleRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used only for layout params here. Attaching happens in the
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mma_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmaScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if the ad view and the list are both missing, the error names
      // mma_schedule_adView.
      id = R.id.mma_schedule_adView;
      SportsAdView mmaScheduleAdView = ViewBindings.findChildViewById(rootView, id);
      if (mmaScheduleAdView == null) {
        break missingId;
      }

      id = R.id.mma_schedule_recyclerview;
      RecyclerView mmaScheduleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mmaScheduleRecyclerview == null) {
        break missingId;
      }

      id = R.id.mma_schedule_refresh;
      SwipeRefreshLayout mmaScheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mmaScheduleRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentMmaScheduleBinding((ConstraintLayout) rootView, mmaScheduleAdView,
          mmaScheduleRecyclerview, mmaScheduleRefresh);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null; that ID is
    // converted here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
