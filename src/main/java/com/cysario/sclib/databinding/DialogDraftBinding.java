/*
 * Ties the dialog_draft layout to typed fields. inflate builds the layout, adds it to a parent
 * only if asked, and passes its root to bind. bind finds the four required children by ID and
 * wraps them together with the root. If any child is absent, bind throws a NullPointerException
 * naming the first missing resource rather than returning a partial binding.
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

public final class DialogDraftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  /**
   * This is separate from the private rootView_: this field is the RelativeLayout child with ID
   * root_view, while getRoot returns the outer FrameLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private DialogDraftBinding(@NonNull FrameLayout rootView_, @NonNull TextView cancel,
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
  public static DialogDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so parent only supplies layout
    // params here. Attaching happens afterwards through addView, and attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      // Lookups run in the order cancel, ok, root_view, text and stop at the first null, so later
      // children are not checked.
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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogDraftBinding((FrameLayout) rootView, cancel, ok, rootViewLayout, text);
    }
    // id still holds the ID of the failed lookup. For a missing ok view, it resolves to a name of
    // the form package:id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
