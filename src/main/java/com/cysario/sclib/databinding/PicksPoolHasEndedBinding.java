/*
 * Binds a card layout whose CardView root contains a LinearLayout and a TextView. Both inflate
 * overloads feed bind, which treats the root as poolHasEndedCard and searches only for the two
 * children. If a child is absent, bind throws with that child's resource name, checking the
 * LinearLayout first.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksPoolHasEndedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView poolHasEndedCard;

  @NonNull
  public final LinearLayout poolHasEndedCardLayout;

  @NonNull
  public final TextView poolHasEndedText;

  private PicksPoolHasEndedBinding(@NonNull CardView rootView,
      @NonNull CardView poolHasEndedCard, @NonNull LinearLayout poolHasEndedCardLayout,
      @NonNull TextView poolHasEndedText) {
    this.rootView = rootView;
    this.poolHasEndedCard = poolHasEndedCard;
    this.poolHasEndedCardLayout = poolHasEndedCardLayout;
    this.poolHasEndedText = poolHasEndedText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPoolHasEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPoolHasEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the CardView root, not the parent, reaches bind.
    // Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.picks_pool_has_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPoolHasEndedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This is assigned from the root before any id is set, so it needs no lookup. The cast
      // throws ClassCastException rather than breaking if the root is not a CardView.
      CardView poolHasEndedCard = (CardView) rootView;

      id = R.id.pool_has_ended_card_layout;
      LinearLayout poolHasEndedCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (poolHasEndedCardLayout == null) {
        break missingId;
      }

      // This is reached only after the layout child was found, so a break here leaves id holding
      // the text view's id for the message below.
      id = R.id.pool_has_ended_text;
      TextView poolHasEndedText = ViewBindings.findChildViewById(rootView, id);
      if (poolHasEndedText == null) {
        break missingId;
      }

      // poolHasEndedCard and rootView are the same object, passed twice.
      return new PicksPoolHasEndedBinding((CardView) rootView, poolHasEndedCard,
          poolHasEndedCardLayout, poolHasEndedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
