/*
 * Wraps the boxscore_empty_player_item layout, whose only view is its TextView root, exposed both
 * as the root and as rusherText.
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

public final class BoxscoreEmptyPlayerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rusherText;

  private BoxscoreEmptyPlayerItemBinding(@NonNull TextView rootView, @NonNull TextView rusherText) {
    this.rootView = rootView;
    this.rusherText = rusherText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxscoreEmptyPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxscoreEmptyPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boxscore_empty_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxscoreEmptyPlayerItemBinding bind(@NonNull View rootView) {
    // Runtime guard for callers that pass null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView; no id lookup is done.
    TextView rusherText = (TextView) rootView;

    return new BoxscoreEmptyPlayerItemBinding((TextView) rootView, rusherText);
  }
}
