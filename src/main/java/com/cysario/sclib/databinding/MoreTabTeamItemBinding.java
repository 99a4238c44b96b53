/*
 * Wraps the more_tab_team_item layout: inflate builds the views from its layout resource and hands
 * the root to bind, which finds the description TextView and the logo ImageView and keeps them
 * with the root in final fields. The private constructor leaves bind as the only path to an
 * instance.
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

public final class MoreTabTeamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView, cast from the one root.
   */
  @NonNull
  public final LinearLayout moreTabTeamCard;

  @NonNull
  public final TextView moreTabTeamDescription;

  @NonNull
  public final ImageView moreTabTeamLogo;

  private MoreTabTeamItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreTabTeamCard, @NonNull TextView moreTabTeamDescription,
      @NonNull ImageView moreTabTeamLogo) {
    this.rootView = rootView;
    this.moreTabTeamCard = moreTabTeamCard;
    this.moreTabTeamDescription = moreTabTeamDescription;
    this.moreTabTeamLogo = moreTabTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so attaching can be decided below.
    View root = inflater.inflate(R.layout.more_tab_team_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabTeamItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    LinearLayout moreTabTeamCard = (LinearLayout) rootView;

    int id;
    // The description is checked before the logo; with the description present and the logo
    // absent, id stays R.id.more_tab_team_logo when the block is left.
    missingId: {
      id = R.id.more_tab_team_description;
      TextView moreTabTeamDescription = ViewBindings.findChildViewById(rootView, id);
      if (moreTabTeamDescription == null) {
        break missingId;
      }

      id = R.id.more_tab_team_logo;
      // A view with this id that is not an ImageView throws ClassCastException on assignment.
      ImageView moreTabTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (moreTabTeamLogo == null) {
        break missingId;
      }

      return new MoreTabTeamItemBinding((LinearLayout) rootView, moreTabTeamCard,
          moreTabTeamDescription, moreTabTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
