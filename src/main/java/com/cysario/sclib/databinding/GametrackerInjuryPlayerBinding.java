/*
 * Binds the views of the gametracker_injury_player layout to typed final fields, so callers can
 * fill in one injured player's row without looking views up again. Both inflate overloads end in
 * bind. bind resolves six child views in a fixed order and passes them, with the RelativeLayout
 * root, to the private constructor. bind is the only code that calls the constructor, so a built
 * binding holds a non-null reference in every field and never changes.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class GametrackerInjuryPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView injuryPlayerDesc;

  @NonNull
  public final CircleImageView injuryPlayerHeadShot;

  @NonNull
  public final ImageView injuryPlayerHeadShotBg;

  @NonNull
  public final RelativeLayout injuryPlayerHeadShotContainer;

  @NonNull
  public final TextView injuryPlayerName;

  @NonNull
  public final TextView injuryPlayerPosition;

  private GametrackerInjuryPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView injuryPlayerDesc, @NonNull CircleImageView injuryPlayerHeadShot,
      @NonNull ImageView injuryPlayerHeadShotBg,
      @NonNull RelativeLayout injuryPlayerHeadShotContainer, @NonNull TextView injuryPlayerName,
      @NonNull TextView injuryPlayerPosition) {
    this.rootView = rootView;
    this.injuryPlayerDesc = injuryPlayerDesc;
    this.injuryPlayerHeadShot = injuryPlayerHeadShot;
    this.injuryPlayerHeadShotBg = injuryPlayerHeadShotBg;
    this.injuryPlayerHeadShotContainer = injuryPlayerHeadShotContainer;
    this.injuryPlayerName = injuryPlayerName;
    this.injuryPlayerPosition = injuryPlayerPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerInjuryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, so layout_
    // attributes on the root element have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerInjuryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout parameters are resolved against it.
    // Attaching is always left to the explicit addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.gametracker_injury_player, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerInjuryPlayerBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the child that was absent.
    // For example, if the description and head shot are found but injury_player_head_shot_bg is
    // not, the container, name and position are never searched and the exception reports the
    // background ID.
    int id;
    missingId: {
      id = R.id.injury_player_desc;
      TextView injuryPlayerDesc = ViewBindings.findChildViewById(rootView, id);
      if (injuryPlayerDesc == null) {
        break missingId;
      }

      id = R.id.injury_player_head_shot;
      CircleImageView injuryPlayerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (injuryPlayerHeadShot == null) {
        break missingId;
      }

      id = R.id.injury_player_head_shot_bg;
      ImageView injuryPlayerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (injuryPlayerHeadShotBg == null) {
        break missingId;
      }

      id = R.id.injury_player_head_shot_container;
      RelativeLayout injuryPlayerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (injuryPlayerHeadShotContainer == null) {
        break missingId;
      }

      id = R.id.injury_player_name;
      TextView injuryPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (injuryPlayerName == null) {
        break missingId;
      }

      id = R.id.injury_player_position;
      TextView injuryPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (injuryPlayerPosition == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view's root is not a RelativeLayout, even when all
      // six children were found.
      return new GametrackerInjuryPlayerBinding((RelativeLayout) rootView, injuryPlayerDesc,
          injuryPlayerHeadShot, injuryPlayerHeadShotBg, injuryPlayerHeadShotContainer,
          injuryPlayerName, injuryPlayerPosition);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
