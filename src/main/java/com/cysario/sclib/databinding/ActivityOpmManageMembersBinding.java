/*
 * Binds R.layout.activity_opm_manage_members to an object holding its LinearLayout root, four
 * ImageViews (inviteFb, inviteMail, inviteText, inviteTwitter), a progress bar and a RecyclerView.
 * Construction happens only through bind, reached directly or through either inflate overload.
 * bind resolves all six ids and throws on the first missing one, so every public field is non-null
 * and fixed for the binding's life.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmManageMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inviteFb;

  @NonNull
  public final ImageView inviteMail;

  @NonNull
  public final ImageView inviteText;

  @NonNull
  public final ImageView inviteTwitter;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOpmManageMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inviteFb, @NonNull ImageView inviteMail, @NonNull ImageView inviteText,
      @NonNull ImageView inviteTwitter, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.inviteFb = inviteFb;
    this.inviteMail = inviteMail;
    this.inviteText = inviteText;
    this.inviteTwitter = inviteTwitter;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root bind received. When inflate was called with attachToParent false,
    // adding it to a window or parent is the caller's job.
    return rootView;
  }

  @NonNull
  public static ActivityOpmManageMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmManageMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater use its layout params, while attachToRoot false keeps
    // the root detached until the explicit addView. When parent is null, attachToParent must be
    // false.
    View root = inflater.inflate(R.layout.activity_opm_manage_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmManageMembersBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, which is reported when it is missing.
    int id;
    // The four invite ids are all typed ImageView, so a view of another class under one of them
    // throws ClassCastException at assignment. Absent ids instead end the block: if both
    // invite_text and recycler_view are missing, only invite_text is reported.
    missingId: {
      id = R.id.invite_fb;
      ImageView inviteFb = ViewBindings.findChildViewById(rootView, id);
      if (inviteFb == null) {
        break missingId;
      }

      id = R.id.invite_mail;
      ImageView inviteMail = ViewBindings.findChildViewById(rootView, id);
      if (inviteMail == null) {
        break missingId;
      }

      id = R.id.invite_text;
      ImageView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.invite_twitter;
      ImageView inviteTwitter = ViewBindings.findChildViewById(rootView, id);
      if (inviteTwitter == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the return type of getRoot. Any
      // other root type throws ClassCastException here.
      return new ActivityOpmManageMembersBinding((LinearLayout) rootView, inviteFb, inviteMail,
          inviteText, inviteTwitter, progressbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
