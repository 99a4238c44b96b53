/*
 * Binds the themed_quickaction_item layout, whose LinearLayout root also serves as
 * internalContainer, alongside two text views. inflate creates the tree and calls bind, which
 * looks up subtext and text by id and reuses the root for the container. bind then returns a
 * holder or throws a NullPointerException naming the missing id.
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

public final class ThemedQuickactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout internalContainer;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private ThemedQuickactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout internalContainer, @NonNull TextView subtext, @NonNull TextView text) {
    this.rootView = rootView;
    this.internalContainer = internalContainer;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedQuickactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedQuickactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.themed_quickaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedQuickactionItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // No lookup is made for the container because the root view itself fills that role. If the
      // root is not a LinearLayout, this cast throws ClassCastException before any lookup runs.
      LinearLayout internalContainer = (LinearLayout) rootView;

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // This is checked after subtext, so if both are missing the message names subtext.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ThemedQuickactionItemBinding((LinearLayout) rootView, internalContainer, subtext,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
