/*
 * Wraps the more_tab_audio_podcasts_item layout and exposes only its root LinearLayout; no child
 * views get fields. inflate hands the root to bind, which checks for null and casts.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MoreTabAudioPodcastsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MoreTabAudioPodcastsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabAudioPodcastsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added to parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static MoreTabAudioPodcastsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_tab_audio_podcasts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabAudioPodcastsItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only check in bind before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new MoreTabAudioPodcastsItemBinding((LinearLayout) rootView);
  }
}
