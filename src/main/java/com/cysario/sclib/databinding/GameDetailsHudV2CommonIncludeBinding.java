/*
 * Binds the common HUD include layout by inflating it straight into a required parent and then
 * binding against that parent. bind needs nine children: two team logo ImageViews, three TextViews
 * (date or TV text, left record, right record), two TeamBackgroundViews and two ViewStubs. It
 * throws a NullPointerException naming the first one it cannot find. Because the binding is built
 * on the parent, its root is typed as a plain View and is not cast.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.cysario.sclib.R;

public final class GameDetailsHudV2CommonIncludeBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, not a view created by
   * inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hudLeftTeamLogo;

  @NonNull
  public final ImageView hudRightTeamLogo;

  @NonNull
  public final TextView hudV2GameDateOrTv;

  @NonNull
  public final TextView hudV2LeftTeamRecord;

  @NonNull
  public final TextView hudV2RightTeamRecord;

  @NonNull
  public final TeamBackgroundView leftTeamBackgroundView;

  /**
   * After ViewStub.inflate replaces the stub in the tree, this field still refers to the stub,
   * which is then detached.
   */
  @NonNull
  public final ViewStub leftTeamGenericLogoStub;

  @NonNull
  public final TeamBackgroundView rightTeamBackgroundView;

  @NonNull
  public final ViewStub rightTeamGenericLogoStub;

  private GameDetailsHudV2CommonIncludeBinding(@NonNull View rootView,
      @NonNull ImageView hudLeftTeamLogo, @NonNull ImageView hudRightTeamLogo,
      @NonNull TextView hudV2GameDateOrTv, @NonNull TextView hudV2LeftTeamRecord,
      @NonNull TextView hudV2RightTeamRecord,
      @NonNull TeamBackgroundView leftTeamBackgroundView,
      @NonNull ViewStub leftTeamGenericLogoStub,
      @NonNull TeamBackgroundView rightTeamBackgroundView,
      @NonNull ViewStub rightTeamGenericLogoStub) {
    this.rootView = rootView;
    this.hudLeftTeamLogo = hudLeftTeamLogo;
    this.hudRightTeamLogo = hudRightTeamLogo;
    this.hudV2GameDateOrTv = hudV2GameDateOrTv;
    this.hudV2LeftTeamRecord = hudV2LeftTeamRecord;
    this.hudV2RightTeamRecord = hudV2RightTeamRecord;
    this.leftTeamBackgroundView = leftTeamBackgroundView;
    this.leftTeamGenericLogoStub = leftTeamGenericLogoStub;
    this.rightTeamBackgroundView = rightTeamBackgroundView;
    this.rightTeamGenericLogoStub = rightTeamGenericLogoStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this form exists, because the layout's views are added straight into parent and cannot
   * stand alone.
   */
  @NonNull
  public static GameDetailsHudV2CommonIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull alone lets a null through, and inflation needs a
    // container to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent; calling
    // it again on the same parent adds another full set of children.
    inflater.inflate(R.layout.game_details_hud_v2_common_include, parent);
    // Binds the parent itself, so getRoot returns parent, and lookups cover every view under
    // parent, not only those just inflated.
    return bind(parent);
  }

  @NonNull
  public static GameDetailsHudV2CommonIncludeBinding bind(@NonNull View rootView) {
    // Lookups run in field order; id always holds the id of the lookup in progress, so after a
    // break it names the first missing view.
    int id;
    missingId: {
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

      id = R.id.hud_v2_game_date_or_tv;
      TextView hudV2GameDateOrTv = ViewBindings.findChildViewById(rootView, id);
      if (hudV2GameDateOrTv == null) {
        break missingId;
      }

      id = R.id.hud_v2_left_team_record;
      TextView hudV2LeftTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (hudV2LeftTeamRecord == null) {
        break missingId;
      }

      id = R.id.hud_v2_right_team_record;
      TextView hudV2RightTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (hudV2RightTeamRecord == null) {
        break missingId;
      }

      id = R.id.left_team_background_view;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // TeamBackgroundView throws ClassCastException.
      TeamBackgroundView leftTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.left_team_generic_logo_stub;
      // The stub must still be in the tree; once a stub has been inflated it is no longer in the
      // tree and cannot be found here.
      ViewStub leftTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.right_team_background_view;
      TeamBackgroundView rightTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.right_team_generic_logo_stub;
      ViewStub rightTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamGenericLogoStub == null) {
        break missingId;
      }

      // Any View is accepted as root, but it must contain all nine children or the block is left
      // by a break.
      return new GameDetailsHudV2CommonIncludeBinding(rootView, hudLeftTeamLogo, hudRightTeamLogo,
          hudV2GameDateOrTv, hudV2LeftTeamRecord, hudV2RightTeamRecord, leftTeamBackgroundView,
          leftTeamGenericLogoStub, rightTeamBackgroundView, rightTeamGenericLogoStub);
    }
    // Example: if both logos and the date view are found but the left record view is not, id is
    // R.id.hud_v2_left_team_record, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
