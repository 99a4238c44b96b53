/*
 * Binds the leaderboard_footer layout to typed fields: inflate builds the view tree and hands its
 * root to bind. bind looks up fifteen children by id under that root (fourteen TextViews and one
 * ImageView) in a fixed order. The first id that is not found ends the search and is thrown as a
 * NullPointerException naming that resource. When every lookup succeeds, the private constructor
 * stores the views in final fields. Callers then read those fields directly and use getRoot to
 * place or show the tree.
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

import com.cysario.sclib.R;

public final class LeaderboardFooterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout only after all lookups pass, so a
   * layout whose top element has another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most fields come in Desc/Label pairs (amateur, back 9, cut, dq, mdf, wd), plus title,
   * tour-live text and one image; each is non-null once built, because bind never constructs with
   * a missing view.
   */
  @NonNull
  public final TextView leaderboardFooterAmateurDesc;

  @NonNull
  public final TextView leaderboardFooterAmateurLabel;

  @NonNull
  public final TextView leaderboardFooterBack9Desc;

  @NonNull
  public final TextView leaderboardFooterBack9Label;

  @NonNull
  public final TextView leaderboardFooterCutDesc;

  @NonNull
  public final TextView leaderboardFooterCutLabel;

  @NonNull
  public final TextView leaderboardFooterDqDesc;

  @NonNull
  public final TextView leaderboardFooterDqLabel;

  /**
   * The only ImageView here; the generic result of findChildViewById is cast on assignment in
   * bind, so a view with this id but another class throws ClassCastException rather than being
   * bound.
   */
  @NonNull
  public final ImageView leaderboardFooterLiveImage;

  @NonNull
  public final TextView leaderboardFooterMdfDesc;

  @NonNull
  public final TextView leaderboardFooterMdfLabel;

  @NonNull
  public final TextView leaderboardFooterTitle;

  @NonNull
  public final TextView leaderboardFooterTourLive;

  @NonNull
  public final TextView leaderboardFooterWdDesc;

  @NonNull
  public final TextView leaderboardFooterWdLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it stores
   * the references without checking them again.
   */
  private LeaderboardFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leaderboardFooterAmateurDesc,
      @NonNull TextView leaderboardFooterAmateurLabel,
      @NonNull TextView leaderboardFooterBack9Desc, @NonNull TextView leaderboardFooterBack9Label,
      @NonNull TextView leaderboardFooterCutDesc, @NonNull TextView leaderboardFooterCutLabel,
      @NonNull TextView leaderboardFooterDqDesc, @NonNull TextView leaderboardFooterDqLabel,
      @NonNull ImageView leaderboardFooterLiveImage,
      @NonNull TextView leaderboardFooterMdfDesc, @NonNull TextView leaderboardFooterMdfLabel,
      @NonNull TextView leaderboardFooterTitle, @NonNull TextView leaderboardFooterTourLive,
      @NonNull TextView leaderboardFooterWdDesc, @NonNull TextView leaderboardFooterWdLabel) {
    this.rootView = rootView;
    this.leaderboardFooterAmateurDesc = leaderboardFooterAmateurDesc;
    this.leaderboardFooterAmateurLabel = leaderboardFooterAmateurLabel;
    this.leaderboardFooterBack9Desc = leaderboardFooterBack9Desc;
    this.leaderboardFooterBack9Label = leaderboardFooterBack9Label;
    this.leaderboardFooterCutDesc = leaderboardFooterCutDesc;
    this.leaderboardFooterCutLabel = leaderboardFooterCutLabel;
    this.leaderboardFooterDqDesc = leaderboardFooterDqDesc;
    this.leaderboardFooterDqLabel = leaderboardFooterDqLabel;
    this.leaderboardFooterLiveImage = leaderboardFooterLiveImage;
    this.leaderboardFooterMdfDesc = leaderboardFooterMdfDesc;
    this.leaderboardFooterMdfLabel = leaderboardFooterMdfLabel;
    this.leaderboardFooterTitle = leaderboardFooterTitle;
    this.leaderboardFooterTourLive = leaderboardFooterTourLive;
    this.leaderboardFooterWdDesc = leaderboardFooterWdDesc;
    this.leaderboardFooterWdLabel = leaderboardFooterWdLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot() to one itself.
   */
  @NonNull
  public static LeaderboardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout params from it, while
    // attachment stays false and is done below; the returned root is therefore the layout's own
    // top view, not the parent.
    View root = inflater.inflate(R.layout.leaderboard_footer, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate; each id is looked up
   * under rootView in the order below.
   */
  @NonNull
  public static LeaderboardFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break; the
    // return at its end is the only other way out, so code after the block runs only when a view
    // was missing.
    missingId: {
      id = R.id.leaderboard_footer_amateur_desc;
      TextView leaderboardFooterAmateurDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterAmateurDesc == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_amateur_label;
      TextView leaderboardFooterAmateurLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterAmateurLabel == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_back_9_desc;
      TextView leaderboardFooterBack9Desc = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterBack9Desc == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_back_9_label;
      TextView leaderboardFooterBack9Label = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterBack9Label == null) {
        break missingId;
      }

      // Example: if cut_desc is absent, id holds R.id.leaderboard_footer_cut_desc, the break skips
      // the remaining ten lookups and the return, and the message names that id; later ids are
      // never checked, so only the first missing view is reported.
      id = R.id.leaderboard_footer_cut_desc;
      TextView leaderboardFooterCutDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterCutDesc == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_cut_label;
      TextView leaderboardFooterCutLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterCutLabel == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_dq_desc;
      TextView leaderboardFooterDqDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterDqDesc == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_dq_label;
      TextView leaderboardFooterDqLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterDqLabel == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_live_image;
      ImageView leaderboardFooterLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterLiveImage == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_mdf_desc;
      TextView leaderboardFooterMdfDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterMdfDesc == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_mdf_label;
      TextView leaderboardFooterMdfLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterMdfLabel == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_title;
      TextView leaderboardFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterTitle == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_tour_live;
      TextView leaderboardFooterTourLive = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterTourLive == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_wd_desc;
      TextView leaderboardFooterWdDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterWdDesc == null) {
        break missingId;
      }

      id = R.id.leaderboard_footer_wd_label;
      TextView leaderboardFooterWdLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterWdLabel == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the argument order must match the constructor's, since most
      // parameters share the TextView type and a swap would still compile.
      return new LeaderboardFooterBinding((ConstraintLayout) rootView, leaderboardFooterAmateurDesc,
          leaderboardFooterAmateurLabel, leaderboardFooterBack9Desc, leaderboardFooterBack9Label,
          leaderboardFooterCutDesc, leaderboardFooterCutLabel, leaderboardFooterDqDesc,
          leaderboardFooterDqLabel, leaderboardFooterLiveImage, leaderboardFooterMdfDesc,
          leaderboardFooterMdfLabel, leaderboardFooterTitle, leaderboardFooterTourLive,
          leaderboardFooterWdDesc, leaderboardFooterWdLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
