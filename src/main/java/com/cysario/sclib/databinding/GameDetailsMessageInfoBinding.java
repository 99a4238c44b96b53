/*
 * Binds the game_details_message_info layout, whose top view is itself a single TextView. bind
 * does no id lookup. It casts the root to TextView and stores that same object as both the root
 * and messageInfoText, so the two references always point to one view. The inflate methods inflate
 * without attaching, add the view to the parent on request, and then call bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameDetailsMessageInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, not to a child of it.
   */
  @NonNull
  public final TextView messageInfoText;

  private GameDetailsMessageInfoBinding(@NonNull TextView rootView,
      @NonNull TextView messageInfoText) {
    this.rootView = rootView;
    this.messageInfoText = messageInfoText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind always receives the TextView itself and never
    // the parent.
    View root = inflater.inflate(R.layout.game_details_message_info, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsMessageInfoBinding bind(@NonNull View rootView) {
    // Fails with NullPointerException("rootView") on null before the cast, since there is no child
    // lookup that could report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    TextView messageInfoText = (TextView) rootView;

    return new GameDetailsMessageInfoBinding((TextView) rootView, messageInfoText);
  }
}
