/*
 * Holds typed references to the views of the fragment_picks_matchup_analysis layout, so callers
 * need no findViewById calls of their own. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required id under the root in a fixed order. It throws a
 * NullPointerException naming the first id that yields no view, and otherwise hands every view to
 * the private constructor. The root must be a CoordinatorLayout, because bind casts it to fill
 * both rootView and picksMatchupAnalysisFragment.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * Every field is final and set once by the private constructor, so a binding reflects the view
 * tree only as bind saw it; views that replace these later, for example by inflating a stub, are
 * not picked up.
 */
public final class FragmentPicksMatchupAnalysisBinding implements ViewBinding {
  /**
   * Same object as picksMatchupAnalysisFragment; kept private and exposed through getRoot to meet
   * the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View hudBottomDivider;

  @NonNull
  public final ImageView hudLeftTeamLogo;

  @NonNull
  public final ImageView hudRightTeamLogo;

  /**
   * Barrier and Group entries are ConstraintLayout helpers rather than visible content; they
   * position or toggle other views through the ids they reference.
   */
  @NonNull
  public final Barrier leftLogoEnd;

  @NonNull
  public final TeamBackgroundView leftTeamBackgroundView;

  @NonNull
  public final LinearLayout leftTeamDataContainer;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so after inflation this field,
   * like rightTeamGenericLogoStub, still points at the detached stub and not at the view that
   * replaced it.
   */
  @NonNull
  public final ViewStub leftTeamGenericLogoStub;

  @NonNull
  public final LinearLayout leftTeamInfoContainer;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final ProgressBar matchupAnalysisProgress;

  @NonNull
  public final ImageView picksAtCircle;

  @NonNull
  public final TextView picksHudLeftTeamConference;

  @NonNull
  public final TextView picksHudLeftTeamRank;

  @NonNull
  public final TextView picksHudLeftTeamRecord;

  @NonNull
  public final TextView picksHudLeftTeamSpread;

  @NonNull
  public final TextView picksHudRightTeamConference;

  @NonNull
  public final TextView picksHudRightTeamRank;

  @NonNull
  public final TextView picksHudRightTeamRecord;

  @NonNull
  public final TextView picksHudRightTeamSpread;

  /**
   * Not looked up: bind fills it with the root itself, so it is the same instance as rootView and
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout picksMatchupAnalysisFragment;

  /**
   * Visibility set on a Group applies to every view it references in the layout, so changing it
   * shows or hides all of those views together.
   */
  @NonNull
  public final Group picksMatchupAnalysisHud;

  @NonNull
  public final View picksMatchupAnalysisHudBackground;

  @NonNull
  public final RecyclerView picksMatchupAnalysisRecyclerview;

  @NonNull
  public final ConstraintLayout picksMatchupAnalysisSheet;

  @NonNull
  public final MaterialToolbar picksMatchupAnalysisToolbar;

  @NonNull
  public final ImageView picksMatchupAnalysisToolbarClose;

  @NonNull
  public final TextView picksMatchupAnalysisToolbarTitle;

  @NonNull
  public final Barrier rightLogoStart;

  @NonNull
  public final TeamBackgroundView rightTeamBackgroundView;

  @NonNull
  public final LinearLayout rightTeamDataContainer;

  @NonNull
  public final ViewStub rightTeamGenericLogoStub;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final View teamDividerTop;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling here.
   */
  private FragmentPicksMatchupAnalysisBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View hudBottomDivider, @NonNull ImageView hudLeftTeamLogo,
      @NonNull ImageView hudRightTeamLogo, @NonNull Barrier leftLogoEnd,
      @NonNull TeamBackgroundView leftTeamBackgroundView,
      @NonNull LinearLayout leftTeamDataContainer, @NonNull ViewStub leftTeamGenericLogoStub,
      @NonNull LinearLayout leftTeamInfoContainer, @NonNull TextView leftTeamName,
      @NonNull ProgressBar matchupAnalysisProgress, @NonNull ImageView picksAtCircle,
      @NonNull TextView picksHudLeftTeamConference, @NonNull TextView picksHudLeftTeamRank,
      @NonNull TextView picksHudLeftTeamRecord, @NonNull TextView picksHudLeftTeamSpread,
      @NonNull TextView picksHudRightTeamConference, @NonNull TextView picksHudRightTeamRank,
      @NonNull TextView picksHudRightTeamRecord, @NonNull TextView picksHudRightTeamSpread,
      @NonNull CoordinatorLayout picksMatchupAnalysisFragment,
      @NonNull Group picksMatchupAnalysisHud, @NonNull View picksMatchupAnalysisHudBackground,
      @NonNull RecyclerView picksMatchupAnalysisRecyclerview,
      @NonNull ConstraintLayout picksMatchupAnalysisSheet,
      @NonNull MaterialToolbar picksMatchupAnalysisToolbar,
      @NonNull ImageView picksMatchupAnalysisToolbarClose,
      @NonNull TextView picksMatchupAnalysisToolbarTitle, @NonNull Barrier rightLogoStart,
      @NonNull TeamBackgroundView rightTeamBackgroundView,
      @NonNull LinearLayout rightTeamDataContainer, @NonNull ViewStub rightTeamGenericLogoStub,
      @NonNull TextView rightTeamName, @NonNull View teamDividerTop) {
    this.rootView = rootView;
    this.hudBottomDivider = hudBottomDivider;
    this.hudLeftTeamLogo = hudLeftTeamLogo;
    this.hudRightTeamLogo = hudRightTeamLogo;
    this.leftLogoEnd = leftLogoEnd;
    this.leftTeamBackgroundView = leftTeamBackgroundView;
    this.leftTeamDataContainer = leftTeamDataContainer;
    this.leftTeamGenericLogoStub = leftTeamGenericLogoStub;
    this.leftTeamInfoContainer = leftTeamInfoContainer;
    this.leftTeamName = leftTeamName;
    this.matchupAnalysisProgress = matchupAnalysisProgress;
    this.picksAtCircle = picksAtCircle;
    this.picksHudLeftTeamConference = picksHudLeftTeamConference;
    this.picksHudLeftTeamRank = picksHudLeftTeamRank;
    this.picksHudLeftTeamRecord = picksHudLeftTeamRecord;
    this.picksHudLeftTeamSpread = picksHudLeftTeamSpread;
    this.picksHudRightTeamConference = picksHudRightTeamConference;
    this.picksHudRightTeamRank = picksHudRightTeamRank;
    this.picksHudRightTeamRecord = picksHudRightTeamRecord;
    this.picksHudRightTeamSpread = picksHudRightTeamSpread;
    this.picksMatchupAnalysisFragment = picksMatchupAnalysisFragment;
    this.picksMatchupAnalysisHud = picksMatchupAnalysisHud;
    this.picksMatchupAnalysisHudBackground = picksMatchupAnalysisHudBackground;
    this.picksMatchupAnalysisRecyclerview = picksMatchupAnalysisRecyclerview;
    this.picksMatchupAnalysisSheet = picksMatchupAnalysisSheet;
    this.picksMatchupAnalysisToolbar = picksMatchupAnalysisToolbar;
    this.picksMatchupAnalysisToolbarClose = picksMatchupAnalysisToolbarClose;
    this.picksMatchupAnalysisToolbarTitle = picksMatchupAnalysisToolbarTitle;
    this.rightLogoStart = rightLogoStart;
    this.rightTeamBackgroundView = rightTeamBackgroundView;
    this.rightTeamDataContainer = rightTeamDataContainer;
    this.rightTeamGenericLogoStub = rightTeamGenericLogoStub;
    this.rightTeamName = rightTeamName;
    this.teamDividerTop = teamDividerTop;
  }

  /**
   * Returns the view bind received, cast to CoordinatorLayout; this is the view to add to a
   * hierarchy or use as the screen's content.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPicksMatchupAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksMatchupAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater uses the parent only to
    // build the root's LayoutParams; attachment, when asked for, is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_picks_matchup_analysis, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding's root is the inflated view itself,
    // never the parent.
    return bind(root);
  }

  /**
   * Fails fast on the first absent id in the order below; for example, if left_team_name were
   * absent, the eight earlier lookups succeed, id is left at R.id.left_team_name, the block is
   * exited, and the exception names that resource without checking any later id.
   */
  @NonNull
  public static FragmentPicksMatchupAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: break missingId jumps past the return to the exception code after the block,
    // which is therefore reached only when some lookup returned null.
    missingId: {
      id = R.id.hud_bottom_divider;
      // findChildViewById is generic, so a view of the wrong class under this id fails with a
      // ClassCastException at the assignment instead of taking the null path.
      View hudBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (hudBottomDivider == null) {
        break missingId;
      }

      id = R.id.hud_left_team_logo;
      ImageView hudLeftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hudLeftTeamLogo == null) {
        break missingId;
      }

      id = R.id.hud_right_team_logo;
      ImageView hudRightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hudRightTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_logo_end;
      Barrier leftLogoEnd = ViewBindings.findChildViewById(rootView, id);
      if (leftLogoEnd == null) {
        break missingId;
      }

      id = R.id.left_team_background_view;
      TeamBackgroundView leftTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.left_team_data_container;
      LinearLayout leftTeamDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamDataContainer == null) {
        break missingId;
      }

      id = R.id.left_team_generic_logo_stub;
      ViewStub leftTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.left_team_info_container;
      LinearLayout leftTeamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamInfoContainer == null) {
        break missingId;
      }

      id = R.id.left_team_name;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_progress;
      ProgressBar matchupAnalysisProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisProgress == null) {
        break missingId;
      }

      id = R.id.picks_at_circle;
      ImageView picksAtCircle = ViewBindings.findChildViewById(rootView, id);
      if (picksAtCircle == null) {
        break missingId;
      }

      id = R.id.picks_hud_left_team_conference;
      TextView picksHudLeftTeamConference = ViewBindings.findChildViewById(rootView, id);
      if (picksHudLeftTeamConference == null) {
        break missingId;
      }

      id = R.id.picks_hud_left_team_rank;
      TextView picksHudLeftTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (picksHudLeftTeamRank == null) {
        break missingId;
      }

      id = R.id.picks_hud_left_team_record;
      TextView picksHudLeftTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (picksHudLeftTeamRecord == null) {
        break missingId;
      }

      id = R.id.picks_hud_left_team_spread;
      TextView picksHudLeftTeamSpread = ViewBindings.findChildViewById(rootView, id);
      if (picksHudLeftTeamSpread == null) {
        break missingId;
      }

      id = R.id.picks_hud_right_team_conference;
      TextView picksHudRightTeamConference = ViewBindings.findChildViewById(rootView, id);
      if (picksHudRightTeamConference == null) {
        break missingId;
      }

      id = R.id.picks_hud_right_team_rank;
      TextView picksHudRightTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (picksHudRightTeamRank == null) {
        break missingId;
      }

      id = R.id.picks_hud_right_team_record;
      TextView picksHudRightTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (picksHudRightTeamRecord == null) {
        break missingId;
      }

      id = R.id.picks_hud_right_team_spread;
      TextView picksHudRightTeamSpread = ViewBindings.findChildViewById(rootView, id);
      if (picksHudRightTeamSpread == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so id is not updated here; a root that is
      // not a CoordinatorLayout throws a ClassCastException, not the missing-view
      // NullPointerException.
      CoordinatorLayout picksMatchupAnalysisFragment = (CoordinatorLayout) rootView;

      id = R.id.picks_matchup_analysis_hud;
      Group picksMatchupAnalysisHud = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisHud == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_hud_background;
      View picksMatchupAnalysisHudBackground = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisHudBackground == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_recyclerview;
      RecyclerView picksMatchupAnalysisRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisRecyclerview == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_sheet;
      ConstraintLayout picksMatchupAnalysisSheet = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisSheet == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_toolbar;
      MaterialToolbar picksMatchupAnalysisToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisToolbar == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_toolbar_close;
      ImageView picksMatchupAnalysisToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisToolbarClose == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_toolbar_title;
      TextView picksMatchupAnalysisToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisToolbarTitle == null) {
        break missingId;
      }

      id = R.id.right_logo_start;
      Barrier rightLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (rightLogoStart == null) {
        break missingId;
      }

      id = R.id.right_team_background_view;
      TeamBackgroundView rightTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.right_team_data_container;
      LinearLayout rightTeamDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamDataContainer == null) {
        break missingId;
      }

      id = R.id.right_team_generic_logo_stub;
      ViewStub rightTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.right_team_name;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      id = R.id.team_divider_top;
      View teamDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (teamDividerTop == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView slot,
      // giving the same object as picksMatchupAnalysisFragment.
      return new FragmentPicksMatchupAnalysisBinding((CoordinatorLayout) rootView, hudBottomDivider,
          hudLeftTeamLogo, hudRightTeamLogo, leftLogoEnd, leftTeamBackgroundView,
          leftTeamDataContainer, leftTeamGenericLogoStub, leftTeamInfoContainer, leftTeamName,
          matchupAnalysisProgress, picksAtCircle, picksHudLeftTeamConference, picksHudLeftTeamRank,
          picksHudLeftTeamRecord, picksHudLeftTeamSpread, picksHudRightTeamConference,
          picksHudRightTeamRank, picksHudRightTeamRecord, picksHudRightTeamSpread,
          picksMatchupAnalysisFragment, picksMatchupAnalysisHud, picksMatchupAnalysisHudBackground,
          picksMatchupAnalysisRecyclerview, picksMatchupAnalysisSheet, picksMatchupAnalysisToolbar,
          picksMatchupAnalysisToolbarClose, picksMatchupAnalysisToolbarTitle, rightLogoStart,
          rightTeamBackgroundView, rightTeamDataContainer, rightTeamGenericLogoStub, rightTeamName,
          teamDividerTop);
    }
    // id holds the last value assigned, which is the id whose lookup failed; getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means no instance ever has a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
