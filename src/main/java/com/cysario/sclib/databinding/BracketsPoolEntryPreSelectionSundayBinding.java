/*
 * Inflates the brackets_pool_entry_pre_selection_sunday layout, or wraps a copy that is already
 * inflated, and holds its ConstraintLayout root and three child views as final fields. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and builds the
 * holder only when all three are present. The first absent ID stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketsPoolEntryPreSelectionSundayBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView unfinishedEntryIcon;

  private BracketsPoolEntryPreSelectionSundayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBackground, @NonNull TextView name,
      @NonNull ImageView unfinishedEntryIcon) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.name = name;
    this.unfinishedEntryIcon = unfinishedEntryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsPoolEntryPreSelectionSundayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsPoolEntryPreSelectionSundayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root itself rather than the
    // parent, and bind needs that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.brackets_pool_entry_pre_selection_sunday, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsPoolEntryPreSelectionSundayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.icon_background;
      ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.unfinished_entry_icon;
      ImageView unfinishedEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedEntryIcon == null) {
        break missingId;
      }

      return new BracketsPoolEntryPreSelectionSundayBinding((ConstraintLayout) rootView,
          iconBackground, name, unfinishedEntryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
