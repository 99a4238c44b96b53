/*
 * Binds the tennis_no_matches_message_item layout, whose root is itself a TextView with no child
 * views to look up, so the binding is just that TextView.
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

public final class TennisNoMatchesMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TennisNoMatchesMessageItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TennisNoMatchesMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TennisNoMatchesMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tennis_no_matches_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TennisNoMatchesMessageItemBinding bind(@NonNull View rootView) {
    // This explicit guard is needed because the annotation alone does not stop a null at runtime.
    // A root that is not a TextView instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TennisNoMatchesMessageItemBinding((TextView) rootView);
  }
}
