/*
 * Holds the six child views of the pickem_game_mode_card layout next to its LinearLayout root: a
 * frame, three text views, an image and a checkbox. Both inflate overloads end in bind, which
 * fetches each child by id in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first id not found. Callers then read the public final fields,
 * which nothing in the class changes after construction.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_game_mode_card, whose root must be a LinearLayout.
 */
public final class PickemGameModeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemGameModeCardView;

  @NonNull
  public final TextView pickemGameModeTitle;

  @NonNull
  public final TextView pickemGameModeBgText;

  @NonNull
  public final TextView pickemGameModeDescription;

  @NonNull
  public final ImageView pickemGameModeLogo;

  @NonNull
  public final CheckBox pickemGameModeCardCheckbox;

  /**
   * Only bind calls this, so every field is set once from lookups that were checked for null. The
   * three TextView arguments are positional and share one type, so swapping title, bg text and
   * description here or in bind still compiles but wires the wrong views.
   */
  private PickemGameModeCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemGameModeCardView, @NonNull TextView pickemGameModeTitle,
      @NonNull TextView pickemGameModeBgText, @NonNull TextView pickemGameModeDescription,
      @NonNull ImageView pickemGameModeLogo, @NonNull CheckBox pickemGameModeCardCheckbox) {
    this.rootView = rootView;
    this.pickemGameModeCardView = pickemGameModeCardView;
    this.pickemGameModeTitle = pickemGameModeTitle;
    this.pickemGameModeBgText = pickemGameModeBgText;
    this.pickemGameModeDescription = pickemGameModeDescription;
    this.pickemGameModeLogo = pickemGameModeLogo;
    this.pickemGameModeCardCheckbox = pickemGameModeCardCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemGameModeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemGameModeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_game_mode_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemGameModeCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_game_mode_card_view;
      FrameLayout pickemGameModeCardView = ViewBindings.findChildViewById(rootView, id);
      if (pickemGameModeCardView == null) {
        break missingId;
      }

      id = R.id.pickem_game_mode_title;
      TextView pickemGameModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemGameModeTitle == null) {
        break missingId;
      }

      // Example: if the title is present but this view is missing, the block exits here with id
      // set to pickem_game_mode_bg_text. The description, logo and checkbox are never looked up,
      // and the message carries this id's full resource name.
      id = R.id.pickem_game_mode_bg_text;
      TextView pickemGameModeBgText = ViewBindings.findChildViewById(rootView, id);
      if (pickemGameModeBgText == null) {
        break missingId;
      }

      id = R.id.pickem_game_mode_description;
      TextView pickemGameModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (pickemGameModeDescription == null) {
        break missingId;
      }

      id = R.id.pickem_game_mode_logo;
      ImageView pickemGameModeLogo = ViewBindings.findChildViewById(rootView, id);
      if (pickemGameModeLogo == null) {
        break missingId;
      }

      id = R.id.pickem_game_mode_card_checkbox;
      CheckBox pickemGameModeCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pickemGameModeCardCheckbox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemGameModeCardBinding((LinearLayout) rootView, pickemGameModeCardView,
          pickemGameModeTitle, pickemGameModeBgText, pickemGameModeDescription, pickemGameModeLogo,
          pickemGameModeCardCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
