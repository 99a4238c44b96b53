/*
 * Binds the expert_pick_locked_prop_include layout, a ConstraintLayout holding a color bar, team
 * logos, player picture and name, market name and a sub label. It serves as the nested selection
 * binding of the locked prop card, but it can also be inflated alone. bind looks up eight child
 * views by ID in a fixed order. It reuses the root itself for selectionContainer, then constructs
 * the binding. A missing child stops the process with an exception naming that child.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class ExpertPickLockedPropIncludeBinding implements ViewBinding {
  /**
   * The include's root. bind casts the given view to ConstraintLayout both here and for
   * selectionContainer, so both fields reference the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorBar;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView playerOrTeamName;

  /**
   * Typed as CircleImageView, so the view with ID player_picture must be of that class or a
   * subclass for the lookup's result to be assigned without a cast failure.
   */
  @NonNull
  public final CircleImageView playerPicture;

  @NonNull
  public final ImageView playerTeamLogo;

  @NonNull
  public final ImageView rightTeamLogo;

  /**
   * Same object as rootView: the layout's root carries the ID selection_container, so no child
   * lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final TextView subLabel;

  private ExpertPickLockedPropIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorBar, @NonNull ImageView leftTeamLogo, @NonNull TextView marketName,
      @NonNull TextView playerOrTeamName, @NonNull CircleImageView playerPicture,
      @NonNull ImageView playerTeamLogo, @NonNull ImageView rightTeamLogo,
      @NonNull ConstraintLayout selectionContainer, @NonNull TextView subLabel) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.leftTeamLogo = leftTeamLogo;
    this.marketName = marketName;
    this.playerOrTeamName = playerOrTeamName;
    this.playerPicture = playerPicture;
    this.playerTeamLogo = playerTeamLogo;
    this.rightTeamLogo = rightTeamLogo;
    this.selectionContainer = selectionContainer;
    this.subLabel = subLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickLockedPropIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickLockedPropIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation. When attachToParent is true,
    // addView attaches the root afterward, and a null parent then throws.
    View root = inflater.inflate(R.layout.expert_pick_locked_prop_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPickLockedPropIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break carries the ID of the first missing view to
    // the message code after the block.
    missingId: {
      id = R.id.color_bar;
      ImageView colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.player_or_team_name;
      TextView playerOrTeamName = ViewBindings.findChildViewById(rootView, id);
      if (playerOrTeamName == null) {
        break missingId;
      }

      id = R.id.player_picture;
      // The lookup result is assigned to CircleImageView. A view with this ID of another class
      // fails with ClassCastException rather than breaking to the missing-ID path.
      CircleImageView playerPicture = ViewBindings.findChildViewById(rootView, id);
      if (playerPicture == null) {
        break missingId;
      }

      id = R.id.player_team_logo;
      ImageView playerTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (playerTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      // No null check is needed: this is the root passed in, cast to ConstraintLayout. A root of
      // another type throws ClassCastException.
      ConstraintLayout selectionContainer = (ConstraintLayout) rootView;

      // Checked after the root cast, so a non-ConstraintLayout root fails before sub_label is ever
      // searched.
      id = R.id.sub_label;
      TextView subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      return new ExpertPickLockedPropIncludeBinding((ConstraintLayout) rootView, colorBar,
          leftTeamLogo, marketName, playerOrTeamName, playerPicture, playerTeamLogo, rightTeamLogo,
          selectionContainer, subLabel);
    }
    // Example: when market_name is absent, the lookups for color_bar and left_team_logo succeed,
    // id is left at market_name, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
