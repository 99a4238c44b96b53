/*
 * Binds the two views of the game_details_match_details_live_video layout, a network text and a
 * PrimeButton, under a ConstraintLayout root. The two inflate methods end in bind, which looks up
 * both children in order and throws with the resource name of the first one that is absent. After
 * a successful bind, the instance holds only the final references set in the constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class GameDetailsMatchDetailsLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameDetailWatchLiveNetwork;

  @NonNull
  public final PrimeButton watchButton;

  private GameDetailsMatchDetailsLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameDetailWatchLiveNetwork, @NonNull PrimeButton watchButton) {
    this.rootView = rootView;
    this.gameDetailWatchLiveNetwork = gameDetailWatchLiveNetwork;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsMatchDetailsLiveVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMatchDetailsLiveVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the returned root is the layout's top
    // view, and attaching is done below only on request.
    View root = inflater.inflate(R.layout.game_details_match_details_live_video, parent, false);
    // A true value with a null parent throws at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsMatchDetailsLiveVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed, and the lines after this block use it to
    // build the error message.
    missingId: {
      id = R.id.game_detail_watch_live_network;
      TextView gameDetailWatchLiveNetwork = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailWatchLiveNetwork == null) {
        break missingId;
      }

      id = R.id.watch_button;
      // A view under this id that is not a PrimeButton throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the layout is not a ConstraintLayout.
      return new GameDetailsMatchDetailsLiveVideoBinding((ConstraintLayout) rootView,
          gameDetailWatchLiveNetwork, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
