/*
 * Gives typed access to the picks_standings_table_body_pill layout: a FrameLayout root with a lock
 * image and a chip text view. inflate builds the view tree and hands it to bind. bind checks the
 * two children in order and throws with the first missing id, so a returned instance always has
 * every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksStandingsTableBodyPillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lockedPick;

  @NonNull
  public final TextView pickChip;

  @NonNull
  public final FrameLayout picksStandingsTableBodyPill;

  private PicksStandingsTableBodyPillBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lockedPick, @NonNull TextView pickChip,
      @NonNull FrameLayout picksStandingsTableBodyPill) {
    this.rootView = rootView;
    this.lockedPick = lockedPick;
    this.pickChip = pickChip;
    this.picksStandingsTableBodyPill = picksStandingsTableBodyPill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksStandingsTableBodyPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksStandingsTableBodyPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picks_standings_table_body_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksStandingsTableBodyPillBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id left at the failing id, and execution
    // goes straight to the exception.
    missingId: {
      id = R.id.locked_pick;
      ImageView lockedPick = ViewBindings.findChildViewById(rootView, id);
      if (lockedPick == null) {
        break missingId;
      }

      id = R.id.pick_chip;
      TextView pickChip = ViewBindings.findChildViewById(rootView, id);
      if (pickChip == null) {
        break missingId;
      }

      // The root is not looked up, so it needs no null check. The same view fills both rootView
      // and this field, and the cast fails if the root is not a FrameLayout.
      FrameLayout picksStandingsTableBodyPill = (FrameLayout) rootView;

      return new PicksStandingsTableBodyPillBinding((FrameLayout) rootView, lockedPick, pickChip,
          picksStandingsTableBodyPill);
    }
    // The message uses the resource name of the id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
