/*
 * Binds the dialog_twittersignin layout to typed fields, using the same four child IDs and the
 * same FrameLayout root as the draft dialog binding. inflate creates the view tree and defers to
 * bind. bind returns a binding only when every required child is found; otherwise it throws,
 * naming the first missing ID.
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

import com.cysario.sclib.R;

public final class DialogTwittersigninBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  /**
   * The public rootView is the inner RelativeLayout with ID root_view. It is a different object
   * from rootView_, the FrameLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private DialogTwittersigninBinding(@NonNull FrameLayout rootView_, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView_ = rootView_;
    this.cancel = cancel;
    this.ok = ok;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogTwittersigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to take layout params from, and the result is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwittersigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view. attachToParent then decides whether
    // addView runs, and a true value with a null parent fails on that call.
    View root = inflater.inflate(R.layout.dialog_twittersignin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwittersigninBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      // The first null result jumps past the return to the throw below, leaving any remaining
      // lookups unrun.
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.root_view;
      RelativeLayout rootViewLayout = ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new DialogTwittersigninBinding((FrameLayout) rootView, cancel, ok, rootViewLayout, text);
    }
    // Converts the ID recorded just before the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
