/*
 * Holds typed references to the fourteen child views of a key-player card: the name, a team logo,
 * four label/value stat pairs, three dividers between the pairs and an outline view. inflate
 * builds the tree from its layout resource, can add it to a parent, and then hands it to bind.
 * bind looks up each child in a fixed order and then either passes them all to the private
 * constructor or throws, naming the first missing id. The object only exposes those views and
 * keeps no other state.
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

public final class MatchupAnalysisKeyPlayersBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot typed as ConstraintLayout. The cast in bind guarantees
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyPlayerName;

  @NonNull
  public final View keyPlayerStat12Divider;

  @NonNull
  public final TextView keyPlayerStat1Label;

  @NonNull
  public final TextView keyPlayerStat1Value;

  @NonNull
  public final View keyPlayerStat23Divider;

  @NonNull
  public final TextView keyPlayerStat2Label;

  @NonNull
  public final TextView keyPlayerStat2Value;

  @NonNull
  public final View keyPlayerStat34Divider;

  @NonNull
  public final TextView keyPlayerStat3Label;

  @NonNull
  public final TextView keyPlayerStat3Value;

  @NonNull
  public final TextView keyPlayerStat4Label;

  @NonNull
  public final TextView keyPlayerStat4Value;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View keyPlayerStatsOutline;

  @NonNull
  public final ImageView keyPlayerTeamLogo;

  /**
   * Called only from bind once all fourteen lookups succeed, so no field is ever null. Many
   * parameters share a type, so the argument order in bind must match this one exactly.
   */
  private MatchupAnalysisKeyPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyPlayerName, @NonNull View keyPlayerStat12Divider,
      @NonNull TextView keyPlayerStat1Label, @NonNull TextView keyPlayerStat1Value,
      @NonNull View keyPlayerStat23Divider, @NonNull TextView keyPlayerStat2Label,
      @NonNull TextView keyPlayerStat2Value, @NonNull View keyPlayerStat34Divider,
      @NonNull TextView keyPlayerStat3Label, @NonNull TextView keyPlayerStat3Value,
      @NonNull TextView keyPlayerStat4Label, @NonNull TextView keyPlayerStat4Value,
      @NonNull View keyPlayerStatsOutline, @NonNull ImageView keyPlayerTeamLogo) {
    this.rootView = rootView;
    this.keyPlayerName = keyPlayerName;
    this.keyPlayerStat12Divider = keyPlayerStat12Divider;
    this.keyPlayerStat1Label = keyPlayerStat1Label;
    this.keyPlayerStat1Value = keyPlayerStat1Value;
    this.keyPlayerStat23Divider = keyPlayerStat23Divider;
    this.keyPlayerStat2Label = keyPlayerStat2Label;
    this.keyPlayerStat2Value = keyPlayerStat2Value;
    this.keyPlayerStat34Divider = keyPlayerStat34Divider;
    this.keyPlayerStat3Label = keyPlayerStat3Label;
    this.keyPlayerStat3Value = keyPlayerStat3Value;
    this.keyPlayerStat4Label = keyPlayerStat4Label;
    this.keyPlayerStat4Value = keyPlayerStat4Value;
    this.keyPlayerStatsOutline = keyPlayerStatsOutline;
    this.keyPlayerTeamLogo = keyPlayerTeamLogo;
  }

  /**
   * Returns the same root instance every time.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout attributes produce no LayoutParams and the view is left
   * unattached.
   */
  @NonNull
  public static MatchupAnalysisKeyPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the LayoutParams type during inflation. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static MatchupAnalysisKeyPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the card's root and not parent, since
    // bind has to search that root.
    View root = inflater.inflate(R.layout.matchup_analysis_key_players, parent, false);
    // Attaching by hand after inflation adds the root as parent's last child with the LayoutParams
    // built above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view, whether or not it came from inflate. It needs a ConstraintLayout
   * root that holds all fourteen ids.
   */
  @NonNull
  public static MatchupAnalysisKeyPlayersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw, with id holding the lookup that failed. Order
    // matters because only the first gap is reported: if key_player_stat_3_value were missing, the
    // first nine lookups pass and the message names that id.
    missingId: {
      id = R.id.key_player_name;
      // findChildViewById searches beneath rootView. A view of the wrong class under this id
      // throws ClassCastException at the assignment rather than giving null.
      TextView keyPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerName == null) {
        break missingId;
      }

      id = R.id.key_player_stat_1_2_divider;
      View keyPlayerStat12Divider = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat12Divider == null) {
        break missingId;
      }

      id = R.id.key_player_stat_1_label;
      TextView keyPlayerStat1Label = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat1Label == null) {
        break missingId;
      }

      id = R.id.key_player_stat_1_value;
      TextView keyPlayerStat1Value = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat1Value == null) {
        break missingId;
      }

      id = R.id.key_player_stat_2_3_divider;
      View keyPlayerStat23Divider = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat23Divider == null) {
        break missingId;
      }

      id = R.id.key_player_stat_2_label;
      TextView keyPlayerStat2Label = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat2Label == null) {
        break missingId;
      }

      id = R.id.key_player_stat_2_value;
      TextView keyPlayerStat2Value = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat2Value == null) {
        break missingId;
      }

      id = R.id.key_player_stat_3_4_divider;
      View keyPlayerStat34Divider = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat34Divider == null) {
        break missingId;
      }

      id = R.id.key_player_stat_3_label;
      TextView keyPlayerStat3Label = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat3Label == null) {
        break missingId;
      }

      id = R.id.key_player_stat_3_value;
      TextView keyPlayerStat3Value = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat3Value == null) {
        break missingId;
      }

      id = R.id.key_player_stat_4_label;
      TextView keyPlayerStat4Label = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat4Label == null) {
        break missingId;
      }

      id = R.id.key_player_stat_4_value;
      TextView keyPlayerStat4Value = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStat4Value == null) {
        break missingId;
      }

      id = R.id.key_player_stats_outline;
      View keyPlayerStatsOutline = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerStatsOutline == null) {
        break missingId;
      }

      id = R.id.key_player_team_logo;
      ImageView keyPlayerTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayerTeamLogo == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new MatchupAnalysisKeyPlayersBinding((ConstraintLayout) rootView, keyPlayerName,
          keyPlayerStat12Divider, keyPlayerStat1Label, keyPlayerStat1Value, keyPlayerStat23Divider,
          keyPlayerStat2Label, keyPlayerStat2Value, keyPlayerStat34Divider, keyPlayerStat3Label,
          keyPlayerStat3Value, keyPlayerStat4Label, keyPlayerStat4Value, keyPlayerStatsOutline,
          keyPlayerTeamLogo);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
