/*
 * Binds a card layout with a ConstraintLayout root holding four TextViews and an ImageView. The
 * inflate overloads inflate the layout without attaching, optionally add it to the parent, then
 * delegate to bind. bind looks up the five children in order and returns a binding only when every
 * one is found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemLobbyCreateCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createPool;

  @NonNull
  public final TextView leagueDesc;

  @NonNull
  public final TextView leagueType;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView prizes;

  private PickemLobbyCreateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createPool, @NonNull TextView leagueDesc, @NonNull TextView leagueType,
      @NonNull ImageView logo, @NonNull TextView prizes) {
    this.rootView = rootView;
    this.createPool = createPool;
    this.leagueDesc = leagueDesc;
    this.leagueType = leagueType;
    this.logo = logo;
    this.prizes = prizes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemLobbyCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemLobbyCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the returned view is always the card root. Pass a non-null
    // parent whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.pickem_lobby_create_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemLobbyCreateCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Every break follows an id assignment, so id is definitely set after the block and names the
    // first child not found. For a layout lacking R.id.logo, the message names logo's resource
    // even though prizes was never checked.
    missingId: {
      id = R.id.create_pool;
      TextView createPool = ViewBindings.findChildViewById(rootView, id);
      if (createPool == null) {
        break missingId;
      }

      id = R.id.league_desc;
      TextView leagueDesc = ViewBindings.findChildViewById(rootView, id);
      if (leagueDesc == null) {
        break missingId;
      }

      id = R.id.league_type;
      TextView leagueType = ViewBindings.findChildViewById(rootView, id);
      if (leagueType == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.prizes;
      TextView prizes = ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException,
      // after all the lookups have passed.
      return new PickemLobbyCreateCardBinding((ConstraintLayout) rootView, createPool, leagueDesc,
          leagueType, logo, prizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
