/*
 * Binds news_filter_option_item, a layout made of one Chip. Both inflate overloads end in bind,
 * which null-checks the root, casts it to Chip, and keeps it as both the root and
 * newsOptionFilter.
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

public final class NewsFilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip newsOptionFilter;

  private NewsFilterOptionItemBinding(@NonNull Chip rootView, @NonNull Chip newsOptionFilter) {
    this.rootView = rootView;
    this.newsOptionFilter = newsOptionFilter;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the Chip itself, which is what bind's cast needs;
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.news_filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFilterOptionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; there is no child to find by ID.
    Chip newsOptionFilter = (Chip) rootView;

    return new NewsFilterOptionItemBinding((Chip) rootView, newsOptionFilter);
  }
}
