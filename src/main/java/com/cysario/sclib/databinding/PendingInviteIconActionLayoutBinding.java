/*
 * Binds the pending_invite_icon_action_layout: a RelativeLayout root holding an ImageView and two
 * views typed as plain View. The inflate overloads build the tree and pass it to bind, which finds
 * all three children by id and constructs the holder only if each is present; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PendingInviteIconActionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any view class with this id satisfies the lookup; callers needing more than
   * View methods must cast.
   */
  @NonNull
  public final View hasPendingInvitesIcon;

  @NonNull
  public final ImageView pendingInviteEnvelope;

  @NonNull
  public final View ripple;

  private PendingInviteIconActionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View hasPendingInvitesIcon, @NonNull ImageView pendingInviteEnvelope,
      @NonNull View ripple) {
    this.rootView = rootView;
    this.hasPendingInvitesIcon = hasPendingInvitesIcon;
    this.pendingInviteEnvelope = pendingInviteEnvelope;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingInviteIconActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingInviteIconActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; attaching is the addView below, which throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.pending_invite_icon_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingInviteIconActionLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Breaking from this block skips the constructor call and leaves id at the lookup that failed.
    missingId: {
      id = R.id.has_pending_invites_icon;
      View hasPendingInvitesIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasPendingInvitesIcon == null) {
        break missingId;
      }

      id = R.id.pending_invite_envelope;
      ImageView pendingInviteEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (pendingInviteEnvelope == null) {
        break missingId;
      }

      id = R.id.ripple;
      View ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      return new PendingInviteIconActionLayoutBinding((RelativeLayout) rootView,
          hasPendingInvitesIcon, pendingInviteEnvelope, ripple);
    }
    // Looks up the name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
