/*
 * Binds the plays header item layout: a LinearLayout root holding away and home logo ImageViews
 * and a scoring period label. inflate builds the view tree and passes it to bind, which finds the
 * three children by id in the order away_logo, home_logo, scoring_period_label. The first missing
 * one stops the search and is named in the thrown NullPointerException, so a returned binding has
 * every field set.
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

public final class GameDetailsPlaysHeaderItemBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout; bind casts to it, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView scoringPeriodLabel;

  private GameDetailsPlaysHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayLogo, @NonNull ImageView homeLogo,
      @NonNull TextView scoringPeriodLabel) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.homeLogo = homeLogo;
    this.scoringPeriodLabel = scoringPeriodLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsPlaysHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsPlaysHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so this method returns the item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.game_details_plays_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsPlaysHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both logos were missing, only away_logo would be reported, because it is checked first.
      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.scoring_period_label;
      TextView scoringPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoringPeriodLabel == null) {
        break missingId;
      }

      return new GameDetailsPlaysHeaderItemBinding((LinearLayout) rootView, awayLogo, homeLogo,
          scoringPeriodLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
