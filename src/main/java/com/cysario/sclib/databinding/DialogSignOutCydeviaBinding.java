/*
 * Binds the sign-out dialog layout's child views to typed fields. The inflate methods inflate the
 * layout and pass the root to bind. Bind looks up each required child by ID and builds the binding
 * only when every one is found; otherwise it throws an exception naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.ProgressView;
import com.cysario.sclib.R;

/**
 * Holds the views of the dialog_sign_out_cydevia layout. getRoot() returns its top FrameLayout.
 */
public final class DialogSignOutCydeviaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressView abProgress;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  /**
   * The inner RelativeLayout with ID root_view, separate from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private DialogSignOutCydeviaBinding(@NonNull final FrameLayout root,
      @NonNull final ProgressView abProgress, @NonNull final TextView cancel,
      @NonNull final TextView ok, @NonNull final RelativeLayout rootView,
      @NonNull final TextView text) {
    this.root = root;
    this.abProgress = abProgress;
    this.cancel = cancel;
    this.ok = ok;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignOutCydeviaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignOutCydeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and attached later by addView, so parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_sign_out_cydevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignOutCydeviaBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves it holding the ID of the
    // first view not found.
    missingId: {
      id = R.id.ab_progress;
      final ProgressView abProgress = ViewBindings.findChildViewById(rootView, id);
      if (abProgress == null) {
        break missingId;
      }

      id = R.id.cancel;
      final TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      final TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.root_view;
      final RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.text;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The passed view must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogSignOutCydeviaBinding((FrameLayout) rootView, abProgress, cancel, ok,
          rootView_, text);
    }
    // Resolves the missing ID to its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
