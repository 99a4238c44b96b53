/*
 * Wraps the inflated team row layout, holding its RelativeLayout root plus a logo image and a
 * radio button found by ID. Both inflate overloads build the root, optionally add it to a parent,
 * and hand it to bind. bind creates the instance only when every required child is found, and
 * otherwise throws a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * The ViewBinding for {@code res/layout/shot_chart_player_list_team.xml}.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class ShotChartPlayerListTeamBinding implements ViewBinding {

  /**
   * Returned by getRoot; the public view fields below are children that bind found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shotChartPlayerListTeamLogo;

  @NonNull
  public final RadioButton shotChartPlayerListTeamRadio;

  private ShotChartPlayerListTeamBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView shotChartPlayerListTeamLogo,
                                         @NonNull RadioButton shotChartPlayerListTeamRadio) {
    this.rootView = rootView;
    this.shotChartPlayerListTeamLogo = shotChartPlayerListTeamLogo;
    this.shotChartPlayerListTeamRadio = shotChartPlayerListTeamRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotChartPlayerListTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotChartPlayerListTeamBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shot_chart_player_list_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotChartPlayerListTeamBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the absent child; e.g. a
    // found logo but no radio reaches the error with the radio ID.
    missingId: {
      id = R.id.shot_chart_player_list_team_logo;
      ImageView shotChartPlayerListTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayerListTeamLogo == null) {
        break missingId;
      }

      id = R.id.shot_chart_player_list_team_radio;
      RadioButton shotChartPlayerListTeamRadio = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayerListTeamRadio == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ShotChartPlayerListTeamBinding((RelativeLayout) rootView,
          shotChartPlayerListTeamLogo, shotChartPlayerListTeamRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
