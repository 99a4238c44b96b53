/*
 * Binds the two views of the fragment_home_video_player layout, a ViewPager2 and a TextView, under
 * a ConstraintLayout root. bind looks up the pager first and the text view second. It throws
 * naming the first one absent, and otherwise returns a holder whose fields are never null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cysario.sclib.R;

public final class FragmentHomeVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 homeVideoPlayerViewpager;

  @NonNull
  public final TextView swipeUpCallout;

  private FragmentHomeVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 homeVideoPlayerViewpager, @NonNull TextView swipeUpCallout) {
    this.rootView = rootView;
    this.homeVideoPlayerViewpager = homeVideoPlayerViewpager;
    this.swipeUpCallout = swipeUpCallout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_video_player_viewpager;
      ViewPager2 homeVideoPlayerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerViewpager == null) {
        break missingId;
      }

      id = R.id.swipe_up_callout;
      TextView swipeUpCallout = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpCallout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a missing child
      // is reported before a wrong root class.
      return new FragmentHomeVideoPlayerBinding((ConstraintLayout) rootView,
          homeVideoPlayerViewpager, swipeUpCallout);
    }
    // If both views are absent, the pager's id is the one named, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
