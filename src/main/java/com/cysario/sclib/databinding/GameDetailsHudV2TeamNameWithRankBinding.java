/*
 * Binds a layout that is inflated straight into a parent and whose six team name and rank views
 * may each be absent. bind never throws for a missing view. It stores null for each child it
 * cannot find and still returns a holder whose root is the view passed in.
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

import com.cysario.sclib.R;

public final class GameDetailsHudV2TeamNameWithRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each of the six view fields is null when the bound view tree lacks its id, so every use must
   * check for null first.
   */
  @Nullable
  public final TextView hudV2LeftTeamFullName;

  @Nullable
  public final RelativeLayout hudV2LeftTeamNameWithRank;

  @Nullable
  public final TextView hudV2LeftTeamRankOrSeed;

  @Nullable
  public final TextView hudV2RightTeamFullName;

  @Nullable
  public final RelativeLayout hudV2RightTeamNameWithRank;

  @Nullable
  public final TextView hudV2RightTeamRankOrSeed;

  private GameDetailsHudV2TeamNameWithRankBinding(@NonNull View rootView,
      @Nullable TextView hudV2LeftTeamFullName,
      @Nullable RelativeLayout hudV2LeftTeamNameWithRank,
      @Nullable TextView hudV2LeftTeamRankOrSeed, @Nullable TextView hudV2RightTeamFullName,
      @Nullable RelativeLayout hudV2RightTeamNameWithRank,
      @Nullable TextView hudV2RightTeamRankOrSeed) {
    this.rootView = rootView;
    this.hudV2LeftTeamFullName = hudV2LeftTeamFullName;
    this.hudV2LeftTeamNameWithRank = hudV2LeftTeamNameWithRank;
    this.hudV2LeftTeamRankOrSeed = hudV2LeftTeamRankOrSeed;
    this.hudV2RightTeamFullName = hudV2RightTeamFullName;
    this.hudV2RightTeamNameWithRank = hudV2RightTeamNameWithRank;
    this.hudV2RightTeamRankOrSeed = hudV2RightTeamRankOrSeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudV2TeamNameWithRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views directly to parent, so no addView
    // call follows.
    inflater.inflate(R.layout.game_details_hud_v2_team_name_with_rank, parent);
    // The parent becomes rootView, and the lookups below search its children.
    return bind(parent);
  }

  @NonNull
  public static GameDetailsHudV2TeamNameWithRankBinding bind(@NonNull View rootView) {
    // All views here are optional; missing ones are left null.
    TextView hudV2LeftTeamFullName = ViewBindings.findChildViewById(rootView,
        R.id.hud_v2_left_team_full_name);
    // The left and right groups are looked up on their own, so a tree can hold, for example, only
    // the left RelativeLayout, leaving all three right-side fields null.
    RelativeLayout hudV2LeftTeamNameWithRank = ViewBindings.findChildViewById(rootView,
        R.id.hud_v2_left_team_name_with_rank);
    TextView hudV2LeftTeamRankOrSeed = ViewBindings.findChildViewById(rootView,
        R.id.hud_v2_left_team_rank_or_seed);
    TextView hudV2RightTeamFullName = ViewBindings.findChildViewById(rootView,
        R.id.hud_v2_right_team_full_name);
    RelativeLayout hudV2RightTeamNameWithRank = ViewBindings.findChildViewById(rootView,
        R.id.hud_v2_right_team_name_with_rank);
    TextView hudV2RightTeamRankOrSeed = ViewBindings.findChildViewById(rootView,
        R.id.hud_v2_right_team_rank_or_seed);

    // Always returns a holder: a view with none of the six ids gives one where rootView is set and
    // all six fields are null.
    return new GameDetailsHudV2TeamNameWithRankBinding(rootView, hudV2LeftTeamFullName,
        hudV2LeftTeamNameWithRank, hudV2LeftTeamRankOrSeed, hudV2RightTeamFullName,
        hudV2RightTeamNameWithRank, hudV2RightTeamRankOrSeed);
  }
}
