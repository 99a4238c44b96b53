/*
 * Binds the player_profile_stats_section_header layout, whose root is itself a TextView with no
 * child views. Because of that, bind needs no id lookup: it checks for null, casts the root and
 * stores it twice, as the private root and as sectionHeaderText.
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

public final class PlayerProfileStatsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sectionHeaderText;

  private PlayerProfileStatsSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView sectionHeaderText) {
    this.rootView = rootView;
    this.sectionHeaderText = sectionHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileStatsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileStatsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_profile_stats_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileStatsSectionHeaderBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of per-id lookups, since the root is the only view to
    // bind.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; getRoot and sectionHeaderText then
    // return the same object.
    TextView textView = (TextView) rootView;
    return new PlayerProfileStatsSectionHeaderBinding((TextView) rootView, textView);
  }
}
