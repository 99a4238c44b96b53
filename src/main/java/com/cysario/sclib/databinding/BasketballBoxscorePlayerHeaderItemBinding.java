/*
 * Binds basketball_boxscore_player_header_item, whose only view is a TextView root exposed both as
 * getRoot() and as playerNameText. bind does no id lookup, so it fails only on a null root or a
 * root that is not a TextView.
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

public final class BasketballBoxscorePlayerHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playerNameText;

  private BasketballBoxscorePlayerHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView playerNameText) {
    this.rootView = rootView;
    this.playerNameText = playerNameText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Returns a detached view; the caller attaches getRoot() itself.
   */
  @NonNull
  public static BasketballBoxscorePlayerHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballBoxscorePlayerHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.basketball_boxscore_player_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballBoxscorePlayerHeaderItemBinding bind(@NonNull View rootView) {
    // Catches null explicitly, because casting null to TextView would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // playerNameText and rootView are the same object, so changing one changes what getRoot()
    // shows.
    TextView playerNameText = (TextView) rootView;

    return new BasketballBoxscorePlayerHeaderItemBinding((TextView) rootView, playerNameText);
  }
}
