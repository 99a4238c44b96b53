/*
 * Binds team_card_horizontal_list_item, a LinearLayout root wrapping one included team card. The
 * inflate overloads pass the root to bind, which finds the card, binds it in full through
 * TeamCardBinding and returns the wrapper. teamCardHorizontalListItem and getRoot() are the same
 * object.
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

public final class TeamCardHorizontalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeamCardBinding teamCard;

  @NonNull
  public final LinearLayout teamCardHorizontalListItem;

  private TeamCardHorizontalListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TeamCardBinding teamCard, @NonNull LinearLayout teamCardHorizontalListItem) {
    this.rootView = rootView;
    this.teamCard = teamCard;
    this.teamCardHorizontalListItem = teamCardHorizontalListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCardHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCardHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_card_horizontal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCardHorizontalListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.team_card;
      // The card sits below the root, so it is found by id. TeamCardBinding.bind then binds it
      // and, through it, the overview and both recent-game includes. A missing view at any of
      // these levels aborts the whole bind.
      View teamCard = ViewBindings.findChildViewById(rootView, id);
      if (teamCard == null) {
        break missingId;
      }
      TeamCardBinding binding_teamCard = TeamCardBinding.bind(teamCard);

      // The root is cast to LinearLayout here, after the card is bound, so a root of the wrong
      // type fails only once the card has bound successfully.
      LinearLayout teamCardHorizontalListItem = (LinearLayout) rootView;

      return new TeamCardHorizontalListItemBinding((LinearLayout) rootView, binding_teamCard,
          teamCardHorizontalListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
