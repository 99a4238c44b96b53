/*
 * Binds the member list header layout: a LinearLayout root holding three TextViews for entries,
 * invite and label. inflate inflates the layout and optionally attaches it. bind then looks up the
 * three views by id in that order and builds an immutable binding, or throws naming the first id
 * it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PoolHomeMemberListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberListEntries;

  @NonNull
  public final TextView memberListInvite;

  @NonNull
  public final TextView memberListLabel;

  private PoolHomeMemberListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberListEntries, @NonNull TextView memberListInvite,
      @NonNull TextView memberListLabel) {
    this.rootView = rootView;
    this.memberListEntries = memberListEntries;
    this.memberListInvite = memberListInvite;
    this.memberListLabel = memberListLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pool_home_member_list_header, parent, false);
    // Only this call attaches the view. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeMemberListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below, with id still
    // holding that view's id. For example, a missing member_list_invite stops the search before
    // member_list_label is checked.
    missingId: {
      id = R.id.member_list_entries;
      TextView memberListEntries = ViewBindings.findChildViewById(rootView, id);
      if (memberListEntries == null) {
        break missingId;
      }

      id = R.id.member_list_invite;
      TextView memberListInvite = ViewBindings.findChildViewById(rootView, id);
      if (memberListInvite == null) {
        break missingId;
      }

      id = R.id.member_list_label;
      TextView memberListLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberListLabel == null) {
        break missingId;
      }

      return new PoolHomeMemberListHeaderBinding((LinearLayout) rootView, memberListEntries,
          memberListInvite, memberListLabel);
    }
    // The exception is a NullPointerException carrying the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
