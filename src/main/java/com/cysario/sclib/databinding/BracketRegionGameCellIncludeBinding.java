/*
 * Binds a game-cell layout that is inflated directly into a caller's container and exposes
 * twenty-eight of its views as public fields. The top and bottom teams each get a matching set of
 * ten (container, pick area, rank not picked, logo, missing background, name picked, name winner
 * not picked, rank picked, score, winner indicator), alongside shared views such as divider, info,
 * status, time remaining and network, a Lottie animation, and the ConstraintLayout helpers
 * Guideline and Barrier. inflate adds the layout to the parent and then binds the parent, so the
 * parent becomes the root. bind resolves every ID in a fixed sequence and throws on the first
 * missing one, so no instance ever holds a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class BracketRegionGameCellIncludeBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate it is the caller's container, not a view declared in
     * this layout.
     */
    @NonNull
    private final View rootView;
    /**
     * Fields are ordered alphabetically by name, which is why the top team's container and pick
     * area come last instead of next to the other top-team views; each bottom-team field here has
     * a top-team counterpart with the same suffix.
     */
    @NonNull
    public final ConstraintLayout bottomTeamContainer;
    /**
     * Typed as plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View bottomTeamPickArea;
    @NonNull
    public final TextView bracketGameBottomRankNotPicked;
    @NonNull
    public final ImageView bracketGameBottomTeamLogo;
    @NonNull
    public final View bracketGameBottomTeamMissingBackground;
    /**
     * The picked and winner-not-picked names are two separate TextViews for the same team; this
     * class only holds references and never sets text or visibility on any of them.
     */
    @NonNull
    public final TextView bracketGameBottomTeamNamePicked;
    @NonNull
    public final TextView bracketGameBottomTeamNameWinnerNotPicked;
    @NonNull
    public final TextView bracketGameBottomTeamRankPicked;
    @NonNull
    public final TextView bracketGameBottomTeamScore;
    @NonNull
    public final ImageView bracketGameBottomTeamWinnerIndicator;
    @NonNull
    public final View bracketGameDivider;
    /**
     * A Guideline draws nothing, yet it is found by ID like any child and its absence fails bind
     * just as a missing visible view would.
     */
    @NonNull
    public final Guideline bracketGameHorizontalMidlineGuideline;
    @NonNull
    public final ImageView bracketGameInfo;
    @NonNull
    public final TextView bracketGameStatus;
    @NonNull
    public final TextView bracketGameTimeRemaining;
    @NonNull
    public final TextView bracketGameTopRankNotPicked;
    @NonNull
    public final ImageView bracketGameTopTeamLogo;
    @NonNull
    public final View bracketGameTopTeamMissingBackground;
    @NonNull
    public final TextView bracketGameTopTeamNamePicked;
    @NonNull
    public final TextView bracketGameTopTeamNameWinnerNotPicked;
    @NonNull
    public final TextView bracketGameTopTeamRankPicked;
    @NonNull
    public final TextView bracketGameTopTeamScore;
    @NonNull
    public final ImageView bracketGameTopTeamWinnerIndicator;
    @NonNull
    public final TextView bracketGameTvNetwork;
    /**
     * Class from the Lottie library; holding the reference here does not start playback, since
     * this class never calls into it.
     */
    @NonNull
    public final LottieAnimationView liveAnimation;
    /**
     * Another ConstraintLayout helper that is required at bind time.
     */
    @NonNull
    public final Barrier topRowBarrier;
    @NonNull
    public final ConstraintLayout topTeamContainer;
    @NonNull
    public final View topTeamPickArea;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; parameter order matches field order and the argument order in bind's return, so adding
     * a view means editing all three in step.
     */
    private BracketRegionGameCellIncludeBinding(@NonNull View rootView,
            @NonNull ConstraintLayout bottomTeamContainer, @NonNull View bottomTeamPickArea,
            @NonNull TextView bracketGameBottomRankNotPicked,
            @NonNull ImageView bracketGameBottomTeamLogo,
            @NonNull View bracketGameBottomTeamMissingBackground,
            @NonNull TextView bracketGameBottomTeamNamePicked,
            @NonNull TextView bracketGameBottomTeamNameWinnerNotPicked,
            @NonNull TextView bracketGameBottomTeamRankPicked,
            @NonNull TextView bracketGameBottomTeamScore,
            @NonNull ImageView bracketGameBottomTeamWinnerIndicator,
            @NonNull View bracketGameDivider,
            @NonNull Guideline bracketGameHorizontalMidlineGuideline,
            @NonNull ImageView bracketGameInfo, @NonNull TextView bracketGameStatus,
            @NonNull TextView bracketGameTimeRemaining,
            @NonNull TextView bracketGameTopRankNotPicked,
            @NonNull ImageView bracketGameTopTeamLogo,
            @NonNull View bracketGameTopTeamMissingBackground,
            @NonNull TextView bracketGameTopTeamNamePicked,
            @NonNull TextView bracketGameTopTeamNameWinnerNotPicked,
            @NonNull TextView bracketGameTopTeamRankPicked,
            @NonNull TextView bracketGameTopTeamScore,
            @NonNull ImageView bracketGameTopTeamWinnerIndicator,
            @NonNull TextView bracketGameTvNetwork,
            @NonNull LottieAnimationView liveAnimation, @NonNull Barrier topRowBarrier,
            @NonNull ConstraintLayout topTeamContainer, @NonNull View topTeamPickArea) {
        this.rootView = rootView;
        this.bottomTeamContainer = bottomTeamContainer;
        this.bottomTeamPickArea = bottomTeamPickArea;
        this.bracketGameBottomRankNotPicked = bracketGameBottomRankNotPicked;
        this.bracketGameBottomTeamLogo = bracketGameBottomTeamLogo;
        this.bracketGameBottomTeamMissingBackground = bracketGameBottomTeamMissingBackground;
        this.bracketGameBottomTeamNamePicked = bracketGameBottomTeamNamePicked;
        this.bracketGameBottomTeamNameWinnerNotPicked = bracketGameBottomTeamNameWinnerNotPicked;
        this.bracketGameBottomTeamRankPicked = bracketGameBottomTeamRankPicked;
        this.bracketGameBottomTeamScore = bracketGameBottomTeamScore;
        this.bracketGameBottomTeamWinnerIndicator = bracketGameBottomTeamWinnerIndicator;
        this.bracketGameDivider = bracketGameDivider;
        this.bracketGameHorizontalMidlineGuideline = bracketGameHorizontalMidlineGuideline;
        this.bracketGameInfo = bracketGameInfo;
        this.bracketGameStatus = bracketGameStatus;
        this.bracketGameTimeRemaining = bracketGameTimeRemaining;
        this.bracketGameTopRankNotPicked = bracketGameTopRankNotPicked;
        this.bracketGameTopTeamLogo = bracketGameTopTeamLogo;
        this.bracketGameTopTeamMissingBackground = bracketGameTopTeamMissingBackground;
        this.bracketGameTopTeamNamePicked = bracketGameTopTeamNamePicked;
        this.bracketGameTopTeamNameWinnerNotPicked = bracketGameTopTeamNameWinnerNotPicked;
        this.bracketGameTopTeamRankPicked = bracketGameTopTeamRankPicked;
        this.bracketGameTopTeamScore = bracketGameTopTeamScore;
        this.bracketGameTopTeamWinnerIndicator = bracketGameTopTeamWinnerIndicator;
        this.bracketGameTvNetwork = bracketGameTvNetwork;
        this.liveAnimation = liveAnimation;
        this.topRowBarrier = topRowBarrier;
        this.topTeamContainer = topTeamContainer;
        this.topTeamPickArea = topTeamPickArea;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the container that was bound, which after inflate is the caller's parent and
        // includes any other views it holds.
        return rootView;
    }

    @NonNull
    public static BracketRegionGameCellIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check fails with the message "parent" before inflating, because parent is
        // both the attach target and the root passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the cell's views directly to parent; bind then searches all of parent, so if
        // parent already holds views with these IDs the lookups may resolve to those instead of
        // the newly added ones.
        inflater.inflate(R.layout.bracket_region_game_cell_include, parent);
        return bind(parent);
    }

    @NonNull
    public static BracketRegionGameCellIncludeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break and names the
        // failed lookup.
        int id;
        missingId: {
            // Lookups run in the same alphabetical order as the fields; this order decides which
            // ID is reported when several are missing, e.g. with both the divider and the network
            // view absent, the divider's ID is reported because it is checked first.
            id = R.id.bottom_team_container;
            ConstraintLayout bottomTeamContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomTeamContainer == null) {
                break missingId;
            }
            id = R.id.bottom_team_pick_area;
            View bottomTeamPickArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomTeamPickArea == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_rank_not_picked;
            TextView bracketGameBottomRankNotPicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomRankNotPicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_logo;
            ImageView bracketGameBottomTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamLogo == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_missing_background;
            // A missing background view of any class is accepted here, since the local is typed as
            // View.
            View bracketGameBottomTeamMissingBackground = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamMissingBackground == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_name_picked;
            TextView bracketGameBottomTeamNamePicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamNamePicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_name_winner_not_picked;
            TextView bracketGameBottomTeamNameWinnerNotPicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamNameWinnerNotPicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_rank_picked;
            TextView bracketGameBottomTeamRankPicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamRankPicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_score;
            TextView bracketGameBottomTeamScore = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamScore == null) {
                break missingId;
            }
            id = R.id.bracket_game_bottom_team_winner_indicator;
            ImageView bracketGameBottomTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameBottomTeamWinnerIndicator == null) {
                break missingId;
            }
            id = R.id.bracket_game_divider;
            View bracketGameDivider = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameDivider == null) {
                break missingId;
            }
            id = R.id.bracket_game_horizontal_midline_guideline;
            // findChildViewById infers its return type from the assignment, so a view of another
            // class under this ID throws ClassCastException at this line instead of returning null
            // and reaching the missing-ID message.
            Guideline bracketGameHorizontalMidlineGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameHorizontalMidlineGuideline == null) {
                break missingId;
            }
            id = R.id.bracket_game_info;
            ImageView bracketGameInfo = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameInfo == null) {
                break missingId;
            }
            id = R.id.bracket_game_status;
            TextView bracketGameStatus = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameStatus == null) {
                break missingId;
            }
            id = R.id.bracket_game_time_remaining;
            TextView bracketGameTimeRemaining = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTimeRemaining == null) {
                break missingId;
            }
            // The top-team lookups follow the same pattern as the bottom-team ones above, in
            // alphabetical order of their names.
            id = R.id.bracket_game_top_rank_not_picked;
            TextView bracketGameTopRankNotPicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopRankNotPicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_logo;
            ImageView bracketGameTopTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamLogo == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_missing_background;
            View bracketGameTopTeamMissingBackground = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamMissingBackground == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_name_picked;
            TextView bracketGameTopTeamNamePicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamNamePicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_name_winner_not_picked;
            TextView bracketGameTopTeamNameWinnerNotPicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamNameWinnerNotPicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_rank_picked;
            TextView bracketGameTopTeamRankPicked = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamRankPicked == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_score;
            TextView bracketGameTopTeamScore = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamScore == null) {
                break missingId;
            }
            id = R.id.bracket_game_top_team_winner_indicator;
            ImageView bracketGameTopTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTopTeamWinnerIndicator == null) {
                break missingId;
            }
            id = R.id.bracket_game_tv_network;
            TextView bracketGameTvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (bracketGameTvNetwork == null) {
                break missingId;
            }
            id = R.id.live_animation;
            // A missing animation view aborts bind exactly like any other required view.
            LottieAnimationView liveAnimation = ViewBindings.findChildViewById(rootView, id);
            if (liveAnimation == null) {
                break missingId;
            }
            id = R.id.top_row_barrier;
            // Barrier lookup is typed the same way, so a non-Barrier view under this ID fails with
            // a cast error rather than a missing-ID error.
            Barrier topRowBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topRowBarrier == null) {
                break missingId;
            }
            id = R.id.top_team_container;
            ConstraintLayout topTeamContainer = ViewBindings.findChildViewById(rootView, id);
            if (topTeamContainer == null) {
                break missingId;
            }
            id = R.id.top_team_pick_area;
            View topTeamPickArea = ViewBindings.findChildViewById(rootView, id);
            if (topTeamPickArea == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups succeed, so every argument is non-null
            // here.
            return new BracketRegionGameCellIncludeBinding(rootView, bottomTeamContainer,
                    bottomTeamPickArea, bracketGameBottomRankNotPicked, bracketGameBottomTeamLogo,
                    bracketGameBottomTeamMissingBackground, bracketGameBottomTeamNamePicked,
                    bracketGameBottomTeamNameWinnerNotPicked, bracketGameBottomTeamRankPicked,
                    bracketGameBottomTeamScore, bracketGameBottomTeamWinnerIndicator,
                    bracketGameDivider, bracketGameHorizontalMidlineGuideline, bracketGameInfo,
                    bracketGameStatus, bracketGameTimeRemaining, bracketGameTopRankNotPicked,
                    bracketGameTopTeamLogo, bracketGameTopTeamMissingBackground,
                    bracketGameTopTeamNamePicked, bracketGameTopTeamNameWinnerNotPicked,
                    bracketGameTopTeamRankPicked, bracketGameTopTeamScore,
                    bracketGameTopTeamWinnerIndicator, bracketGameTvNetwork, liveAnimation,
                    topRowBarrier, topTeamContainer, topTeamPickArea);
        }
        // Reached only by a break; id holds the failed lookup's ID, which getResourceName expands
        // to a package:type/entry string, e.g. one ending in id/top_team_pick_area when only the
        // last check failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so a layout that lacks a required view
        // surfaces at bind time rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
