/*
 * Binds the match_stats_single_perfomer_view_holder layout, whose root is a FrameLayout, to six
 * typed fields: a card, two images and three text views. inflate builds the tree without attaching
 * it and passes it to bind. bind resolves the children in a fixed order and builds the binding
 * only when all six exist; otherwise it throws a NullPointerException naming the missing id.
 * Callers then read the final public fields and use getRoot to place the tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class MatchStatsSinglePerfomerViewHolderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; each public field refers to a view that bind
   * found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headshot;

  @NonNull
  public final TextView playerInfo;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final MaterialCardView topPerformerCard;

  @NonNull
  public final TextView topPerformerStat;

  @NonNull
  public final TextView topPlayerName;

  private MatchStatsSinglePerfomerViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headshot, @NonNull TextView playerInfo, @NonNull ImageView teamLogo,
      @NonNull MaterialCardView topPerformerCard, @NonNull TextView topPerformerStat,
      @NonNull TextView topPlayerName) {
    this.rootView = rootView;
    this.headshot = headshot;
    this.playerInfo = playerInfo;
    this.teamLogo = teamLogo;
    this.topPerformerCard = topPerformerCard;
    this.topPerformerStat = topPerformerStat;
    this.topPlayerName = topPlayerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatsSinglePerfomerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatsSinglePerfomerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params, and the false keeps the inflater from attaching
    // the view. The check below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.match_stats_single_perfomer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatsSinglePerfomerViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // This label is the break target: a null lookup jumps past the return to the throw, with id
    // still set to that lookup's id.
    missingId: {
      id = R.id.headshot;
      ImageView headshot = ViewBindings.findChildViewById(rootView, id);
      if (headshot == null) {
        break missingId;
      }

      id = R.id.player_info;
      TextView playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.top_performer_card;
      // Example: if headshot, player_info and team_logo are found but top_performer_card is
      // absent, the throw reports top_performer_card, and top_performer_stat and top_player_name
      // are never looked up.
      MaterialCardView topPerformerCard = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerCard == null) {
        break missingId;
      }

      id = R.id.top_performer_stat;
      TextView topPerformerStat = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerStat == null) {
        break missingId;
      }

      id = R.id.top_player_name;
      TextView topPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (topPlayerName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new MatchStatsSinglePerfomerViewHolderBinding((FrameLayout) rootView, headshot,
          playerInfo, teamLogo, topPerformerCard, topPerformerStat, topPlayerName);
    }
    // Converts the id to its package:type/entry name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
