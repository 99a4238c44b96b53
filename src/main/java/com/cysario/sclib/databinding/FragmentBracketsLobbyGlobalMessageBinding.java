/*
 * Binds a layout whose ConstraintLayout root holds two text views, looked up by id as subtitle,
 * then title. bind checks both before building the object. The root is exposed both through
 * getRoot and as bracketsLobbyGlobalMessaging.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentBracketsLobbyGlobalMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bracketsGlobalMessagingSubtitle;

  @NonNull
  public final TextView bracketsGlobalMessagingTitle;

  /**
   * Refers to the same view as rootView; bind assigns it from the root by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout bracketsLobbyGlobalMessaging;

  private FragmentBracketsLobbyGlobalMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bracketsGlobalMessagingSubtitle,
      @NonNull TextView bracketsGlobalMessagingTitle,
      @NonNull ConstraintLayout bracketsLobbyGlobalMessaging) {
    this.rootView = rootView;
    this.bracketsGlobalMessagingSubtitle = bracketsGlobalMessagingSubtitle;
    this.bracketsGlobalMessagingTitle = bracketsGlobalMessagingTitle;
    this.bracketsLobbyGlobalMessaging = bracketsLobbyGlobalMessaging;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsLobbyGlobalMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsLobbyGlobalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here. Attaching is manual so that the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_brackets_lobby_global_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsLobbyGlobalMessageBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is looked up first, so if both text views are missing, the error names the
    // subtitle's id.
    missingId: {
      id = R.id.brackets_global_messaging_subtitle;
      TextView bracketsGlobalMessagingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketsGlobalMessagingSubtitle == null) {
        break missingId;
      }

      id = R.id.brackets_global_messaging_title;
      TextView bracketsGlobalMessagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketsGlobalMessagingTitle == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only below rootView. This
      // cast and the one in the return both throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout bracketsLobbyGlobalMessaging = (ConstraintLayout) rootView;

      return new FragmentBracketsLobbyGlobalMessageBinding((ConstraintLayout) rootView,
          bracketsGlobalMessagingSubtitle, bracketsGlobalMessagingTitle,
          bracketsLobbyGlobalMessaging);
    }
    // Runs only after a break; id still holds the lookup that failed, and it is converted to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
