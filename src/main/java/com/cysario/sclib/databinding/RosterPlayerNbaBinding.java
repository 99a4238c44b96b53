/*
 * Binds a LinearLayout row of five TextViews for a player's age, college, experience, height and
 * weight. inflate creates the root detached, adds it to a parent only when asked, and hands it to
 * bind. bind looks up each text view and stores the results without checking for null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Player row matching the roster header. Layout id from com.cysario.sclib.R, text ids from
 * com.handmark.sportcaster.R.
 */
public final class RosterPlayerNbaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerAge;

  @NonNull
  public final TextView playerCollege;

  @NonNull
  public final TextView playerExp;

  @NonNull
  public final TextView playerHeight;

  @NonNull
  public final TextView playerWeight;

  private RosterPlayerNbaBinding(@NonNull LinearLayout rootView, @NonNull TextView playerAge,
      @NonNull TextView playerCollege, @NonNull TextView playerExp, @NonNull TextView playerHeight,
      @NonNull TextView playerWeight) {
    this.rootView = rootView;
    this.playerAge = playerAge;
    this.playerCollege = playerCollege;
    this.playerExp = playerExp;
    this.playerHeight = playerHeight;
    this.playerWeight = playerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerNbaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerNbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.roster_player_nba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerNbaBinding bind(@NonNull View rootView) {
    // The lookups do not depend on one another, so a missing id leaves only its own field null
    // while the other four still bind.
    TextView playerAge = rootView.findViewById(com.handmark.sportcaster.R.id.player_age);
    TextView playerCollege = rootView.findViewById(com.handmark.sportcaster.R.id.player_college);
    TextView playerExp = rootView.findViewById(com.handmark.sportcaster.R.id.player_exp);
    TextView playerHeight = rootView.findViewById(com.handmark.sportcaster.R.id.player_height);
    TextView playerWeight = rootView.findViewById(com.handmark.sportcaster.R.id.player_weight);

    // Casting the root is the last step; a root that is not a LinearLayout throws
    // ClassCastException here.
    return new RosterPlayerNbaBinding((LinearLayout) rootView, playerAge, playerCollege, playerExp,
        playerHeight, playerWeight);
  }
}
