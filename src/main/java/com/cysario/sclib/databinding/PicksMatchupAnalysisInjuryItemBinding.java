/*
 * Binds the picks_matchup_analysis_injury_item layout. inflate creates the tree, and bind finds
 * one ImageView and four TextViews by ID under the root, then wraps them with the root in a
 * binding. The lookups run in a fixed order and stop at the first absent view, which is reported
 * by resource name in a NullPointerException. A root that is not a LinearLayout causes a
 * ClassCastException instead. Only complete sets of views are stored, so each view field of a
 * returned binding is non-null.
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

/**
 * Binding for R.layout.picks_matchup_analysis_injury_item, whose root must be a LinearLayout.
 */
public final class PicksMatchupAnalysisInjuryItemBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout; getRoot hands it back so the caller can place
   * it in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picksMatchupAnalysisInjuryPlayerLogo;

  @NonNull
  public final TextView picksMatchupAnalysisInjuryPlayerName;

  @NonNull
  public final TextView picksMatchupAnalysisInjuryPlayerPosition;

  @NonNull
  public final TextView picksMatchupAnalysisPlayerInjuryStatus;

  @NonNull
  public final TextView picksMatchupAnalysisPlayerInjuryType;

  private PicksMatchupAnalysisInjuryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView picksMatchupAnalysisInjuryPlayerLogo,
      @NonNull TextView picksMatchupAnalysisInjuryPlayerName,
      @NonNull TextView picksMatchupAnalysisInjuryPlayerPosition,
      @NonNull TextView picksMatchupAnalysisPlayerInjuryStatus,
      @NonNull TextView picksMatchupAnalysisPlayerInjuryType) {
    this.rootView = rootView;
    this.picksMatchupAnalysisInjuryPlayerLogo = picksMatchupAnalysisInjuryPlayerLogo;
    this.picksMatchupAnalysisInjuryPlayerName = picksMatchupAnalysisInjuryPlayerName;
    this.picksMatchupAnalysisInjuryPlayerPosition = picksMatchupAnalysisInjuryPlayerPosition;
    this.picksMatchupAnalysisPlayerInjuryStatus = picksMatchupAnalysisPlayerInjuryStatus;
    this.picksMatchupAnalysisPlayerInjuryType = picksMatchupAnalysisPlayerInjuryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisInjuryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisInjuryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so inflate returns the item's own
    // root, which bind needs. The parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_injury_item, parent, false);
    // addView is called on parent without a null check, so passing true with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisInjuryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.picks_matchup_analysis_injury_player_logo;
      // The first lookup expects an ImageView: the generic result is cast on assignment, so a
      // TextView under this ID would throw ClassCastException.
      ImageView picksMatchupAnalysisInjuryPlayerLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisInjuryPlayerLogo == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_injury_player_name;
      TextView picksMatchupAnalysisInjuryPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisInjuryPlayerName == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_injury_player_position;
      TextView picksMatchupAnalysisInjuryPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisInjuryPlayerPosition == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_player_injury_status;
      // Worked case: the logo, name and position views are found but the status view is absent.
      // bind breaks with id set to R.id.picks_matchup_analysis_player_injury_status, and the three
      // views already found are dropped, not returned.
      TextView picksMatchupAnalysisPlayerInjuryStatus = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisPlayerInjuryStatus == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_player_injury_type;
      TextView picksMatchupAnalysisPlayerInjuryType = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisPlayerInjuryType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksMatchupAnalysisInjuryItemBinding((LinearLayout) rootView,
          picksMatchupAnalysisInjuryPlayerLogo, picksMatchupAnalysisInjuryPlayerName,
          picksMatchupAnalysisInjuryPlayerPosition, picksMatchupAnalysisPlayerInjuryStatus,
          picksMatchupAnalysisPlayerInjuryType);
    }
    // getResourceName gives the ID's full package:id/entry name, so the message shows the layout's
    // ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
