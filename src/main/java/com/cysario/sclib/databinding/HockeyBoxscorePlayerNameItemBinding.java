package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding for a layout whose root is the player-name TextView itself.
 */
public final class HockeyBoxscorePlayerNameItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView playerNameText;

  private HockeyBoxscorePlayerNameItemBinding(final TextView rootView,
      final TextView playerNameText) {
    this.rootView = rootView;
    this.playerNameText = playerNameText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static HockeyBoxscorePlayerNameItemBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static HockeyBoxscorePlayerNameItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so bind receives the inflated TextView, not the parent. A given parent still
    // provides layout params.
    final View root = inflater.inflate(R.layout.hockey_boxscore_player_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link HockeyBoxscorePlayerNameItemBinding}. Throws {@link NullPointerException} if {@code rootView}
   * is null.
   */
  public static HockeyBoxscorePlayerNameItemBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // playerNameText and the root are one object. Any root other than a TextView throws
    // ClassCastException.
    final TextView playerNameText = (TextView) rootView;
    return new HockeyBoxscorePlayerNameItemBinding((TextView) rootView, playerNameText);
  }
}
