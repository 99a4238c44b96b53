/*
 * Binds the game_details_ticket_promo layout, a LinearLayout root with one required TextView,
 * through the same inflate-then-bind path: bind looks up that child by id and either builds the
 * instance or throws naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsTicketPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketPromoText;

  private GameDetailsTicketPromoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketPromoText) {
    this.rootView = rootView;
    this.ticketPromoText = ticketPromoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsTicketPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsTicketPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's root rather than parent, which bind
    // needs; attaching is done by hand, so true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.game_details_ticket_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsTicketPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the missing view.
    int id;
    // With only one lookup, reaching the code after this block always means ticket_promo_text was
    // absent below rootView.
    missingId: {
      id = R.id.ticket_promo_text;
      TextView ticketPromoText = ViewBindings.findChildViewById(rootView, id);
      if (ticketPromoText == null) {
        break missingId;
      }

      return new GameDetailsTicketPromoBinding((LinearLayout) rootView, ticketPromoText);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // ticket_promo_text rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
