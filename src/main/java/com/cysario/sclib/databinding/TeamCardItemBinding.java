/*
 * Binds team_card_item, whose LinearLayout root contains one included team card. Inflating or
 * binding follows the same chain as the horizontal list item: find the card by id, bind it with
 * TeamCardBinding, then cast the root. teamCardItem duplicates getRoot().
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TeamCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeamCardBinding teamCard;

  @NonNull
  public final LinearLayout teamCardItem;

  private TeamCardItemBinding(@NonNull LinearLayout rootView, @NonNull TeamCardBinding teamCard,
      @NonNull LinearLayout teamCardItem) {
    this.rootView = rootView;
    this.teamCard = teamCard;
    this.teamCardItem = teamCardItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.team_card;
      // The only lookup at this level. Everything inside the card is checked by
      // TeamCardBinding.bind, whose exception propagates from here if the card is incomplete.
      View teamCard = ViewBindings.findChildViewById(rootView, id);
      if (teamCard == null) {
        break missingId;
      }
      TeamCardBinding binding_teamCard = TeamCardBinding.bind(teamCard);

      LinearLayout teamCardItem = (LinearLayout) rootView;

      // The root is passed twice, once as the private root and once as the public teamCardItem
      // field.
      return new TeamCardItemBinding((LinearLayout) rootView, binding_teamCard, teamCardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
