/*
 * Binds the tackles stat row layout, exposing five TextViews from a LinearLayout root as final
 * public fields for callers to fill. Control flows from either inflate overload into bind, or
 * straight into bind for a view built elsewhere. bind looks up ast, ff, sck, solo and tot in that
 * order and constructs the binding only once all are present.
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

public final class PlayerStatsFootballTacklesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldAst;

  @NonNull
  public final TextView playerStatsFootballFieldFf;

  @NonNull
  public final TextView playerStatsFootballFieldSck;

  @NonNull
  public final TextView playerStatsFootballFieldSolo;

  @NonNull
  public final TextView playerStatsFootballFieldTot;

  /**
   * Field assignment mirrors parameter order; adding a view means extending this constructor, the
   * fields and the lookup chain in bind together.
   */
  private PlayerStatsFootballTacklesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldAst, @NonNull TextView playerStatsFootballFieldFf,
      @NonNull TextView playerStatsFootballFieldSck,
      @NonNull TextView playerStatsFootballFieldSolo, @NonNull TextView playerStatsFootballFieldTot) {
    this.rootView = rootView;
    this.playerStatsFootballFieldAst = playerStatsFootballFieldAst;
    this.playerStatsFootballFieldFf = playerStatsFootballFieldFf;
    this.playerStatsFootballFieldSck = playerStatsFootballFieldSck;
    this.playerStatsFootballFieldSolo = playerStatsFootballFieldSolo;
    this.playerStatsFootballFieldTot = playerStatsFootballFieldTot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballTacklesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination in which a null
    // parent is accepted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballTacklesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the returned view is this
    // layout's root, not the parent; attaching happens separately just below.
    View root = inflater.inflate(R.layout.player_stats_football_tackles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballTacklesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A break at any step skips the rest; for example, with ast and ff present but sck absent,
      // id is R.id.player_stats_football_field_sck when control leaves the block.
      id = R.id.player_stats_football_field_ast;
      TextView playerStatsFootballFieldAst = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldAst == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_ff;
      TextView playerStatsFootballFieldFf = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldFf == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_sck;
      TextView playerStatsFootballFieldSck = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldSck == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_solo;
      TextView playerStatsFootballFieldSolo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldSolo == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_tot;
      TextView playerStatsFootballFieldTot = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTot == null) {
        break missingId;
      }

      // Runs only if no break occurred, so each argument is non-null.
      return new PlayerStatsFootballTacklesBinding((LinearLayout) rootView,
          playerStatsFootballFieldAst, playerStatsFootballFieldFf, playerStatsFootballFieldSck,
          playerStatsFootballFieldSolo, playerStatsFootballFieldTot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example one ending in
    // id/player_stats_football_field_sck for the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
