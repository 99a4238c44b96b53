/*
 * Binds the leaderboard_golfer_name layout, which is inflated straight into a required parent
 * rather than as a standalone tree. inflate adds the layout's content to parent and then binds
 * parent itself. getRoot therefore returns that parent, not a view from the layout, and bind does
 * no cast on its root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LeaderboardGolferNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leaderboardGolfLiveIndicator;

  @NonNull
  public final TextView leaderboardGolfNamePlayer;

  private LeaderboardGolferNameBinding(@NonNull View rootView,
      @NonNull ImageView leaderboardGolfLiveIndicator,
      @NonNull TextView leaderboardGolfNamePlayer) {
    this.rootView = rootView;
    this.leaderboardGolfLiveIndicator = leaderboardGolfLiveIndicator;
    this.leaderboardGolfNamePlayer = leaderboardGolfNamePlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardGolferNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored because binding
    // goes through parent.
    inflater.inflate(R.layout.leaderboard_golfer_name, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as given, so any view holding both ids works; the live indicator is checked
   * first and is the one reported if both are missing.
   */
  @NonNull
  public static LeaderboardGolferNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leaderboard_golf_live_indicator;
      ImageView leaderboardGolfLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfLiveIndicator == null) {
        break missingId;
      }

      id = R.id.leaderboard_golf_name_player;
      TextView leaderboardGolfNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGolfNamePlayer == null) {
        break missingId;
      }

      return new LeaderboardGolferNameBinding(rootView, leaderboardGolfLiveIndicator,
          leaderboardGolfNamePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
