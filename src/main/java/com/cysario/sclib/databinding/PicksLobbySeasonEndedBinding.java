/*
 * Binds the picks_lobby_season_ended layout: a ConstraintLayout root with two logo images and a
 * title and body text. Both inflate overloads finish in bind, which can also be called on an
 * existing root. bind looks up the four child ids in order and throws a NullPointerException
 * naming the first absent one, so a returned binding has every field set.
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

public final class PicksLobbySeasonEndedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collegeChallengeLogo;

  @NonNull
  public final ImageView opmLogo;

  @NonNull
  public final TextView picksSeasonEndedBody;

  @NonNull
  public final TextView picksSeasonEndedTitle;

  /**
   * Private; bind is the only caller.
   */
  private PicksLobbySeasonEndedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collegeChallengeLogo, @NonNull ImageView opmLogo,
      @NonNull TextView picksSeasonEndedBody, @NonNull TextView picksSeasonEndedTitle) {
    this.rootView = rootView;
    this.collegeChallengeLogo = collegeChallengeLogo;
    this.opmLogo = opmLogo;
    this.picksSeasonEndedBody = picksSeasonEndedBody;
    this.picksSeasonEndedTitle = picksSeasonEndedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksLobbySeasonEndedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksLobbySeasonEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; addView below does the attaching so that the inflated root, not parent,
    // is what gets bound.
    View root = inflater.inflate(R.layout.picks_lobby_season_ended, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksLobbySeasonEndedBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw after this block.
    missingId: {
      id = R.id.college_challenge_logo;
      ImageView collegeChallengeLogo = ViewBindings.findChildViewById(rootView, id);
      if (collegeChallengeLogo == null) {
        break missingId;
      }

      id = R.id.opm_logo;
      ImageView opmLogo = ViewBindings.findChildViewById(rootView, id);
      if (opmLogo == null) {
        break missingId;
      }

      id = R.id.picks_season_ended_body;
      TextView picksSeasonEndedBody = ViewBindings.findChildViewById(rootView, id);
      if (picksSeasonEndedBody == null) {
        break missingId;
      }

      id = R.id.picks_season_ended_title;
      TextView picksSeasonEndedTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksSeasonEndedTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another type.
      return new PicksLobbySeasonEndedBinding((ConstraintLayout) rootView, collegeChallengeLogo,
          opmLogo, picksSeasonEndedBody, picksSeasonEndedTitle);
    }
    // id is the one whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
