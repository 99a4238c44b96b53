/*
 * Binds the key_moment layout: a ConstraintLayout root with duration, minute, player and team
 * texts, a ring view, and thumbnail and thumbnailGradient images. inflate creates the tree and
 * hands its root to bind. bind fetches the seven children by id in declaration order and fails
 * fast with the name of the first one it cannot find, so every public field is non-null once
 * construction succeeds.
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

public final class KeyMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView player;

  /**
   * Typed as plain View, so bind accepts any view class that carries the ring id.
   */
  @NonNull
  public final View ring;

  @NonNull
  public final TextView team;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView thumbnailGradient;

  private KeyMomentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull TextView minute, @NonNull TextView player, @NonNull View ring, @NonNull TextView team,
      @NonNull ImageView thumbnail, @NonNull ImageView thumbnailGradient) {
    this.rootView = rootView;
    this.duration = duration;
    this.minute = minute;
    this.player = player;
    this.ring = ring;
    this.team = team;
    this.thumbnail = thumbnail;
    this.thumbnailGradient = thumbnailGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView below, because inflating with attach set would return the
    // parent instead of the layout's root.
    View root = inflater.inflate(R.layout.key_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyMomentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup leaves the block with id still set to that lookup, so falling out of the
    // block always means a missing view. For example, a layout lacking only thumbnailGradient
    // passes six checks and breaks at the seventh.
    missingId: {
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

      id = R.id.player;
      TextView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailGradient;
      ImageView thumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailGradient == null) {
        break missingId;
      }

      // This casts the root rather than looking it up, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new KeyMomentBinding((ConstraintLayout) rootView, duration, minute, player, ring, team,
          thumbnail, thumbnailGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
