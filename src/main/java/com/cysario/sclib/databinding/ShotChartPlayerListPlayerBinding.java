/*
 * Binds one shot_chart_player_list_player layout: a RelativeLayout with a FrameLayout container, a
 * ViewStub, a name text view and a radio button. inflate builds the tree and hands its root to
 * bind, which collects the four children by ID and throws for the first one absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ShotChartPlayerListPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout shotChartPlayerListPlayerHeadShotContainer;

  /**
   * The ViewStub as found at bind time. Once inflated, a ViewStub removes itself from its parent,
   * so this field then refers to a view no longer in the tree.
   */
  @NonNull
  public final ViewStub shotChartPlayerListPlayerHeadShotStub;

  @NonNull
  public final TextView shotChartPlayerListPlayerName;

  @NonNull
  public final RadioButton shotChartPlayerListPlayerRadio;

  private ShotChartPlayerListPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout shotChartPlayerListPlayerHeadShotContainer,
      @NonNull ViewStub shotChartPlayerListPlayerHeadShotStub,
      @NonNull TextView shotChartPlayerListPlayerName,
      @NonNull RadioButton shotChartPlayerListPlayerRadio) {
    this.rootView = rootView;
    this.shotChartPlayerListPlayerHeadShotContainer = shotChartPlayerListPlayerHeadShotContainer;
    this.shotChartPlayerListPlayerHeadShotStub = shotChartPlayerListPlayerHeadShotStub;
    this.shotChartPlayerListPlayerName = shotChartPlayerListPlayerName;
    this.shotChartPlayerListPlayerRadio = shotChartPlayerListPlayerRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotChartPlayerListPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotChartPlayerListPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root instead of parent. The parent is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.shot_chart_player_list_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotChartPlayerListPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shot_chart_player_list_player_head_shot_container;
      FrameLayout shotChartPlayerListPlayerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayerListPlayerHeadShotContainer == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. An inflated ViewStub has removed
      // itself, so binding afterwards can fail at this lookup.
      id = R.id.shot_chart_player_list_player_head_shot_stub;
      ViewStub shotChartPlayerListPlayerHeadShotStub = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayerListPlayerHeadShotStub == null) {
        break missingId;
      }

      id = R.id.shot_chart_player_list_player_name;
      TextView shotChartPlayerListPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayerListPlayerName == null) {
        break missingId;
      }

      id = R.id.shot_chart_player_list_player_radio;
      RadioButton shotChartPlayerListPlayerRadio = ViewBindings.findChildViewById(rootView, id);
      if (shotChartPlayerListPlayerRadio == null) {
        break missingId;
      }

      // All four children were found, so the binding holds non-null references to each.
      return new ShotChartPlayerListPlayerBinding((RelativeLayout) rootView,
          shotChartPlayerListPlayerHeadShotContainer, shotChartPlayerListPlayerHeadShotStub,
          shotChartPlayerListPlayerName, shotChartPlayerListPlayerRadio);
    }
    // When several children are absent, the first in the order container, stub, name, radio is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
