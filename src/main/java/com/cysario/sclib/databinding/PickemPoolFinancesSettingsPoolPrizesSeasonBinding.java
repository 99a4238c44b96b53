/*
 * Binds the season prizes layout's container, checkbox and error text to typed fields. inflate
 * creates the tree from the layout resource and passes its root to bind, which can also take a
 * tree built elsewhere. bind checks the three ids in the order the fields are declared and throws
 * as soon as one is absent, so a returned binding has all three views set. Field values are fixed
 * at construction and never change afterwards.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_finances_settings_pool_prizes_season, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsPoolPrizesSeasonBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPoolPrizes2;

  @NonNull
  public final CheckBox pickemPoolFinancesSettingsPoolPrizesSeasonSwitch;

  @NonNull
  public final TextView pickemPoolFinancesSettingsPoolSeasonPlacesError;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private PickemPoolFinancesSettingsPoolPrizesSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsPoolPrizes2,
      @NonNull CheckBox pickemPoolFinancesSettingsPoolPrizesSeasonSwitch,
      @NonNull TextView pickemPoolFinancesSettingsPoolSeasonPlacesError) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsPoolPrizes2 = pickemPoolFinancesSettingsPoolPrizes2;
    this.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch = pickemPoolFinancesSettingsPoolPrizesSeasonSwitch;
    this.pickemPoolFinancesSettingsPoolSeasonPlacesError = pickemPoolFinancesSettingsPoolSeasonPlacesError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsPoolPrizesSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPoolPrizesSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated root as the return value; attaching is done below by
    // hand so that bind still receives the root rather than parent.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_pool_prizes_season, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPoolPrizesSeasonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_finances_settings_pool_prizes2;
      // The generic result is cast to FrameLayout on assignment, so a view with this id but of
      // another type throws ClassCastException.
      FrameLayout pickemPoolFinancesSettingsPoolPrizes2 = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolPrizes2 == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_pool_prizes_season_switch;
      CheckBox pickemPoolFinancesSettingsPoolPrizesSeasonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolPrizesSeasonSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_pool_season_places_error;
      TextView pickemPoolFinancesSettingsPoolSeasonPlacesError = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPoolSeasonPlacesError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsPoolPrizesSeasonBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsPoolPrizes2, pickemPoolFinancesSettingsPoolPrizesSeasonSwitch,
          pickemPoolFinancesSettingsPoolSeasonPlacesError);
    }
    // If only the error text is missing, id holds its id here and the message ends with
    // ":id/pickem_pool_finances_settings_pool_season_places_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
