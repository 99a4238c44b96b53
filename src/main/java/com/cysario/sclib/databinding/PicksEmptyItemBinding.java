/*
 * Binds the picks_empty_item layout, a LinearLayout root with an ImageView and three TextViews,
 * into typed final fields. Either inflate overload builds the views and passes the root to bind.
 * bind finds each child by ID in a fixed order and throws a NullPointerException naming the first
 * one absent. The binding holds only references and adds no behaviour to the views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksEmptyItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView noPicksIcon;

  @NonNull
  public final TextView noPicksMessage;

  @NonNull
  public final TextView noPicksTitle;

  /**
   * Private so instances exist only once bind has found all four children.
   */
  private PicksEmptyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull ImageView noPicksIcon, @NonNull TextView noPicksMessage,
      @NonNull TextView noPicksTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.noPicksIcon = noPicksIcon;
    this.noPicksMessage = noPicksMessage;
    this.noPicksTitle = noPicksTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; when attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.picks_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout from this layout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static PicksEmptyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // id tracks the lookup in progress; if no_picks_icon and no_picks_title were both missing,
      // the break at no_picks_icon reports it and no_picks_title is never checked.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.no_picks_icon;
      ImageView noPicksIcon = ViewBindings.findChildViewById(rootView, id);
      if (noPicksIcon == null) {
        break missingId;
      }

      id = R.id.no_picks_message;
      TextView noPicksMessage = ViewBindings.findChildViewById(rootView, id);
      if (noPicksMessage == null) {
        break missingId;
      }

      id = R.id.no_picks_title;
      TextView noPicksTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPicksTitle == null) {
        break missingId;
      }

      // All four children were found; the root is cast only at this point.
      return new PicksEmptyItemBinding((LinearLayout) rootView, actionButton, noPicksIcon,
          noPicksMessage, noPicksTitle);
    }
    // The int ID becomes its package:type/entry resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
