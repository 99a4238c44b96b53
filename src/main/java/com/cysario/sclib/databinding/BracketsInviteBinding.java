/*
 * Wraps the brackets_invite layout, whose root is itself the only TextView. bind does no child
 * lookup, so rootView and inviteLabel hold the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class BracketsInviteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView inviteLabel;

  private BracketsInviteBinding(@NonNull TextView rootView, @NonNull TextView inviteLabel) {
    this.rootView = rootView;
    this.inviteLabel = inviteLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.brackets_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsInviteBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null never throws, and
    // build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView inviteLabel = (TextView) rootView;

    return new BracketsInviteBinding((TextView) rootView, inviteLabel);
  }
}
