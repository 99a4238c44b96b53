/*
 * Binds the news_add_teams_filter_item layout, whose root is itself the Chip, so no child lookup
 * is done. bind casts the root once and stores that same object as both the root and
 * newsAddTeamsBtn, so either reference reaches one view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.cysario.sclib.R;

public final class NewsAddTeamsFilterItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip newsAddTeamsBtn;

  private NewsAddTeamsFilterItemBinding(@NonNull Chip rootView, @NonNull Chip newsAddTeamsBtn) {
    this.rootView = rootView;
    this.newsAddTeamsBtn = newsAddTeamsBtn;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAddTeamsFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAddTeamsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_add_teams_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAddTeamsFilterItemBinding bind(@NonNull View rootView) {
    // A null root must be rejected here, because casting null to Chip would succeed and leave both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    Chip newsAddTeamsBtn = (Chip) rootView;

    return new NewsAddTeamsFilterItemBinding((Chip) rootView, newsAddTeamsBtn);
  }
}
