/*
 * Binds the end-of-day draft item layout: a container, three picked-player entries, a remind
 * button and two text views. Each picked-player entry is itself wrapped in a
 * ScoresDraftPickedPlayerBinding, so bind resolves the outer view by id and then hands it to that
 * class's bind before moving on. inflate builds the layout unattached and delegates to bind. A
 * binding is returned only after all seven ids resolve.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ScoreboardEndDayDraftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, giving access to that entry's own children through
   * the ScoresDraftPickedPlayerBinding fields.
   */
  @NonNull
  public final ScoresDraftPickedPlayerBinding pickedPlayer1;

  @NonNull
  public final ScoresDraftPickedPlayerBinding pickedPlayer2;

  @NonNull
  public final ScoresDraftPickedPlayerBinding pickedPlayer3;

  /**
   * Looked up separately from the three entries; bind does not check that the entries sit inside
   * this container.
   */
  @NonNull
  public final LinearLayout pickedPlayerContainer;

  @NonNull
  public final PrimeButton remindButton;

  @NonNull
  public final TextView roundDayEnded;

  @NonNull
  public final TextView topPicksLabel;

  private ScoreboardEndDayDraftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScoresDraftPickedPlayerBinding pickedPlayer1,
      @NonNull ScoresDraftPickedPlayerBinding pickedPlayer2,
      @NonNull ScoresDraftPickedPlayerBinding pickedPlayer3,
      @NonNull LinearLayout pickedPlayerContainer, @NonNull PrimeButton remindButton,
      @NonNull TextView roundDayEnded, @NonNull TextView topPicksLabel) {
    this.rootView = rootView;
    this.pickedPlayer1 = pickedPlayer1;
    this.pickedPlayer2 = pickedPlayer2;
    this.pickedPlayer3 = pickedPlayer3;
    this.pickedPlayerContainer = pickedPlayerContainer;
    this.remindButton = remindButton;
    this.roundDayEnded = roundDayEnded;
    this.topPicksLabel = topPicksLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardEndDayDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardEndDayDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_end_day_draft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardEndDayDraftItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each picked-player step is a two-stage check: the outer view must exist here, then the
      // nested bind runs on it; if that nested call throws, its exception escapes directly and the
      // remaining ids are never checked.
      id = R.id.picked_player1;
      View pickedPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayer1 == null) {
        break missingId;
      }
      // Bound at once, before picked_player2 is looked up, so a problem inside the first entry
      // surfaces ahead of a missing second entry.
      ScoresDraftPickedPlayerBinding binding_pickedPlayer1 = ScoresDraftPickedPlayerBinding.bind(pickedPlayer1);

      id = R.id.picked_player2;
      View pickedPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayer2 == null) {
        break missingId;
      }
      ScoresDraftPickedPlayerBinding binding_pickedPlayer2 = ScoresDraftPickedPlayerBinding.bind(pickedPlayer2);

      id = R.id.picked_player3;
      View pickedPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayer3 == null) {
        break missingId;
      }
      ScoresDraftPickedPlayerBinding binding_pickedPlayer3 = ScoresDraftPickedPlayerBinding.bind(pickedPlayer3);

      id = R.id.picked_player_container;
      LinearLayout pickedPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayerContainer == null) {
        break missingId;
      }

      id = R.id.remind_button;
      PrimeButton remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.round_day_ended;
      TextView roundDayEnded = ViewBindings.findChildViewById(rootView, id);
      if (roundDayEnded == null) {
        break missingId;
      }

      id = R.id.top_picks_label;
      TextView topPicksLabel = ViewBindings.findChildViewById(rootView, id);
      if (topPicksLabel == null) {
        break missingId;
      }

      // The three nested bindings are stored instead of their outer views, so callers go through
      // them to reach each entry's views.
      return new ScoreboardEndDayDraftItemBinding((ConstraintLayout) rootView,
          binding_pickedPlayer1, binding_pickedPlayer2, binding_pickedPlayer3,
          pickedPlayerContainer, remindButton, roundDayEnded, topPicksLabel);
    }
    // For a layout missing only remind_button, id is R.id.remind_button here, since the three
    // entries and the container all resolved before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
