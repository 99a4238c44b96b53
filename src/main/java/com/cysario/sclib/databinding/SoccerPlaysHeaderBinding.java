/*
 * Binds a one-view header layout whose root is a TextView that also serves as the title, so bind
 * only checks for null and casts, with no child lookup.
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

public final class SoccerPlaysHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private SoccerPlaysHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPlaysHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPlaysHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_plays_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPlaysHeaderBinding bind(@NonNull View rootView) {
    // Both casts below accept null, so without this check a binding would hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot and title return the same object; a non-TextView root throws ClassCastException
    // here.
    TextView title = (TextView) rootView;

    return new SoccerPlaysHeaderBinding((TextView) rootView, title);
  }
}
