/*
 * Wraps the plays_shot_chart layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Callers either use one of the two inflate overloads, both of which end
 * in bind, or pass an already inflated root straight to bind. bind resolves fourteen child ids in
 * a fixed order and either builds the binding or throws, naming the first id it could not find. As
 * a result, a constructed instance never holds a null view. The root and the shotChartContainer
 * field are the same ConstraintLayout object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.game.plays.ui.shots.ShotsFieldView;
import com.cysario.sclib.R;

public final class PlaysShotChartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamShotMade;

  @NonNull
  public final ImageView awayTeamShotMadeIcon;

  @NonNull
  public final TextView awayTeamShotMissed;

  @NonNull
  public final ImageView awayTeamShotMissedIcon;

  /**
   * Typed as ShotsFieldView. If the view with id field_court has another class, the implicit cast
   * in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ShotsFieldView fieldCourt;

  @NonNull
  public final LinearLayout filterShotsButton;

  @NonNull
  public final TextSwitcher filtersApplied;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamShotMade;

  @NonNull
  public final ImageView homeTeamShotMadeIcon;

  @NonNull
  public final TextView homeTeamShotMissed;

  @NonNull
  public final ImageView homeTeamShotMissedIcon;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout shotChartContainer;

  @NonNull
  public final TextView shotChartHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private PlaysShotChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awayTeamLogo, @NonNull TextView awayTeamShotMade,
      @NonNull ImageView awayTeamShotMadeIcon, @NonNull TextView awayTeamShotMissed,
      @NonNull ImageView awayTeamShotMissedIcon, @NonNull ShotsFieldView fieldCourt,
      @NonNull LinearLayout filterShotsButton, @NonNull TextSwitcher filtersApplied,
      @NonNull ImageView homeTeamLogo, @NonNull TextView homeTeamShotMade,
      @NonNull ImageView homeTeamShotMadeIcon, @NonNull TextView homeTeamShotMissed,
      @NonNull ImageView homeTeamShotMissedIcon, @NonNull ConstraintLayout shotChartContainer,
      @NonNull TextView shotChartHeader) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamShotMade = awayTeamShotMade;
    this.awayTeamShotMadeIcon = awayTeamShotMadeIcon;
    this.awayTeamShotMissed = awayTeamShotMissed;
    this.awayTeamShotMissedIcon = awayTeamShotMissedIcon;
    this.fieldCourt = fieldCourt;
    this.filterShotsButton = filterShotsButton;
    this.filtersApplied = filtersApplied;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamShotMade = homeTeamShotMade;
    this.homeTeamShotMadeIcon = homeTeamShotMadeIcon;
    this.homeTeamShotMissed = homeTeamShotMissed;
    this.homeTeamShotMissedIcon = homeTeamShotMissedIcon;
    this.shotChartContainer = shotChartContainer;
    this.shotChartHeader = shotChartHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container LayoutParams and is not attached
   * anywhere.
   */
  @NonNull
  public static PlaysShotChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaysShotChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. With true, inflate would
    // return the parent instead of the new root, and bind would then cast and search the wrong
    // view. The parent is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.plays_shot_chart, parent, false);
    // A true flag requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaysShotChartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit. Each lookup sets id first, so a break leaves
    // id naming the view just searched for, and the code after the block reports it. Searching
    // stops at the first absent view: if both home_team_logo and shot_chart_header are absent,
    // only home_team_logo is reported.
    missingId: {
      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.away_team_shot_made;
      TextView awayTeamShotMade = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamShotMade == null) {
        break missingId;
      }

      id = R.id.away_team_shot_made_icon;
      ImageView awayTeamShotMadeIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamShotMadeIcon == null) {
        break missingId;
      }

      id = R.id.away_team_shot_missed;
      TextView awayTeamShotMissed = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamShotMissed == null) {
        break missingId;
      }

      id = R.id.away_team_shot_missed_icon;
      ImageView awayTeamShotMissedIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamShotMissedIcon == null) {
        break missingId;
      }

      id = R.id.field_court;
      ShotsFieldView fieldCourt = ViewBindings.findChildViewById(rootView, id);
      if (fieldCourt == null) {
        break missingId;
      }

      id = R.id.filter_shots_button;
      LinearLayout filterShotsButton = ViewBindings.findChildViewById(rootView, id);
      if (filterShotsButton == null) {
        break missingId;
      }

      id = R.id.filters_applied;
      TextSwitcher filtersApplied = ViewBindings.findChildViewById(rootView, id);
      if (filtersApplied == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_shot_made;
      TextView homeTeamShotMade = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamShotMade == null) {
        break missingId;
      }

      id = R.id.home_team_shot_made_icon;
      ImageView homeTeamShotMadeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamShotMadeIcon == null) {
        break missingId;
      }

      id = R.id.home_team_shot_missed;
      TextView homeTeamShotMissed = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamShotMissed == null) {
        break missingId;
      }

      id = R.id.home_team_shot_missed_icon;
      ImageView homeTeamShotMissedIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamShotMissedIcon == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up. It cannot be missing, and
      // its position among the lookups changes nothing. A root of another class throws
      // ClassCastException here.
      ConstraintLayout shotChartContainer = (ConstraintLayout) rootView;

      id = R.id.shot_chart_header;
      TextView shotChartHeader = ViewBindings.findChildViewById(rootView, id);
      if (shotChartHeader == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new PlaysShotChartBinding((ConstraintLayout) rootView, awayTeamLogo, awayTeamShotMade,
          awayTeamShotMadeIcon, awayTeamShotMissed, awayTeamShotMissedIcon, fieldCourt,
          filterShotsButton, filtersApplied, homeTeamLogo, homeTeamShotMade, homeTeamShotMadeIcon,
          homeTeamShotMissed, homeTeamShotMissedIcon, shotChartContainer, shotChartHeader);
    }
    // Converts the numeric id into its package:id/name form, so a failure at shot_chart_header
    // yields a name ending in id/shot_chart_header.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so no binding is ever returned with a null field. The
    // exception propagates to whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
