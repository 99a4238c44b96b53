/*
 * Binds the selection area shown inside an expert pick card: a ConstraintLayout root with text
 * views for odds, pick, game info, pick time, name and sub label, several images, and a result
 * view. ExpertPickCardUnlockedBinding.bind calls this bind on its selection_container child, so
 * the inner lookups run whenever that card is bound. It can also be used alone through the two
 * inflate overloads, which inflate expert_pick_info_include and end in bind. Eleven children are
 * found by id and one field is the root itself. Any missing child stops binding with an exception
 * that names it.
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

import com.cydevia.common.expertpicks.ui.view.ExpertPickResultView;
import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class ExpertPickInfoIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorBar;

  @NonNull
  public final TextView expertsOdds;

  @NonNull
  public final TextView expertsPick;

  @NonNull
  public final TextView gameInfo;

  @NonNull
  public final TextView pickTime;

  @NonNull
  public final TextView playerOrTeamName;

  @NonNull
  public final CircleImageView playerPicture;

  @NonNull
  public final ImageView playerTeamLogo;

  @NonNull
  public final ExpertPickResultView result;

  /**
   * This field refers to the root, not to a separate child, so it is always the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final TextView subLabel;

  @NonNull
  public final ImageView teamLogo;

  private ExpertPickInfoIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorBar, @NonNull TextView expertsOdds, @NonNull TextView expertsPick,
      @NonNull TextView gameInfo, @NonNull TextView pickTime, @NonNull TextView playerOrTeamName,
      @NonNull CircleImageView playerPicture, @NonNull ImageView playerTeamLogo,
      @NonNull ExpertPickResultView result, @NonNull ConstraintLayout selectionContainer,
      @NonNull TextView subLabel, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.expertsOdds = expertsOdds;
    this.expertsPick = expertsPick;
    this.gameInfo = gameInfo;
    this.pickTime = pickTime;
    this.playerOrTeamName = playerOrTeamName;
    this.playerPicture = playerPicture;
    this.playerTeamLogo = playerTeamLogo;
    this.result = result;
    this.selectionContainer = selectionContainer;
    this.subLabel = subLabel;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickInfoIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickInfoIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and the parent only contributes
    // layout params. A true attachToParent requires the parent to be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.expert_pick_info_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root, because it is cast to ConstraintLayout twice, once for the
   * selectionContainer field and once for the binding's root. When this is called from the
   * unlocked card, the view found under the selection_container id is the one that must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ExpertPickInfoIncludeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out with id still set to that lookup's id, so the
    // exception after the block names it. Lookups run in the order color_bar, experts_odds,
    // experts_pick, game_info, pick_time, player_or_team_name, player_picture, player_team_logo,
    // result, sub_label, team_logo. For example, with both pick_time and team_logo absent,
    // pick_time is reported.
    missingId: {
      id = R.id.color_bar;
      ImageView colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.experts_odds;
      TextView expertsOdds = ViewBindings.findChildViewById(rootView, id);
      if (expertsOdds == null) {
        break missingId;
      }

      id = R.id.experts_pick;
      TextView expertsPick = ViewBindings.findChildViewById(rootView, id);
      if (expertsPick == null) {
        break missingId;
      }

      id = R.id.game_info;
      TextView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.pick_time;
      TextView pickTime = ViewBindings.findChildViewById(rootView, id);
      if (pickTime == null) {
        break missingId;
      }

      id = R.id.player_or_team_name;
      TextView playerOrTeamName = ViewBindings.findChildViewById(rootView, id);
      if (playerOrTeamName == null) {
        break missingId;
      }

      id = R.id.player_picture;
      CircleImageView playerPicture = ViewBindings.findChildViewById(rootView, id);
      if (playerPicture == null) {
        break missingId;
      }

      id = R.id.player_team_logo;
      ImageView playerTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (playerTeamLogo == null) {
        break missingId;
      }

      id = R.id.result;
      ExpertPickResultView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged. A root that is not a ConstraintLayout
      // therefore throws ClassCastException at this line rather than the missing-view message.
      ConstraintLayout selectionContainer = (ConstraintLayout) rootView;

      id = R.id.sub_label;
      TextView subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      return new ExpertPickInfoIncludeBinding((ConstraintLayout) rootView, colorBar, expertsOdds,
          expertsPick, gameInfo, pickTime, playerOrTeamName, playerPicture, playerTeamLogo, result,
          selectionContainer, subLabel, teamLogo);
    }
    // Converts the failed id into its resource name for the message, for example the sub_label
    // entry when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
