/*
 * Binds the amount-of-games settings row, exposing two FrameLayouts and two TextViews found under
 * a LinearLayout root. Callers either use the inflate overloads, which end in bind, or call bind
 * on a root they already inflated. bind checks the four IDs one after another and stops at the
 * first that is absent, so a layout change that drops or renames one surfaces as a
 * NullPointerException naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_amount_of_games, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsAmountOfGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * pickemPoolSettingsAmountOfGamesOptions and pickemPoolSettingsAmountOfGamesOption differ by one
   * letter and have different types; bind pairs each with its own ID, so mixing them up there
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout pickemPoolSettingsAmountOfGamesOptions;

  @NonNull
  public final TextView pickemPoolSettingsAmountOfGamesOption;

  @NonNull
  public final FrameLayout pickemPoolSettingsAmountOfGamesForeground;

  @NonNull
  public final TextView pickemPoolSettingsAmountOfGamesTitle;

  private PickemPoolSettingsAmountOfGamesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolSettingsAmountOfGamesOptions,
      @NonNull TextView pickemPoolSettingsAmountOfGamesOption,
      @NonNull FrameLayout pickemPoolSettingsAmountOfGamesForeground,
      @NonNull TextView pickemPoolSettingsAmountOfGamesTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsAmountOfGamesOptions = pickemPoolSettingsAmountOfGamesOptions;
    this.pickemPoolSettingsAmountOfGamesOption = pickemPoolSettingsAmountOfGamesOption;
    this.pickemPoolSettingsAmountOfGamesForeground = pickemPoolSettingsAmountOfGamesForeground;
    this.pickemPoolSettingsAmountOfGamesTitle = pickemPoolSettingsAmountOfGamesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsAmountOfGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and gets no parent-derived
    // layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsAmountOfGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_pool_settings_amount_of_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsAmountOfGamesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_amount_of_games_options;
      // The generic result is cast to the declared type here; if the view under this ID is not a
      // FrameLayout, ClassCastException is thrown instead of reaching the missing-view path.
      FrameLayout pickemPoolSettingsAmountOfGamesOptions = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAmountOfGamesOptions == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_amount_of_games_option;
      TextView pickemPoolSettingsAmountOfGamesOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAmountOfGamesOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_amount_of_games_foreground;
      FrameLayout pickemPoolSettingsAmountOfGamesForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAmountOfGamesForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_amount_of_games_title;
      TextView pickemPoolSettingsAmountOfGamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAmountOfGamesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsAmountOfGamesBinding((LinearLayout) rootView,
          pickemPoolSettingsAmountOfGamesOptions, pickemPoolSettingsAmountOfGamesOption,
          pickemPoolSettingsAmountOfGamesForeground, pickemPoolSettingsAmountOfGamesTitle);
    }
    // id holds whichever of the four IDs failed; for example, when the first three are found and
    // the title is absent, the message names the title's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
