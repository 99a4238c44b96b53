/*
 * Binds the fragment_pending_invites layout to ten typed child references under a
 * CoordinatorLayout root: an app bar with toolbar and title, a sponsor image, a progress bar, a
 * RecyclerView, and a LinearLayout with its own image, title and description. Callers go through
 * an inflate overload, which hands the new tree to bind, or call bind on an existing tree. bind
 * resolves the ten ids one after another and builds the holder only if every one is found; the
 * first missing id stops the search and is reported by name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPendingInvitesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView noPendingInvitesDescription;

  @NonNull
  public final ImageView noPendingInvitesImage;

  @NonNull
  public final LinearLayout noPendingInvitesLayout;

  @NonNull
  public final TextView noPendingInvitesTitle;

  @NonNull
  public final AppBarLayout pendingInvitesAppBarLayout;

  @NonNull
  public final ProgressBar pendingInvitesProgress;

  @NonNull
  public final RecyclerView pendingInvitesRecyclerview;

  @NonNull
  public final ImageView pendingInvitesSponsor;

  @NonNull
  public final TextView pendingInvitesTitle;

  @NonNull
  public final MaterialToolbar pendingInvitesToolbar;

  /**
   * Parameter order is relied on positionally by the call in bind; reordering one without the
   * other would assign views to the wrong fields when types match, such as the three TextViews.
   */
  private FragmentPendingInvitesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView noPendingInvitesDescription, @NonNull ImageView noPendingInvitesImage,
      @NonNull LinearLayout noPendingInvitesLayout, @NonNull TextView noPendingInvitesTitle,
      @NonNull AppBarLayout pendingInvitesAppBarLayout, @NonNull ProgressBar pendingInvitesProgress,
      @NonNull RecyclerView pendingInvitesRecyclerview, @NonNull ImageView pendingInvitesSponsor,
      @NonNull TextView pendingInvitesTitle, @NonNull MaterialToolbar pendingInvitesToolbar) {
    this.rootView = rootView;
    this.noPendingInvitesDescription = noPendingInvitesDescription;
    this.noPendingInvitesImage = noPendingInvitesImage;
    this.noPendingInvitesLayout = noPendingInvitesLayout;
    this.noPendingInvitesTitle = noPendingInvitesTitle;
    this.pendingInvitesAppBarLayout = pendingInvitesAppBarLayout;
    this.pendingInvitesProgress = pendingInvitesProgress;
    this.pendingInvitesRecyclerview = pendingInvitesRecyclerview;
    this.pendingInvitesSponsor = pendingInvitesSponsor;
    this.pendingInvitesTitle = pendingInvitesTitle;
    this.pendingInvitesToolbar = pendingInvitesToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the manual addView below does the
    // attaching, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_pending_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingInvitesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every null check breaks out of this block, so the constructor call at its end is the sole
    // way to return normally.
    missingId: {
      id = R.id.no_pending_invites_description;
      // findChildViewById returns null when the id is absent among the root's descendants, which
      // is what each following check tests.
      TextView noPendingInvitesDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPendingInvitesDescription == null) {
        break missingId;
      }

      id = R.id.no_pending_invites_image;
      ImageView noPendingInvitesImage = ViewBindings.findChildViewById(rootView, id);
      if (noPendingInvitesImage == null) {
        break missingId;
      }

      id = R.id.no_pending_invites_layout;
      LinearLayout noPendingInvitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPendingInvitesLayout == null) {
        break missingId;
      }

      id = R.id.no_pending_invites_title;
      TextView noPendingInvitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPendingInvitesTitle == null) {
        break missingId;
      }

      id = R.id.pending_invites_app_bar_layout;
      AppBarLayout pendingInvitesAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesAppBarLayout == null) {
        break missingId;
      }

      id = R.id.pending_invites_progress;
      ProgressBar pendingInvitesProgress = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesProgress == null) {
        break missingId;
      }

      id = R.id.pending_invites_recyclerview;
      RecyclerView pendingInvitesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesRecyclerview == null) {
        break missingId;
      }

      id = R.id.pending_invites_sponsor;
      ImageView pendingInvitesSponsor = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesSponsor == null) {
        break missingId;
      }

      id = R.id.pending_invites_title;
      TextView pendingInvitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesTitle == null) {
        break missingId;
      }

      id = R.id.pending_invites_toolbar;
      MaterialToolbar pendingInvitesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here after all lookups succeed.
      return new FragmentPendingInvitesBinding((CoordinatorLayout) rootView,
          noPendingInvitesDescription, noPendingInvitesImage, noPendingInvitesLayout,
          noPendingInvitesTitle, pendingInvitesAppBarLayout, pendingInvitesProgress,
          pendingInvitesRecyclerview, pendingInvitesSponsor, pendingInvitesTitle,
          pendingInvitesToolbar);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
