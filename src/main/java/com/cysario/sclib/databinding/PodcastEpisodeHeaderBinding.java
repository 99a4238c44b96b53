/*
 * Binds podcast_episode_header, whose whole layout is a single TextView serving as the root. There
 * are no child lookups, so bind only checks for null and casts.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PodcastEpisodeHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PodcastEpisodeHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcast_episode_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastEpisodeHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // With no lookups that could fail, this is the only guard. Without it, the cast below would
      // accept null and produce a binding whose getRoot returns null.
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is not a TextView.
    return new PodcastEpisodeHeaderBinding((TextView) rootView);
  }
}
