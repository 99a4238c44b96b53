/*
 * Binds the game_details_message_item layout, whose only view is a TextView that serves as both
 * the root and messageView. Both inflate methods end in bind, which casts the root and keeps one
 * object under two names. Unlike bindings that search for children, nothing here is looked up by
 * id, so the only failures are a null root or a root that is not a TextView.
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

public final class GameDetailsMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so setting text through either reference changes the one view.
   */
  @NonNull
  public final TextView messageView;

  private GameDetailsMessageItemBinding(@NonNull TextView rootView,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the TextView and not the parent.
    View root = inflater.inflate(R.layout.game_details_message_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsMessageItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the name "rootView" instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException at this cast.
    TextView messageView = (TextView) rootView;

    return new GameDetailsMessageItemBinding((TextView) rootView, messageView);
  }
}
