/*
 * Binds the brackets_pool_entry_post_selection_sunday layout, a ConstraintLayout row with three
 * image views and two text views, to typed public fields. inflate builds the tree from the layout
 * and passes its root to bind. bind checks the five ids in field order and builds the object only
 * when every view is found; otherwise it throws a NullPointerException naming the first missing
 * id. The two icon fields and the logo are ImageViews, so all three lookups cast to that type.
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

public final class BracketsPoolEntryPostSelectionSundayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bracketsDeleteEntryIcon;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView unfinishedEntryIcon;

  private BracketsPoolEntryPostSelectionSundayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bracketsDeleteEntryIcon, @NonNull TextView info, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull ImageView unfinishedEntryIcon) {
    this.rootView = rootView;
    this.bracketsDeleteEntryIcon = bracketsDeleteEntryIcon;
    this.info = info;
    this.logo = logo;
    this.name = name;
    this.unfinishedEntryIcon = unfinishedEntryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsPoolEntryPostSelectionSundayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsPoolEntryPostSelectionSundayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.brackets_pool_entry_post_selection_sunday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsPoolEntryPostSelectionSundayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is delete icon, info, logo, name, unfinished icon; with info and name both
    // missing, only info is reported.
    missingId: {
      id = R.id.brackets_delete_entry_icon;
      ImageView bracketsDeleteEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bracketsDeleteEntryIcon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      // The name id is looked up only under this rootView, so views with the same id in other
      // layouts are not found here.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.unfinished_entry_icon;
      ImageView unfinishedEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedEntryIcon == null) {
        break missingId;
      }

      // Every local is non-null by this point; the ConstraintLayout cast is the final check.
      return new BracketsPoolEntryPostSelectionSundayBinding((ConstraintLayout) rootView,
          bracketsDeleteEntryIcon, info, logo, name, unfinishedEntryIcon);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
