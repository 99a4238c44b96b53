/*
 * Wraps the totals header layout, whose root is itself a TextView. The binding's one public view
 * and its root are therefore the same object. inflate creates the layout and hands it to bind,
 * which only casts it and does no child lookup.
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

/** View binding for the totals header row, whose root is a single TextView. */
public final class BasketballBoxscoreTotalHeaderItemBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  /**
   * Same instance as rootView, so setting its text changes the root itself.
   */
  @NonNull public final TextView playerEmptyText;

  private BasketballBoxscoreTotalHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView playerEmptyText) {
    this.rootView = rootView;
    this.playerEmptyText = playerEmptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballBoxscoreTotalHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballBoxscoreTotalHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basketball_boxscore_total_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballBoxscoreTotalHeaderItemBinding bind(@NonNull View rootView) {
    // Checked explicitly here, because no child lookup runs that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView. The layout's root element
    // must stay one.
    TextView playerEmptyText = (TextView) rootView;

    return new BasketballBoxscoreTotalHeaderItemBinding((TextView) rootView, playerEmptyText);
  }
}
