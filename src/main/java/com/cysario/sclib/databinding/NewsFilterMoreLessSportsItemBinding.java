/*
 * Binds news_filter_more_less_sports_item, whose whole layout is one TextView. bind rejects a null
 * root, casts it to TextView, and stores that view as both the root and moreLessSportsText. Text
 * set through either field therefore appears on the same view.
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

public final class NewsFilterMoreLessSportsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moreLessSportsText;

  private NewsFilterMoreLessSportsItemBinding(@NonNull TextView rootView,
      @NonNull TextView moreLessSportsText) {
    this.rootView = rootView;
    this.moreLessSportsText = moreLessSportsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFilterMoreLessSportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFilterMoreLessSportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_filter_more_less_sports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFilterMoreLessSportsItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView or a subclass of it throws ClassCastException at this cast.
    TextView moreLessSportsText = (TextView) rootView;

    return new NewsFilterMoreLessSportsItemBinding((TextView) rootView, moreLessSportsText);
  }
}
