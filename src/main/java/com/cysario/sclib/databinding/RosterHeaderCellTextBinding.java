/*
 * Inflates or binds the roster_header_cell_text layout, whose root is itself the single TextView,
 * so no child lookup is needed.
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

/**
 * Holds the view that makes up the header cell's text.
 */
public final class RosterHeaderCellTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rosterHeaderCellText;

  private RosterHeaderCellTextBinding(@NonNull TextView rootView,
      @NonNull TextView rosterHeaderCellText) {
    this.rootView = rootView;
    this.rosterHeaderCellText = rosterHeaderCellText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderCellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterHeaderCellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true is handled by the addView below and needs a non-null parent. The parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.roster_header_cell_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterHeaderCellTextBinding bind(@NonNull View rootView) {
    // With no child ID to check, bind can fail in only two ways: a null root, rejected here with
    // the message rootView, or a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rosterHeaderCellText and getRoot() return the same view.
    TextView rosterHeaderCellText = (TextView) rootView;
    return new RosterHeaderCellTextBinding((TextView) rootView, rosterHeaderCellText);
  }
}
