/*
 * Binds the pitcher-of-record layout, whose root must be a ConstraintLayout, to six typed
 * children: three texts, a circular head-shot image, a divider and the container around the head
 * shot. Both inflate overloads create the root unattached, optionally add it to a parent and pass
 * it to bind. bind looks up each child in a fixed order, stops at the first one missing and
 * reports its resource name in a NullPointerException. The root cast comes only after all lookups
 * pass.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class IncludePitcherOfRecordLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so callers of getRoot need no cast; bind enforces the type with its
   * own cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pitcherOfRecordPitcher;

  @NonNull
  public final TextView pitcherOfRecordRecord;

  @NonNull
  public final TextView pitcherOfRecordResult;

  /**
   * The generic lookup result is cast to CircleImageView at assignment, so a different view class
   * under that id fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final CircleImageView playerHeadShot;

  @NonNull
  public final View porCellDivider;

  @NonNull
  public final RelativeLayout recapPitcherHeadShotContainer;

  private IncludePitcherOfRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pitcherOfRecordPitcher, @NonNull TextView pitcherOfRecordRecord,
      @NonNull TextView pitcherOfRecordResult, @NonNull CircleImageView playerHeadShot,
      @NonNull View porCellDivider, @NonNull RelativeLayout recapPitcherHeadShotContainer) {
    this.rootView = rootView;
    this.pitcherOfRecordPitcher = pitcherOfRecordPitcher;
    this.pitcherOfRecordRecord = pitcherOfRecordRecord;
    this.pitcherOfRecordResult = pitcherOfRecordResult;
    this.playerHeadShot = playerHeadShot;
    this.porCellDivider = porCellDivider;
    this.recapPitcherHeadShotContainer = recapPitcherHeadShotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a parent and is never
   * attached.
   */
  @NonNull
  public static IncludePitcherOfRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePitcherOfRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout's own root rather
    // than parent. addView below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_pitcher_of_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePitcherOfRecordLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order pitcher, record, result, head shot, divider, container. So if both
    // the divider and the container are missing, the message names the divider.
    missingId: {
      id = R.id.pitcher_of_record_pitcher;
      TextView pitcherOfRecordPitcher = ViewBindings.findChildViewById(rootView, id);
      if (pitcherOfRecordPitcher == null) {
        break missingId;
      }

      id = R.id.pitcher_of_record_record;
      TextView pitcherOfRecordRecord = ViewBindings.findChildViewById(rootView, id);
      if (pitcherOfRecordRecord == null) {
        break missingId;
      }

      id = R.id.pitcher_of_record_result;
      TextView pitcherOfRecordResult = ViewBindings.findChildViewById(rootView, id);
      if (pitcherOfRecordResult == null) {
        break missingId;
      }

      id = R.id.player_head_shot;
      CircleImageView playerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadShot == null) {
        break missingId;
      }

      id = R.id.por_cell_divider;
      View porCellDivider = ViewBindings.findChildViewById(rootView, id);
      if (porCellDivider == null) {
        break missingId;
      }

      id = R.id.recap_pitcher_head_shot_container;
      RelativeLayout recapPitcherHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (recapPitcherHeadShotContainer == null) {
        break missingId;
      }

      // The cast sits after all six lookups, so a root of another type with every child present
      // throws ClassCastException instead of the missing-view error.
      return new IncludePitcherOfRecordLayoutBinding((ConstraintLayout) rootView,
          pitcherOfRecordPitcher, pitcherOfRecordRecord, pitcherOfRecordResult, playerHeadShot,
          porCellDivider, recapPitcherHeadShotContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
