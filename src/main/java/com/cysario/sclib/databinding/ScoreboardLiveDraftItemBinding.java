/*
 * Wraps the live draft item layout, giving typed access to its root and five child views. Either
 * inflate overload inflates the layout without attaching it and hands the root to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when all five are found.
 * Otherwise it throws, naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scoreboard_live_draft_item, whose root must be a LinearLayout.
 */
public final class ScoreboardLiveDraftItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout draftTrackerButton;

  @NonNull
  public final TextView roundAndPick;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView pickStatus;

  @NonNull
  public final ImageView teamLogo;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ScoreboardLiveDraftItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout draftTrackerButton, @NonNull TextView roundAndPick,
      @NonNull TextView teamName, @NonNull TextView pickStatus, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.draftTrackerButton = draftTrackerButton;
    this.roundAndPick = roundAndPick;
    this.teamName = teamName;
    this.pickStatus = pickStatus;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardLiveDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params for, so the
    // layout_* attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardLiveDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout params come from the parent
    // while keeping the returned view as the root, which bind needs.
    View root = inflater.inflate(R.layout.scoreboard_live_draft_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardLiveDraftItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.draft_tracker_button;
      // The result is cast to the target type, so a view with this id but a different class throws
      // a ClassCastException.
      FrameLayout draftTrackerButton = ViewBindings.findChildViewById(rootView, id);
      if (draftTrackerButton == null) {
        break missingId;
      }

      id = R.id.round_and_pick;
      TextView roundAndPick = ViewBindings.findChildViewById(rootView, id);
      if (roundAndPick == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.pick_status;
      TextView pickStatus = ViewBindings.findChildViewById(rootView, id);
      if (pickStatus == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScoreboardLiveDraftItemBinding((LinearLayout) rootView, draftTrackerButton,
          roundAndPick, teamName, pickStatus, teamLogo);
    }
    // Converts the id back to its full resource name, in the form package:type/entry, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
