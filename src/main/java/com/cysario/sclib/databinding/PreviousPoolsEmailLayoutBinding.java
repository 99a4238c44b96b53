/*
 * Binds previous_pools_email_layout, a ConstraintLayout screen with an app bar and toolbar, a
 * header, recipient and "to" labels, an editable body, a close icon, a send TextView, a progress
 * bar and a divider. inflate builds the tree and calls bind, which looks up all ten children in
 * alphabetical order of their field names and stops at the first missing one. Only a fully
 * resolved set reaches the constructor, so every public field of a returned binding is non-null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class PreviousPoolsEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any widget type under R.id.divider passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText emailBody;

  @NonNull
  public final ImageView emailClose;

  @NonNull
  public final TextView emailRecipients;

  @NonNull
  public final ProgressBar emailSendProgress;

  @NonNull
  public final TextView poolEmailHeader;

  @NonNull
  public final AppBarLayout previousPoolsEmailAppbar;

  @NonNull
  public final MaterialToolbar previousPoolsEmailToolbar;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView to;

  private PreviousPoolsEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText emailBody, @NonNull ImageView emailClose,
      @NonNull TextView emailRecipients, @NonNull ProgressBar emailSendProgress,
      @NonNull TextView poolEmailHeader, @NonNull AppBarLayout previousPoolsEmailAppbar,
      @NonNull MaterialToolbar previousPoolsEmailToolbar, @NonNull TextView sendButton,
      @NonNull TextView to) {
    this.rootView = rootView;
    this.divider = divider;
    this.emailBody = emailBody;
    this.emailClose = emailClose;
    this.emailRecipients = emailRecipients;
    this.emailSendProgress = emailSendProgress;
    this.poolEmailHeader = poolEmailHeader;
    this.previousPoolsEmailAppbar = previousPoolsEmailAppbar;
    this.previousPoolsEmailToolbar = previousPoolsEmailToolbar;
    this.sendButton = sendButton;
    this.to = to;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousPoolsEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousPoolsEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; addView below does the attaching and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.previous_pools_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousPoolsEmailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a lookup returns null the break carries
    // that id to the throw; if email_close is missing, divider and email_body have already been
    // found, the remaining seven are never searched, and the message names email_close.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_body;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      EditText emailBody = ViewBindings.findChildViewById(rootView, id);
      if (emailBody == null) {
        break missingId;
      }

      id = R.id.email_close;
      ImageView emailClose = ViewBindings.findChildViewById(rootView, id);
      if (emailClose == null) {
        break missingId;
      }

      id = R.id.email_recipients;
      TextView emailRecipients = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipients == null) {
        break missingId;
      }

      id = R.id.email_send_progress;
      ProgressBar emailSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailSendProgress == null) {
        break missingId;
      }

      id = R.id.pool_email_header;
      TextView poolEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (poolEmailHeader == null) {
        break missingId;
      }

      // Because the search reaches descendants, the toolbar is found whether it is a direct child
      // of the root or nested deeper, such as inside the app bar.
      id = R.id.previous_pools_email_appbar;
      AppBarLayout previousPoolsEmailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (previousPoolsEmailAppbar == null) {
        break missingId;
      }

      id = R.id.previous_pools_email_toolbar;
      MaterialToolbar previousPoolsEmailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (previousPoolsEmailToolbar == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PreviousPoolsEmailLayoutBinding((ConstraintLayout) rootView, divider, emailBody,
          emailClose, emailRecipients, emailSendProgress, poolEmailHeader,
          previousPoolsEmailAppbar, previousPoolsEmailToolbar, sendButton, to);
    }
    // getResourceName returns the package:id/name form, giving a readable id in the exception
    // instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
