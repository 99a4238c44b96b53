/*
 * Binds the pending_invite_item layout, whose root is a CardView, exposing its labels, two
 * progress bars, an inner ConstraintLayout and an image as typed fields. inflate builds the
 * hierarchy and delegates to bind. bind looks each child up by ID in a fixed order and throws at
 * the first one absent, naming it. The root CardView is both returned by getRoot and stored in
 * pendingInviteCard, so the two always refer to one object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PendingInviteItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same CardView in pendingInviteCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView declineButton;

  @NonNull
  public final ProgressBar declineProgress;

  @NonNull
  public final TextView invitedByMessage;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final ProgressBar joinProgress;

  @NonNull
  public final TextView memberCount;

  /**
   * The root card itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final CardView pendingInviteCard;

  @NonNull
  public final ConstraintLayout pendingInviteLayout;

  @NonNull
  public final TextView poolName;

  @NonNull
  public final ImageView viewPoolChevron;

  /**
   * Private so only bind creates instances, after every child has been found.
   */
  private PendingInviteItemBinding(@NonNull CardView rootView, @NonNull TextView declineButton,
      @NonNull ProgressBar declineProgress, @NonNull TextView invitedByMessage,
      @NonNull TextView joinButton, @NonNull ProgressBar joinProgress,
      @NonNull TextView memberCount, @NonNull CardView pendingInviteCard,
      @NonNull ConstraintLayout pendingInviteLayout, @NonNull TextView poolName,
      @NonNull ImageView viewPoolChevron) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.declineProgress = declineProgress;
    this.invitedByMessage = invitedByMessage;
    this.joinButton = joinButton;
    this.joinProgress = joinProgress;
    this.memberCount = memberCount;
    this.pendingInviteCard = pendingInviteCard;
    this.pendingInviteLayout = pendingInviteLayout;
    this.poolName = poolName;
    this.viewPoolChevron = viewPoolChevron;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce matching layout params; attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pending_invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView from this layout; the casts below throw ClassCastException
   * otherwise.
   */
  @NonNull
  public static PendingInviteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so on a break it holds the failing ID; with
      // decline_button present but decline_progress absent, the error names decline_progress.
      id = R.id.decline_button;
      TextView declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.decline_progress;
      ProgressBar declineProgress = ViewBindings.findChildViewById(rootView, id);
      if (declineProgress == null) {
        break missingId;
      }

      id = R.id.invited_by_message;
      TextView invitedByMessage = ViewBindings.findChildViewById(rootView, id);
      if (invitedByMessage == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.join_progress;
      ProgressBar joinProgress = ViewBindings.findChildViewById(rootView, id);
      if (joinProgress == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      // Cast rather than looked up because this view is the root; placing it mid-sequence adds no
      // failure case.
      CardView pendingInviteCard = (CardView) rootView;

      id = R.id.pending_invite_layout;
      ConstraintLayout pendingInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingInviteLayout == null) {
        break missingId;
      }

      id = R.id.pool_name;
      TextView poolName = ViewBindings.findChildViewById(rootView, id);
      if (poolName == null) {
        break missingId;
      }

      id = R.id.view_pool_chevron;
      ImageView viewPoolChevron = ViewBindings.findChildViewById(rootView, id);
      if (viewPoolChevron == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeed, so every argument is non-null.
      return new PendingInviteItemBinding((CardView) rootView, declineButton, declineProgress,
          invitedByMessage, joinButton, joinProgress, memberCount, pendingInviteCard,
          pendingInviteLayout, poolName, viewPoolChevron);
    }
    // Converts the int ID to its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
