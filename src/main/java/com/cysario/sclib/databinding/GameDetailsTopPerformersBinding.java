/*
 * Wraps the top-performers layout, a ConstraintLayout with two player names, a category label, a
 * center line and, for the away side and the home side each, a click area, a head-shot container
 * and a head-shot ViewStub. Inflating and then binding, or binding an existing tree, checks all
 * ten children in a fixed order. A binding is built only if all of them are found. The stubs are
 * handed back uninflated, and callers decide when to inflate them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsTopPerformersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awayPlayerPlayerName;

  @NonNull
  public final View centerLine;

  /**
   * A plain View kept only as a touch target, so callers attach click handling here and not to the
   * name or head-shot views.
   */
  @NonNull
  public final View gameDetailsAwayPerformerClickArea;

  /**
   * Required even though the head shot comes from the stub, so bind fails if the layout lacks this
   * container.
   */
  @NonNull
  public final FrameLayout gameDetailsAwayPerformerHeadShotContainer;

  /**
   * A ViewStub can be inflated only once. Inflating it removes it from the hierarchy, so this
   * field then points to a detached stub, and callers must keep the view that inflate returns.
   */
  @NonNull
  public final ViewStub gameDetailsAwayPerformerHeadShotStub;

  @NonNull
  public final View gameDetailsHomePerformerClickArea;

  @NonNull
  public final FrameLayout gameDetailsHomePerformerHeadShotContainer;

  @NonNull
  public final ViewStub gameDetailsHomePerformerHeadShotStub;

  @NonNull
  public final TextView homePlayerPlayerName;

  @NonNull
  public final TextView topPerformerStatsCategoryLabel;

  private GameDetailsTopPerformersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayPlayerPlayerName, @NonNull View centerLine,
      @NonNull View gameDetailsAwayPerformerClickArea,
      @NonNull FrameLayout gameDetailsAwayPerformerHeadShotContainer,
      @NonNull ViewStub gameDetailsAwayPerformerHeadShotStub,
      @NonNull View gameDetailsHomePerformerClickArea,
      @NonNull FrameLayout gameDetailsHomePerformerHeadShotContainer,
      @NonNull ViewStub gameDetailsHomePerformerHeadShotStub,
      @NonNull TextView homePlayerPlayerName, @NonNull TextView topPerformerStatsCategoryLabel) {
    this.rootView = rootView;
    this.awayPlayerPlayerName = awayPlayerPlayerName;
    this.centerLine = centerLine;
    this.gameDetailsAwayPerformerClickArea = gameDetailsAwayPerformerClickArea;
    this.gameDetailsAwayPerformerHeadShotContainer = gameDetailsAwayPerformerHeadShotContainer;
    this.gameDetailsAwayPerformerHeadShotStub = gameDetailsAwayPerformerHeadShotStub;
    this.gameDetailsHomePerformerClickArea = gameDetailsHomePerformerClickArea;
    this.gameDetailsHomePerformerHeadShotContainer = gameDetailsHomePerformerHeadShotContainer;
    this.gameDetailsHomePerformerHeadShotStub = gameDetailsHomePerformerHeadShotStub;
    this.homePlayerPlayerName = homePlayerPlayerName;
    this.topPerformerStatsCategoryLabel = topPerformerStatsCategoryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsTopPerformersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, and the caller must give it
    // LayoutParams when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsTopPerformersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is always the layout root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.game_details_top_performers, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsTopPerformersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving the block by break skips the constructor. id then holds the first id that was not
    // found, in the order the checks below are written.
    missingId: {
      id = R.id.away_player_player_name;
      TextView awayPlayerPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayerPlayerName == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.game_details_away_performer_click_area;
      View gameDetailsAwayPerformerClickArea = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAwayPerformerClickArea == null) {
        break missingId;
      }

      id = R.id.game_details_away_performer_head_shot_container;
      FrameLayout gameDetailsAwayPerformerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAwayPerformerHeadShotContainer == null) {
        break missingId;
      }

      // An inflated stub is no longer in the tree, so binding a root whose away stub was already
      // inflated fails here with this stub's id.
      id = R.id.game_details_away_performer_head_shot_stub;
      ViewStub gameDetailsAwayPerformerHeadShotStub = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAwayPerformerHeadShotStub == null) {
        break missingId;
      }

      id = R.id.game_details_home_performer_click_area;
      View gameDetailsHomePerformerClickArea = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHomePerformerClickArea == null) {
        break missingId;
      }

      id = R.id.game_details_home_performer_head_shot_container;
      FrameLayout gameDetailsHomePerformerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHomePerformerHeadShotContainer == null) {
        break missingId;
      }

      // Same rule for the home side. The away stub is checked first, so if both stubs are already
      // inflated, the away id is the one reported.
      id = R.id.game_details_home_performer_head_shot_stub;
      ViewStub gameDetailsHomePerformerHeadShotStub = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHomePerformerHeadShotStub == null) {
        break missingId;
      }

      id = R.id.home_player_player_name;
      TextView homePlayerPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerPlayerName == null) {
        break missingId;
      }

      id = R.id.top_performer_stats_category_label;
      TextView topPerformerStatsCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerStatsCategoryLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException rather than
      // the missing-view error.
      return new GameDetailsTopPerformersBinding((ConstraintLayout) rootView, awayPlayerPlayerName,
          centerLine, gameDetailsAwayPerformerClickArea, gameDetailsAwayPerformerHeadShotContainer,
          gameDetailsAwayPerformerHeadShotStub, gameDetailsHomePerformerClickArea,
          gameDetailsHomePerformerHeadShotContainer, gameDetailsHomePerformerHeadShotStub,
          homePlayerPlayerName, topPerformerStatsCategoryLabel);
    }
    // The id is turned into its full package:id/entry name, for example one ending in
    // ":id/center_line" when the center line is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
