/*
 * Wraps the mybrackets_group_standings layout, a single TextView root: inflate builds it from its
 * layout resource and bind checks it for null, casts it and keeps it in both final fields.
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

public final class MybracketsGroupStandingsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextView addBracketLabel;

  private MybracketsGroupStandingsBinding(@NonNull TextView rootView,
      @NonNull TextView addBracketLabel) {
    this.rootView = rootView;
    this.addBracketLabel = addBracketLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MybracketsGroupStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MybracketsGroupStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; parent, if given, only shapes layout params.
    View root = inflater.inflate(R.layout.mybrackets_group_standings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MybracketsGroupStandingsBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what rejects a null root, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView addBracketLabel = (TextView) rootView;

    return new MybracketsGroupStandingsBinding((TextView) rootView, addBracketLabel);
  }
}
