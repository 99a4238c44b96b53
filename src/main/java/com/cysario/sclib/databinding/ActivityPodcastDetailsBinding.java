/*
 * Wraps the activity_podcast_details layout, whose root is a FragmentContainerView, in a typed
 * binding. inflate creates the view tree and bind stores the cast root without any id lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityPodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * This is the same object as rootView, because the root itself is the container.
   */
  @NonNull
  public final FragmentContainerView fragment;

  private ActivityPodcastDetailsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. If attaching is requested, addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastDetailsBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root of another view type fails here with ClassCastException.
    FragmentContainerView view = (FragmentContainerView) rootView;
    return new ActivityPodcastDetailsBinding((FragmentContainerView) rootView, view);
  }
}
