/*
 * Holds typed references to the more_tab_game_item root, which doubles as moreMySportItemView, and
 * to its guideline, logo, subtitle and title. inflate builds the layout and passes the root to
 * bind. bind takes the root first, then resolves the four children by id in order. It builds the
 * instance only when all are found; otherwise it throws a NullPointerException naming the first
 * absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MoreTabGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout moreMySportItemView;

  @NonNull
  public final Guideline moreTabGameGuideline;

  @NonNull
  public final ImageView moreTabGameLogo;

  @NonNull
  public final TextView moreTabGameSubtitle;

  @NonNull
  public final TextView moreTabGameTitle;

  private MoreTabGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreMySportItemView, @NonNull Guideline moreTabGameGuideline,
      @NonNull ImageView moreTabGameLogo, @NonNull TextView moreTabGameSubtitle,
      @NonNull TextView moreTabGameTitle) {
    this.rootView = rootView;
    this.moreMySportItemView = moreMySportItemView;
    this.moreTabGameGuideline = moreTabGameGuideline;
    this.moreTabGameLogo = moreTabGameLogo;
    this.moreTabGameSubtitle = moreTabGameSubtitle;
    this.moreTabGameTitle = moreTabGameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false, so it shapes the root's layout
   * parameters without becoming the return value. Attaching is done by addView, which requires a
   * non-null parent.
   */
  @NonNull
  public static MoreTabGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_tab_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabGameItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if the guideline and logo exist but more_tab_game_subtitle does not, id is left at
    // R.id.more_tab_game_subtitle and the title lookup is skipped.
    missingId: {
      // Taken before any id is assigned. The first break comes only after id is set for the
      // guideline lookup, so id is always assigned when the error path reads it. A
      // non-ConstraintLayout root throws ClassCastException here, before any lookup.
      ConstraintLayout moreMySportItemView = (ConstraintLayout) rootView;

      id = R.id.more_tab_game_guideline;
      // The Guideline is looked up like any other child, so a layout without it fails bind even
      // though a guideline draws nothing.
      Guideline moreTabGameGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreTabGameGuideline == null) {
        break missingId;
      }

      id = R.id.more_tab_game_logo;
      ImageView moreTabGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (moreTabGameLogo == null) {
        break missingId;
      }

      id = R.id.more_tab_game_subtitle;
      TextView moreTabGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTabGameSubtitle == null) {
        break missingId;
      }

      id = R.id.more_tab_game_title;
      TextView moreTabGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTabGameTitle == null) {
        break missingId;
      }

      return new MoreTabGameItemBinding((ConstraintLayout) rootView, moreMySportItemView,
          moreTabGameGuideline, moreTabGameLogo, moreTabGameSubtitle, moreTabGameTitle);
    }
    // Reached only by a break. The name comes from the root's Resources, so the message shows the
    // id as text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
