/*
 * Binds the common post-state HUD layout by inflating it directly into a required parent and then
 * binding against that parent. bind looks up a Lottie animation view and a game status TextView,
 * and throws a NullPointerException naming the first one it cannot find. getRoot returns the
 * parent, so the root is a plain View and is never cast.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class GameDetailsHudV2GameCommonPostStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView hudGameLiveTorqAnimator;

  @NonNull
  public final TextView hudGameStatus;

  private GameDetailsHudV2GameCommonPostStateBinding(@NonNull View rootView,
      @NonNull LottieAnimationView hudGameLiveTorqAnimator, @NonNull TextView hudGameStatus) {
    this.rootView = rootView;
    this.hudGameLiveTorqAnimator = hudGameLiveTorqAnimator;
    this.hudGameStatus = hudGameStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudV2GameCommonPostStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before inflation
    // needs it as a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload adds the layout's views directly to parent; calling it
    // twice adds the views twice.
    inflater.inflate(R.layout.game_details_hud_v2_game_common_post_state, parent);
    // Binds the parent, so the lookups cover all of parent's descendants and getRoot returns
    // parent.
    return bind(parent);
  }

  @NonNull
  public static GameDetailsHudV2GameCommonPostStateBinding bind(@NonNull View rootView) {
    // After a break, id holds the id of the first missing view; the status lookup runs only if the
    // animation view was found.
    int id;
    missingId: {
      id = R.id.hud_game_live_torq_animator;
      // A view with this id that is not a LottieAnimationView throws ClassCastException at this
      // assignment.
      LottieAnimationView hudGameLiveTorqAnimator = ViewBindings.findChildViewById(rootView, id);
      if (hudGameLiveTorqAnimator == null) {
        break missingId;
      }

      id = R.id.hud_game_status;
      TextView hudGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (hudGameStatus == null) {
        break missingId;
      }

      return new GameDetailsHudV2GameCommonPostStateBinding(rootView, hudGameLiveTorqAnimator,
          hudGameStatus);
    }
    // Example: if the animation view exists but the status view does not, id is
    // R.id.hud_game_status, and its package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
