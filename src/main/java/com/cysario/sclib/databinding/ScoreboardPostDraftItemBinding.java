/*
 * Wraps the post-draft item layout, either by inflating it or by binding an existing view tree
 * through bind. bind looks up a tracker frame, three picked-player views and a container frame, in
 * that order. It wraps each picked-player view in its own ScoresDraftPickedPlayerBinding and
 * passes all of them to the private constructor. The first missing ID stops the lookup and throws
 * NullPointerException naming that ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scoreboard_post_draft_item, whose root must be a LinearLayout.
 */
public final class ScoreboardPostDraftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout draftTrackerButton;

  /**
   * The three picked-player fields hold nested bindings rather than views; the raw views found by
   * ID go only to ScoresDraftPickedPlayerBinding.bind.
   */
  @NonNull
  public final ScoresDraftPickedPlayerBinding pickedPlayer1;

  @NonNull
  public final ScoresDraftPickedPlayerBinding pickedPlayer2;

  @NonNull
  public final ScoresDraftPickedPlayerBinding pickedPlayer3;

  @NonNull
  public final FrameLayout pickedPlayerContainer;

  private ScoreboardPostDraftItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout draftTrackerButton,
      @NonNull ScoresDraftPickedPlayerBinding pickedPlayer1,
      @NonNull ScoresDraftPickedPlayerBinding pickedPlayer2,
      @NonNull ScoresDraftPickedPlayerBinding pickedPlayer3,
      @NonNull FrameLayout pickedPlayerContainer) {
    this.rootView = rootView;
    this.draftTrackerButton = draftTrackerButton;
    this.pickedPlayer1 = pickedPlayer1;
    this.pickedPlayer2 = pickedPlayer2;
    this.pickedPlayer3 = pickedPlayer3;
    this.pickedPlayerContainer = pickedPlayerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardPostDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardPostDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand below keeps the parent's layout params on
    // the root, and attaches it at most once.
    View root = inflater.inflate(R.layout.scoreboard_post_draft_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null; the view is
      // attached before bind, so it stays attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardPostDraftItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.draft_tracker_button;
      FrameLayout draftTrackerButton = ViewBindings.findChildViewById(rootView, id);
      if (draftTrackerButton == null) {
        break missingId;
      }

      id = R.id.picked_player1;
      View pickedPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayer1 == null) {
        break missingId;
      }
      // Runs before picked_player2 is looked up, so an earlier player's nested bind still happens
      // even when a later ID turns out to be missing.
      ScoresDraftPickedPlayerBinding binding_pickedPlayer1 = ScoresDraftPickedPlayerBinding.bind(pickedPlayer1);

      id = R.id.picked_player2;
      View pickedPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayer2 == null) {
        break missingId;
      }
      ScoresDraftPickedPlayerBinding binding_pickedPlayer2 = ScoresDraftPickedPlayerBinding.bind(pickedPlayer2);

      id = R.id.picked_player3;
      View pickedPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayer3 == null) {
        break missingId;
      }
      ScoresDraftPickedPlayerBinding binding_pickedPlayer3 = ScoresDraftPickedPlayerBinding.bind(pickedPlayer3);

      id = R.id.picked_player_container;
      FrameLayout pickedPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickedPlayerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScoreboardPostDraftItemBinding((LinearLayout) rootView, draftTrackerButton,
          binding_pickedPlayer1, binding_pickedPlayer2, binding_pickedPlayer3,
          pickedPlayerContainer);
    }
    // getResourceName gives the package:type/entry form of the ID, and throws
    // Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
