/*
 * Gives typed access to the views of a card layout: a RelativeLayout and three TextViews inside a
 * MaterialCardView root. Both inflate overloads build the view tree from the layout resource and
 * hand it to bind. bind looks up each required child by id and builds the binding only when all
 * are found; otherwise it throws with the name of the first missing id. The root card is also
 * stored as moreMySportItemView, so that field and getRoot return the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class MoreTabGamesSunsetItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout closeX;

  @NonNull
  public final MaterialCardView moreMySportItemView;

  @NonNull
  public final TextView moreSunsetPicksButton;

  @NonNull
  public final TextView moreTabGamesSunsetMessage;

  @NonNull
  public final TextView moreTabGamesSunsetTitle;

  private MoreTabGamesSunsetItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout closeX, @NonNull MaterialCardView moreMySportItemView,
      @NonNull TextView moreSunsetPicksButton, @NonNull TextView moreTabGamesSunsetMessage,
      @NonNull TextView moreTabGamesSunsetTitle) {
    this.rootView = rootView;
    this.closeX = closeX;
    this.moreMySportItemView = moreMySportItemView;
    this.moreSunsetPicksButton = moreSunsetPicksButton;
    this.moreTabGamesSunsetMessage = moreTabGamesSunsetMessage;
    this.moreTabGamesSunsetTitle = moreTabGamesSunsetTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabGamesSunsetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabGamesSunsetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachment left to addView below. If
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.more_tab_games_sunset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabGamesSunsetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the id that was not
    // found. The lookup order decides which id is reported: if close_x and the title are both
    // absent, close_x is named.
    missingId: {
      id = R.id.close_x;
      RelativeLayout closeX = ViewBindings.findChildViewById(rootView, id);
      if (closeX == null) {
        break missingId;
      }

      // The root is the card itself, so it needs no lookup. A root that is not a MaterialCardView
      // fails here with a ClassCastException.
      MaterialCardView moreMySportItemView = (MaterialCardView) rootView;

      id = R.id.more_sunset_picks_button;
      TextView moreSunsetPicksButton = ViewBindings.findChildViewById(rootView, id);
      if (moreSunsetPicksButton == null) {
        break missingId;
      }

      id = R.id.more_tab_games_sunset_message;
      TextView moreTabGamesSunsetMessage = ViewBindings.findChildViewById(rootView, id);
      if (moreTabGamesSunsetMessage == null) {
        break missingId;
      }

      id = R.id.more_tab_games_sunset_title;
      TextView moreTabGamesSunsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTabGamesSunsetTitle == null) {
        break missingId;
      }

      return new MoreTabGamesSunsetItemBinding((MaterialCardView) rootView, closeX,
          moreMySportItemView, moreSunsetPicksButton, moreTabGamesSunsetMessage,
          moreTabGamesSunsetTitle);
    }
    // Turns the numeric id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
