/*
 * Binds the views of the list_item_opm_make_pick layout, a LinearLayout root holding twenty-one
 * views with ids, to typed final fields so callers reach them without doing their own lookups. A
 * caller gets an instance either from inflate, which builds the layout and hands its root to bind,
 * or from bind directly on a view already built from that layout. bind looks up every id in a
 * fixed order and either returns a fully populated instance or throws, so no instance exists with
 * an unresolved field. After construction the object only holds references and keeps no other
 * state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the layout; the class is
 * final and its constructor private, so all creation goes through bind.
 */
public final class ListItemOpmMakePickBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it is given to LinearLayout and stores that
   * same object here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMoveItem;

  @NonNull
  public final ImageView imgAwayPickResult;

  @NonNull
  public final ImageView imgHomePickResult;

  /**
   * Declared as a TextView despite its img prefix; the layout must declare a TextView-compatible
   * view under img_opm_vs, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView imgOpmVs;

  @NonNull
  public final ImageView imgPickLocked;

  @NonNull
  public final LinearLayout llAwayView;

  @NonNull
  public final LinearLayout llHomeView;

  @NonNull
  public final TextView matchupAnalysisBtn;

  @NonNull
  public final TextView txtAwayNickname;

  /**
   * An ImageView despite the txt prefix, as is txtHomeTeam, so only ImageView methods are
   * available on it.
   */
  @NonNull
  public final ImageView txtAwayTeam;

  @NonNull
  public final TextView txtAwayTeamPickPercent;

  @NonNull
  public final TextView txtAwayTeamRecord;

  @NonNull
  public final TextView txtAwayTeamScore;

  @NonNull
  public final TextView txtGameStatus;

  @NonNull
  public final TextView txtGameTime;

  @NonNull
  public final TextView txtHomeNickname;

  @NonNull
  public final ImageView txtHomeTeam;

  @NonNull
  public final TextView txtHomeTeamPickPercent;

  @NonNull
  public final TextView txtHomeTeamRecord;

  @NonNull
  public final TextView txtHomeTeamScore;

  @NonNull
  public final TextView txtPickWeight;

  private ListItemOpmMakePickBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMoveItem, @NonNull ImageView imgAwayPickResult,
      @NonNull ImageView imgHomePickResult, @NonNull TextView imgOpmVs,
      @NonNull ImageView imgPickLocked, @NonNull LinearLayout llAwayView,
      @NonNull LinearLayout llHomeView, @NonNull TextView matchupAnalysisBtn,
      @NonNull TextView txtAwayNickname, @NonNull ImageView txtAwayTeam,
      @NonNull TextView txtAwayTeamPickPercent, @NonNull TextView txtAwayTeamRecord,
      @NonNull TextView txtAwayTeamScore, @NonNull TextView txtGameStatus,
      @NonNull TextView txtGameTime, @NonNull TextView txtHomeNickname,
      @NonNull ImageView txtHomeTeam, @NonNull TextView txtHomeTeamPickPercent,
      @NonNull TextView txtHomeTeamRecord, @NonNull TextView txtHomeTeamScore,
      @NonNull TextView txtPickWeight) {
    this.rootView = rootView;
    this.btnMoveItem = btnMoveItem;
    this.imgAwayPickResult = imgAwayPickResult;
    this.imgHomePickResult = imgHomePickResult;
    this.imgOpmVs = imgOpmVs;
    this.imgPickLocked = imgPickLocked;
    this.llAwayView = llAwayView;
    this.llHomeView = llHomeView;
    this.matchupAnalysisBtn = matchupAnalysisBtn;
    this.txtAwayNickname = txtAwayNickname;
    this.txtAwayTeam = txtAwayTeam;
    this.txtAwayTeamPickPercent = txtAwayTeamPickPercent;
    this.txtAwayTeamRecord = txtAwayTeamRecord;
    this.txtAwayTeamScore = txtAwayTeamScore;
    this.txtGameStatus = txtGameStatus;
    this.txtGameTime = txtGameTime;
    this.txtHomeNickname = txtHomeNickname;
    this.txtHomeTeam = txtHomeTeam;
    this.txtHomeTeamPickPercent = txtHomeTeamPickPercent;
    this.txtHomeTeamRecord = txtHomeTeamRecord;
    this.txtHomeTeamScore = txtHomeTeamScore;
    this.txtPickWeight = txtPickWeight;
  }

  /**
   * The narrower LinearLayout return type lets callers use LinearLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; with no parent, the inflater builds the root
   * without layout params from a container.
   */
  @NonNull
  public static ListItemOpmMakePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, is used to build
   * matching layout params, and attachToParent decides whether the new root is added to it. When
   * attachToParent is true the parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ListItemOpmMakePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than the parent; bind needs that root, and the addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.list_item_opm_make_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is bound like any other view, so a layout lacking one of the ids
    // fails here with the exception from bind.
    return bind(root);
  }

  /**
   * Resolves all twenty-one ids under rootView and returns a binding holding them; any
   * LinearLayout whose subtree holds every id with a compatible view type is accepted.
   */
  @NonNull
  public static ListItemOpmMakePickBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the throw can report it.
    int id;
    // The labeled block acts as a jump target: each failed lookup breaks out to the throw below,
    // while full success returns from inside, so the throw runs only on failure.
    missingId: {
      id = R.id.btn_move_item;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent; lookups run in this order and stop at the first absent id, so only that one is
      // reported even if several are absent.
      ImageView btnMoveItem = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveItem == null) {
        break missingId;
      }

      id = R.id.img_away_pick_result;
      ImageView imgAwayPickResult = ViewBindings.findChildViewById(rootView, id);
      if (imgAwayPickResult == null) {
        break missingId;
      }

      id = R.id.img_home_pick_result;
      ImageView imgHomePickResult = ViewBindings.findChildViewById(rootView, id);
      if (imgHomePickResult == null) {
        break missingId;
      }

      id = R.id.img_opm_vs;
      TextView imgOpmVs = ViewBindings.findChildViewById(rootView, id);
      if (imgOpmVs == null) {
        break missingId;
      }

      id = R.id.img_pick_locked;
      ImageView imgPickLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgPickLocked == null) {
        break missingId;
      }

      id = R.id.ll_away_view;
      LinearLayout llAwayView = ViewBindings.findChildViewById(rootView, id);
      if (llAwayView == null) {
        break missingId;
      }

      id = R.id.ll_home_view;
      LinearLayout llHomeView = ViewBindings.findChildViewById(rootView, id);
      if (llHomeView == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_btn;
      TextView matchupAnalysisBtn = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisBtn == null) {
        break missingId;
      }

      id = R.id.txt_away_nickname;
      TextView txtAwayNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayNickname == null) {
        break missingId;
      }

      id = R.id.txt_away_team;
      ImageView txtAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeam == null) {
        break missingId;
      }

      id = R.id.txt_away_team_pick_percent;
      TextView txtAwayTeamPickPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeamPickPercent == null) {
        break missingId;
      }

      id = R.id.txt_away_team_record;
      TextView txtAwayTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeamRecord == null) {
        break missingId;
      }

      id = R.id.txt_away_team_score;
      TextView txtAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.txt_game_status;
      TextView txtGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtGameStatus == null) {
        break missingId;
      }

      id = R.id.txt_game_time;
      TextView txtGameTime = ViewBindings.findChildViewById(rootView, id);
      if (txtGameTime == null) {
        break missingId;
      }

      id = R.id.txt_home_nickname;
      TextView txtHomeNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeNickname == null) {
        break missingId;
      }

      id = R.id.txt_home_team;
      ImageView txtHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeam == null) {
        break missingId;
      }

      id = R.id.txt_home_team_pick_percent;
      TextView txtHomeTeamPickPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeamPickPercent == null) {
        break missingId;
      }

      id = R.id.txt_home_team_record;
      TextView txtHomeTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeamRecord == null) {
        break missingId;
      }

      id = R.id.txt_home_team_score;
      TextView txtHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.txt_pick_weight;
      TextView txtPickWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtPickWeight == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ListItemOpmMakePickBinding((LinearLayout) rootView, btnMoveItem,
          imgAwayPickResult, imgHomePickResult, imgOpmVs, imgPickLocked, llAwayView, llHomeView,
          matchupAnalysisBtn, txtAwayNickname, txtAwayTeam, txtAwayTeamPickPercent,
          txtAwayTeamRecord, txtAwayTeamScore, txtGameStatus, txtGameTime, txtHomeNickname,
          txtHomeTeam, txtHomeTeamPickPercent, txtHomeTeamRecord, txtHomeTeamScore, txtPickWeight);
    }
    // Worked case: if txt_game_status is absent, the first thirteen lookups succeed, id is left at
    // R.id.txt_game_status, and the message ends with that id's full resource name in
    // package:id/txt_game_status form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
