/*
 * Binds the views of the home video player layout, a FrameLayout root with a close button, a
 * fragment container, a launch progress bar and a toolbar, to typed final fields. inflate inflates
 * the layout and passes its root to bind. bind looks up the four required views by ID in order and
 * returns a binding only when all are present. Otherwise it throws an exception that names the
 * first missing view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityHomeVideoPlayerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is not looked up by ID; bind casts it from the
   * view it receives.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeVideoPlayerClose;

  @NonNull
  public final FragmentContainerView homeVideoPlayerFragmentContainer;

  @NonNull
  public final ProgressBar homeVideoPlayerLaunchProgress;

  @NonNull
  public final Toolbar homeVideoPlayerToolbar;

  /**
   * Only bind constructs instances, after all four lookups have returned non-null views.
   */
  private ActivityHomeVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeVideoPlayerClose,
      @NonNull FragmentContainerView homeVideoPlayerFragmentContainer,
      @NonNull ProgressBar homeVideoPlayerLaunchProgress, @NonNull Toolbar homeVideoPlayerToolbar) {
    this.rootView = rootView;
    this.homeVideoPlayerClose = homeVideoPlayerClose;
    this.homeVideoPlayerFragmentContainer = homeVideoPlayerFragmentContainer;
    this.homeVideoPlayerLaunchProgress = homeVideoPlayerLaunchProgress;
    this.homeVideoPlayerToolbar = homeVideoPlayerToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root to parent only on request, so bind always
   * gets the layout root. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityHomeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a FrameLayout root; any other type fails the cast with ClassCastException after the
   * lookups succeed.
   */
  @NonNull
  public static ActivityHomeVideoPlayerBinding bind(@NonNull View rootView) {
    // Set to each ID right before its lookup, so the error path knows which one failed.
    int id;
    // Exited early by a break on the first failed lookup; otherwise it ends in the return.
    missingId: {
      id = R.id.home_video_player_close;
      ImageView homeVideoPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerClose == null) {
        break missingId;
      }

      id = R.id.home_video_player_fragment_container;
      FragmentContainerView homeVideoPlayerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_video_player_launch_progress;
      ProgressBar homeVideoPlayerLaunchProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerLaunchProgress == null) {
        break missingId;
      }

      id = R.id.home_video_player_toolbar;
      Toolbar homeVideoPlayerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerToolbar == null) {
        break missingId;
      }

      return new ActivityHomeVideoPlayerBinding((FrameLayout) rootView, homeVideoPlayerClose,
          homeVideoPlayerFragmentContainer, homeVideoPlayerLaunchProgress, homeVideoPlayerToolbar);
    }
    // Resolves the failed ID's resource name for the message. For example, a missing close button
    // gives a message ending in id/home_video_player_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
