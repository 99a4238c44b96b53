/*
 * Gives typed, non-null access to the arena activity layout: a FrameLayout root, a landscape
 * container for full-screen embedded video and a fragment container. The inflate overloads inflate
 * that layout and call bind. bind finds the two child containers by id and builds the holder only
 * when both exist, and it also exposes the root as a named field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.LandscapeFrameLayout;
import com.cysario.sclib.R;

/**
 * Created only through bind. arenaActivityRootView is the same view that getRoot returns.
 */
public final class ActivityArenaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LandscapeFrameLayout arenaActivityEmbeddedVideoFullScreenContainer;

  @NonNull
  public final FrameLayout arenaActivityRootView;

  @NonNull
  public final FragmentContainerView arenaFragmentContainer;

  private ActivityArenaBinding(@NonNull FrameLayout rootView,
      @NonNull LandscapeFrameLayout arenaActivityEmbeddedVideoFullScreenContainer,
      @NonNull FrameLayout arenaActivityRootView,
      @NonNull FragmentContainerView arenaFragmentContainer) {
    this.rootView = rootView;
    this.arenaActivityEmbeddedVideoFullScreenContainer = arenaActivityEmbeddedVideoFullScreenContainer;
    this.arenaActivityRootView = arenaActivityRootView;
    this.arenaFragmentContainer = arenaFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArenaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_arena, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaBinding bind(@NonNull View rootView) {
    int id;
    // Because id records each lookup, a break names the first missing container. If the
    // full-screen container is absent, the message names it and arena_fragment_container is not
    // searched.
    missingId: {
      id = R.id.arena_activity_embedded_video_full_screen_container;
      LandscapeFrameLayout arenaActivityEmbeddedVideoFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaActivityEmbeddedVideoFullScreenContainer == null) {
        break missingId;
      }

      // The root serves as its own field without any id lookup, so id still holds the previous
      // lookup, which cannot fail here. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout arenaActivityRootView = (FrameLayout) rootView;

      id = R.id.arena_fragment_container;
      FragmentContainerView arenaFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaFragmentContainer == null) {
        break missingId;
      }

      return new ActivityArenaBinding((FrameLayout) rootView,
          arenaActivityEmbeddedVideoFullScreenContainer, arenaActivityRootView,
          arenaFragmentContainer);
    }
    // Converts the recorded id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
