/*
 * Binds the player_search_player_viewholder layout, a single TextView serving as both root and
 * playerName. bind does no id lookup. It throws NullPointerException for a null view and
 * ClassCastException for a view that is not a TextView.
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

public final class PlayerSearchPlayerViewholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playerName;

  private PlayerSearchPlayerViewholderBinding(@NonNull TextView rootView,
      @NonNull TextView playerName) {
    this.rootView = rootView;
    this.playerName = playerName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSearchPlayerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params; the three-argument form with a
    // parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSearchPlayerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_search_player_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSearchPlayerViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // playerName and the root are one object, so text set through either appears in the same view.
    TextView textView = (TextView) rootView;
    return new PlayerSearchPlayerViewholderBinding((TextView) rootView, textView);
  }
}
