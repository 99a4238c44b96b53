/*
 * Binds the pool-creation invite layout, which has a ConstraintLayout root and nine required
 * children. Each inflate method inflates the layout and hands the root to bind. bind finds each
 * child by id in a fixed order and passes them, with the cast root, to a private constructor. A
 * missing child stops the process with a NullPointerException that names its resource id, so no
 * partly built binding is ever returned.
 */
package com.cysario.sclib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

@SuppressWarnings({"unused"})
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentPoolCreationInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Typed as LinearLayout here, although the pool-creation info layout uses the same id for a
  // FrameLayout. Each binding casts only within its own layout.
  @NonNull
  public final LinearLayout poolButtonContainer;

  @NonNull
  public final AppBarLayout poolCreationAppBarLayout;

  @NonNull
  public final PrimeButton poolCreationDoneBtn;

  @NonNull
  public final TextView poolCreationTitle;

  @NonNull
  public final MaterialToolbar poolCreationToolbar;

  @NonNull
  public final TextView poolInviteCongratsMessage;

  @NonNull
  public final PrimeButton poolInviteCopyLinkBtn;

  @NonNull
  public final PrimeButton poolInviteFillOutBtn;

  @NonNull
  public final PrimeButton poolInviteFriendsBtn;

  // Only bind calls this. Its five PrimeButton and TextView parameters are positional, so their
  // order must match the call in bind exactly.
  private FragmentPoolCreationInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout poolButtonContainer,
      @NonNull AppBarLayout poolCreationAppBarLayout, @NonNull PrimeButton poolCreationDoneBtn,
      @NonNull TextView poolCreationTitle, @NonNull MaterialToolbar poolCreationToolbar,
      @NonNull TextView poolInviteCongratsMessage, @NonNull PrimeButton poolInviteCopyLinkBtn,
      @NonNull PrimeButton poolInviteFillOutBtn, @NonNull PrimeButton poolInviteFriendsBtn) {
    this.rootView = rootView;
    this.poolButtonContainer = poolButtonContainer;
    this.poolCreationAppBarLayout = poolCreationAppBarLayout;
    this.poolCreationDoneBtn = poolCreationDoneBtn;
    this.poolCreationTitle = poolCreationTitle;
    this.poolCreationToolbar = poolCreationToolbar;
    this.poolInviteCongratsMessage = poolInviteCongratsMessage;
    this.poolInviteCopyLinkBtn = poolInviteCopyLinkBtn;
    this.poolInviteFillOutBtn = poolInviteFillOutBtn;
    this.poolInviteFriendsBtn = poolInviteFriendsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolCreationInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Inflates without attaching so that the layout's own root comes back. The view is added to
  // parent afterwards, which requires a non-null parent whenever attachToParent is true.
  @NonNull
  public static FragmentPoolCreationInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pool_creation_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Unlike the info binding, the root is not exposed as a separate field. Every field here comes
  // from a child lookup, and the root is reached only through getRoot.
  @NonNull
  public static FragmentPoolCreationInviteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // id records the lookup in progress, so a break leaves it pointing at the first child that was
    // not found.
    missingId: {
      id = R.id.pool_button_container;
      LinearLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolButtonContainer == null) {
        break missingId;
      }

      id = R.id.pool_creation_app_bar_layout;
      AppBarLayout poolCreationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.pool_creation_done_btn;
      // A child with this id that is not a PrimeButton fails here with ClassCastException, before
      // any later id is checked.
      PrimeButton poolCreationDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationDoneBtn == null) {
        break missingId;
      }

      id = R.id.pool_creation_title;
      TextView poolCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationTitle == null) {
        break missingId;
      }

      id = R.id.pool_creation_toolbar;
      MaterialToolbar poolCreationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationToolbar == null) {
        break missingId;
      }

      id = R.id.pool_invite_congrats_message;
      TextView poolInviteCongratsMessage = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteCongratsMessage == null) {
        break missingId;
      }

      id = R.id.pool_invite_copy_link_btn;
      PrimeButton poolInviteCopyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteCopyLinkBtn == null) {
        break missingId;
      }

      id = R.id.pool_invite_fill_out_btn;
      PrimeButton poolInviteFillOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteFillOutBtn == null) {
        break missingId;
      }

      id = R.id.pool_invite_friends_btn;
      PrimeButton poolInviteFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteFriendsBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the only check on the root's class. Another root type throws
      // ClassCastException after all nine children were found.
      return new FragmentPoolCreationInviteBinding((ConstraintLayout) rootView, poolButtonContainer,
          poolCreationAppBarLayout, poolCreationDoneBtn, poolCreationTitle, poolCreationToolbar,
          poolInviteCongratsMessage, poolInviteCopyLinkBtn, poolInviteFillOutBtn,
          poolInviteFriendsBtn);
    }
    // Example: if only pool_invite_fill_out_btn is missing, the first seven lookups pass. The
    // exception then names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
