/*
 * Holds typed references to the children of the basketball_plays_play layout, whose root is a
 * LinearLayout holding two score TextViews, a description TextView and a logo ImageView. Both
 * inflate overloads end in bind, which looks up every child by id before building the object, so
 * an instance exists only with all four references set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BasketballPlaysPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbPlayDescription;

  @NonNull
  public final TextView bbPlayScoreAway;

  @NonNull
  public final TextView bbPlayScoreHome;

  @NonNull
  public final ImageView bbPlayTeamLogo;

  private BasketballPlaysPlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bbPlayDescription, @NonNull TextView bbPlayScoreAway,
      @NonNull TextView bbPlayScoreHome, @NonNull ImageView bbPlayTeamLogo) {
    this.rootView = rootView;
    this.bbPlayDescription = bbPlayDescription;
    this.bbPlayScoreAway = bbPlayScoreAway;
    this.bbPlayScoreHome = bbPlayScoreHome;
    this.bbPlayTeamLogo = bbPlayTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballPlaysPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied and nothing is attached,
    // so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballPlaysPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.basketball_plays_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballPlaysPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first child not found; if
    // bb_play_score_home is absent, the first two lookups succeed and the exception reports that
    // id.
    missingId: {
      id = R.id.bb_play_description;
      TextView bbPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (bbPlayDescription == null) {
        break missingId;
      }

      id = R.id.bb_play_score_away;
      TextView bbPlayScoreAway = ViewBindings.findChildViewById(rootView, id);
      if (bbPlayScoreAway == null) {
        break missingId;
      }

      id = R.id.bb_play_score_home;
      TextView bbPlayScoreHome = ViewBindings.findChildViewById(rootView, id);
      if (bbPlayScoreHome == null) {
        break missingId;
      }

      id = R.id.bb_play_team_logo;
      ImageView bbPlayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbPlayTeamLogo == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, and a root that is not a
      // LinearLayout throws ClassCastException here.
      return new BasketballPlaysPlayBinding((LinearLayout) rootView, bbPlayDescription,
          bbPlayScoreAway, bbPlayScoreHome, bbPlayTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
