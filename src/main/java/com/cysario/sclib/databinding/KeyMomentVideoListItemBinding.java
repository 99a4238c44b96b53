/*
 * Binds the key_moment_video_list_item layout, a ConstraintLayout root holding nine children:
 * actionType, duration, minute, playerName and teamName texts, a ring view, and thumbnail,
 * thumbnailGradient and watchAutoplayingAudioIndicator images. inflate creates the tree,
 * optionally adds it to a parent and passes the root to bind. bind resolves the nine children by
 * id in the order the fields are declared. It either returns a holder with every field set or
 * throws an exception naming the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class KeyMomentVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionType;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView playerName;

  /**
   * Declared as plain View, so whatever view class carries the ring id is accepted.
   */
  @NonNull
  public final View ring;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView thumbnailGradient;

  @NonNull
  public final ImageView watchAutoplayingAudioIndicator;

  private KeyMomentVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionType, @NonNull TextView duration, @NonNull TextView minute,
      @NonNull TextView playerName, @NonNull View ring, @NonNull TextView teamName,
      @NonNull ImageView thumbnail, @NonNull ImageView thumbnailGradient,
      @NonNull ImageView watchAutoplayingAudioIndicator) {
    this.rootView = rootView;
    this.actionType = actionType;
    this.duration = duration;
    this.minute = minute;
    this.playerName = playerName;
    this.ring = ring;
    this.teamName = teamName;
    this.thumbnail = thumbnail;
    this.thumbnailGradient = thumbnailGradient;
    this.watchAutoplayingAudioIndicator = watchAutoplayingAudioIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyMomentVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyMomentVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the call returns the item's own root, and the parent,
    // when given, only supplies layout params. Attaching through the inflater would hand bind the
    // parent instead.
    View root = inflater.inflate(R.layout.key_moment_video_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyMomentVideoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // There are nine checks, and each one breaks to the throw below on null. If only
    // watchAutoplayingAudioIndicator is missing, eight lookups succeed and the message names that
    // last id. If actionType is missing, nothing after it is searched.
    missingId: {
      id = R.id.action_type;
      TextView actionType = ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_gradient;
      ImageView thumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailGradient == null) {
        break missingId;
      }

      id = R.id.watch_autoplaying_audio_indicator;
      ImageView watchAutoplayingAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingAudioIndicator == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new KeyMomentVideoListItemBinding((ConstraintLayout) rootView, actionType, duration,
          minute, playerName, ring, teamName, thumbnail, thumbnailGradient,
          watchAutoplayingAudioIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
