/*
 * Binds three required views of the bracket_pool_global_message layout after inflating them
 * straight into a parent supplied by the caller. Unlike the other bindings, its root is that
 * parent itself, so bind searches the parent and getRoot returns it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketPoolGlobalMessageBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever parent was passed to inflate or bind, not a
   * fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bracketGlobalMessage;

  @NonNull
  public final ImageView bracketGlobalMessageIcon;

  @NonNull
  public final TextView bracketGlobalMessageText;

  private BracketPoolGlobalMessageBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bracketGlobalMessage,
      @NonNull ImageView bracketGlobalMessageIcon, @NonNull TextView bracketGlobalMessageText) {
    this.rootView = rootView;
    this.bracketGlobalMessage = bracketGlobalMessage;
    this.bracketGlobalMessageIcon = bracketGlobalMessageIcon;
    this.bracketGlobalMessageText = bracketGlobalMessageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketPoolGlobalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check throws a NullPointerException with the message "parent" before anything is
    // inflated, since this overload needs a parent to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here adds the inflated views to parent. The inflater's return value is ignored
    // because bind works on parent directly.
    inflater.inflate(R.layout.bracket_pool_global_message, parent);
    return bind(parent);
  }

  @NonNull
  public static BracketPoolGlobalMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bracket_global_message;
      ConstraintLayout bracketGlobalMessage = ViewBindings.findChildViewById(rootView, id);
      if (bracketGlobalMessage == null) {
        break missingId;
      }

      id = R.id.bracket_global_message_icon;
      ImageView bracketGlobalMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (bracketGlobalMessageIcon == null) {
        break missingId;
      }

      id = R.id.bracket_global_message_text;
      TextView bracketGlobalMessageText = ViewBindings.findChildViewById(rootView, id);
      if (bracketGlobalMessageText == null) {
        break missingId;
      }

      // No cast is made, so any View that contains the three ids can be bound.
      return new BracketPoolGlobalMessageBinding(rootView, bracketGlobalMessage,
          bracketGlobalMessageIcon, bracketGlobalMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
