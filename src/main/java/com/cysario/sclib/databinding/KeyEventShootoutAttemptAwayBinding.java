/*
 * Exposes the key_event_shootout_attempt_away layout as a LinearLayout root with a background
 * FrameLayout, a playerName TextView and a checkmark ImageView. inflate produces the tree and then
 * calls bind, which resolves the three ids in the order background, player_name, checkmark. If one
 * is absent it throws and no binding is returned, so every instance holds three non-null child
 * views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.key_event_shootout_attempt_away, whose root must be a LinearLayout.
 */
public final class KeyEventShootoutAttemptAwayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView checkmark;

  /**
   * Stores the views without checks; it is private, so bind, which has already rejected null
   * lookups, is its only caller.
   */
  private KeyEventShootoutAttemptAwayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout background, @NonNull TextView playerName, @NonNull ImageView checkmark) {
    this.rootView = rootView;
    this.background = background;
    this.playerName = playerName;
    this.checkmark = checkmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyEventShootoutAttemptAwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root whose XML layout_
    // attributes are not applied; the caller has to add it to a parent for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyEventShootoutAttemptAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.key_event_shootout_attempt_away, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyEventShootoutAttemptAwayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new KeyEventShootoutAttemptAwayBinding((LinearLayout) rootView, background, playerName,
          checkmark);
    }
    // For example, when background is found but player_name is not, id is left at
    // R.id.player_name, and this line turns that into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
