/*
 * Binds the dialog_message_md layout: a RelativeLayout root with title, text, ok and cancel text
 * views. bind finds the four children in order and breaks out with the failing ID if one is
 * absent; otherwise it builds the binding. The root appears twice, privately as root (returned by
 * getRoot()) and publicly as rootView, and both are the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DialogMessageMdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogMessageMdBinding(@NonNull RelativeLayout root, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.ok = ok;
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMessageMdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageMdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by addView only when attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageMdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only searches
      // descendants. A root of another type throws ClassCastException here, before text and title
      // are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMessageMdBinding((RelativeLayout) rootView, cancel, ok, rootView_, text,
          title);
    }
    // getResourceName gives the full package:type/entry name of the last ID tried. For example, it
    // gives the name for R.id.title when only title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
