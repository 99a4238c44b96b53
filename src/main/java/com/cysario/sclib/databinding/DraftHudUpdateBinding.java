/*
 * Binds the draft_hud_update layout: a RelativeLayout root with a logo ImageView and four
 * TextViews (next, status, text, title). bind checks the five ids in that order and keeps the
 * current id, so a missing view ends in a NullPointerException carrying its resource name. On
 * success it casts the root and stores the views in final fields. Both inflate overloads lead to
 * bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DraftHudUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DraftHudUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView next, @NonNull TextView status, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.next = next;
    this.status = status;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftHudUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftHudUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the RelativeLayout root
    // that bind expects; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.draft_hud_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftHudUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for reporting: if both logo and status are absent, the error names logo
    // because its lookup runs first.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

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

      return new DraftHudUpdateBinding((RelativeLayout) rootView, logo, next, status, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
