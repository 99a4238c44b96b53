/*
 * Binds the more_tab_audio_radio_item layout: a ConstraintLayout root holding a header ImageView
 * and an ImageSwitcher for the play state. Inflation builds the tree detached and optionally adds
 * it to a parent. bind then looks up the header icon before the switcher and throws with the
 * resource name of whichever is missing first.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MoreTabAudioRadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreTabAudioRadioHeaderIcon;

  /**
   * Typed as ImageSwitcher, a ViewSwitcher rather than an ImageView, so code using it must work
   * through the switcher's API.
   */
  @NonNull
  public final ImageSwitcher moreTabAudioRadioPlayStateIcon;

  private MoreTabAudioRadioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreTabAudioRadioHeaderIcon,
      @NonNull ImageSwitcher moreTabAudioRadioPlayStateIcon) {
    this.rootView = rootView;
    this.moreTabAudioRadioHeaderIcon = moreTabAudioRadioHeaderIcon;
    this.moreTabAudioRadioPlayStateIcon = moreTabAudioRadioPlayStateIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabAudioRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabAudioRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root type here is ConstraintLayout, so bind's cast expects that element at the top of
    // the layout.
    View root = inflater.inflate(R.layout.more_tab_audio_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabAudioRadioItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.more_tab_audio_radio_header_icon;
      ImageView moreTabAudioRadioHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreTabAudioRadioHeaderIcon == null) {
        break missingId;
      }

      id = R.id.more_tab_audio_radio_play_state_icon;
      // Looked up only after the header icon; if both are missing, only the header icon's ID is
      // reported.
      ImageSwitcher moreTabAudioRadioPlayStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreTabAudioRadioPlayStateIcon == null) {
        break missingId;
      }

      return new MoreTabAudioRadioItemBinding((ConstraintLayout) rootView,
          moreTabAudioRadioHeaderIcon, moreTabAudioRadioPlayStateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
