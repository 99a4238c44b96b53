/*
 * Binds the fragment_golf_schedule layout, a LinearLayout root with three children: an ad view, a
 * RecyclerView and a SwipeRefreshLayout. inflate inflates the layout and calls bind; bind looks
 * the three up by id in that fixed order and builds the binding only when all are found. Unlike
 * the leaderboard and playoff bindings, the refresh layout here is a separate child rather than
 * the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentGolfScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView golfScheduleAdview;

  @NonNull
  public final RecyclerView golfScheduleRecyclerview;

  @NonNull
  public final SwipeRefreshLayout golfScheduleRefresh;

  private FragmentGolfScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView golfScheduleAdview, @NonNull RecyclerView golfScheduleRecyclerview,
      @NonNull SwipeRefreshLayout golfScheduleRefresh) {
    this.rootView = rootView;
    this.golfScheduleAdview = golfScheduleAdview;
    this.golfScheduleRecyclerview = golfScheduleRecyclerview;
    this.golfScheduleRefresh = golfScheduleRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGolfScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGolfScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below so that bind receives the LinearLayout root, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_golf_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGolfScheduleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the first missing view decides the message;
      // if the ad view is found but the RecyclerView is not, the break leaves id at
      // golf_schedule_recyclerview and the refresh layout is never searched.
      id = R.id.golf_schedule_adview;
      SportsAdView golfScheduleAdview = ViewBindings.findChildViewById(rootView, id);
      if (golfScheduleAdview == null) {
        break missingId;
      }

      id = R.id.golf_schedule_recyclerview;
      RecyclerView golfScheduleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (golfScheduleRecyclerview == null) {
        break missingId;
      }

      id = R.id.golf_schedule_refresh;
      SwipeRefreshLayout golfScheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (golfScheduleRefresh == null) {
        break missingId;
      }

      // Only reached once all three lookups returned views, which is what lets every field be
      // @NonNull; the root cast fails if the layout root is not a LinearLayout.
      return new FragmentGolfScheduleBinding((LinearLayout) rootView, golfScheduleAdview,
          golfScheduleRecyclerview, golfScheduleRefresh);
    }
    // Builds the message from the resource name of the id that was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
