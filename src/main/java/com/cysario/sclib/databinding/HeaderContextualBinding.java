/*
 * Binds the contextual header layout, exposing its done and search icons and its title text
 * alongside the RelativeLayout root. inflate builds the tree and passes it to bind, which looks up
 * the three child IDs in order. The first missing ID ends binding with a NullPointerException that
 * names it. The root is reused as contextualHeader instead of being searched for.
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

public final class HeaderContextualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contextualDone;

  /**
   * Same object as rootView. bind assigns the cast root here because the child search never
   * examines the root itself.
   */
  @NonNull
  public final RelativeLayout contextualHeader;

  @NonNull
  public final ImageView contextualSearch;

  @NonNull
  public final TextView contextualTitle;

  private HeaderContextualBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contextualDone, @NonNull RelativeLayout contextualHeader,
      @NonNull ImageView contextualSearch, @NonNull TextView contextualTitle) {
    this.rootView = rootView;
    this.contextualDone = contextualDone;
    this.contextualHeader = contextualHeader;
    this.contextualSearch = contextualSearch;
    this.contextualTitle = contextualTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderContextualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderContextualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.header_contextual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderContextualBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and reaches the throw below with id still
    // holding the last ID tried.
    missingId: {
      id = R.id.contextual_done;
      ImageView contextualDone = ViewBindings.findChildViewById(rootView, id);
      if (contextualDone == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout contextualHeader = (RelativeLayout) rootView;

      id = R.id.contextual_search;
      ImageView contextualSearch = ViewBindings.findChildViewById(rootView, id);
      if (contextualSearch == null) {
        break missingId;
      }

      id = R.id.contextual_title;
      TextView contextualTitle = ViewBindings.findChildViewById(rootView, id);
      if (contextualTitle == null) {
        break missingId;
      }

      return new HeaderContextualBinding((RelativeLayout) rootView, contextualDone,
          contextualHeader, contextualSearch, contextualTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
