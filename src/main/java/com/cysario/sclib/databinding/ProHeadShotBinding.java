/*
 * Binds pro_head_shot, a RelativeLayout holding a CircleImageView and a background ImageView. bind
 * uses the root directly as footballPlayerHeadShotRoot, then looks up the two image children, and
 * throws naming the first one absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class ProHeadShotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points at the same RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout footballPlayerHeadShotRoot;

  @NonNull
  public final CircleImageView playerHeadShot;

  @NonNull
  public final ImageView playerHeadShotBg;

  private ProHeadShotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footballPlayerHeadShotRoot,
      @NonNull CircleImageView playerHeadShot, @NonNull ImageView playerHeadShotBg) {
    this.rootView = rootView;
    this.footballPlayerHeadShotRoot = footballPlayerHeadShotRoot;
    this.playerHeadShot = playerHeadShot;
    this.playerHeadShotBg = playerHeadShotBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProHeadShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProHeadShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens next, when attachToParent is true, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pro_head_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProHeadShotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by search, so it cannot be missing; because this
      // cast runs before any lookup, a root of the wrong type throws ClassCastException instead of
      // the missing-id error.
      RelativeLayout footballPlayerHeadShotRoot = (RelativeLayout) rootView;

      // From here id tracks the view being searched; if player_head_shot_bg is missing, for
      // example, the head shot has been found, the break runs and the message names
      // player_head_shot_bg.
      id = R.id.player_head_shot;
      CircleImageView playerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadShot == null) {
        break missingId;
      }

      id = R.id.player_head_shot_bg;
      ImageView playerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadShotBg == null) {
        break missingId;
      }

      return new ProHeadShotBinding((RelativeLayout) rootView, footballPlayerHeadShotRoot,
          playerHeadShot, playerHeadShotBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
