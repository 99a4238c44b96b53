/*
 * Binds the transactions_content_layout layout: a CardView root holding a player's image, name,
 * position and description, plus a detail container. inflate loads the layout and hands its root
 * to bind. bind checks five required children in order and either builds the binding or throws,
 * naming the first missing id. The object keeps only references; it sets no content on the views.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class TransactionsContentLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view at transaction_detail_container must be a LinearLayout, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout transactionDetailContainer;

  @NonNull
  public final TextView transactionPlayerDesc;

  /**
   * The view at this id must be a com.cydevia.widget.CircleImageView, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView transactionPlayerImage;

  @NonNull
  public final TextView transactionPlayerName;

  @NonNull
  public final TextView transactionPlayerPosition;

  /**
   * Private and without checks; bind is its only caller and passes only lookups that returned
   * non-null.
   */
  private TransactionsContentLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout transactionDetailContainer,
      @NonNull TextView transactionPlayerDesc,
      @NonNull CircleImageView transactionPlayerImage,
      @NonNull TextView transactionPlayerName,
      @NonNull TextView transactionPlayerPosition) {
    this.rootView = rootView;
    this.transactionDetailContainer = transactionDetailContainer;
    this.transactionPlayerDesc = transactionPlayerDesc;
    this.transactionPlayerImage = transactionPlayerImage;
    this.transactionPlayerName = transactionPlayerName;
    this.transactionPlayerPosition = transactionPlayerPosition;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionsContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens in the next step,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transactions_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside this labeled block so the failure path after it can still read the id
    // that was being searched for.
    missingId: {
      id = R.id.transaction_detail_container;
      LinearLayout transactionDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailContainer == null) {
        break missingId;
      }

      id = R.id.transaction_player_desc;
      TextView transactionPlayerDesc = ViewBindings.findChildViewById(rootView, id);
      if (transactionPlayerDesc == null) {
        break missingId;
      }

      id = R.id.transaction_player_image;
      // If no view has this id, the result is the missing-view exception below, which differs from
      // the class mismatch noted on the field.
      CircleImageView transactionPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionPlayerImage == null) {
        break missingId;
      }

      id = R.id.transaction_player_name;
      TextView transactionPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (transactionPlayerName == null) {
        break missingId;
      }

      id = R.id.transaction_player_position;
      TextView transactionPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (transactionPlayerPosition == null) {
        break missingId;
      }

      // The layout root must be a CardView, since getRoot returns it with that type; any other
      // root throws ClassCastException here.
      return new TransactionsContentLayoutBinding((CardView) rootView, transactionDetailContainer,
          transactionPlayerDesc, transactionPlayerImage, transactionPlayerName,
          transactionPlayerPosition);
    }
    // For example, if transaction_player_name is absent, id holds R.id.transaction_player_name
    // when the block exits, and the message names that id. transaction_player_position is never
    // checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
