/*
 * Binds the pre-selection Sunday entry row: a LinearLayout root with an ImageView and an entry
 * name TextView. inflate inflates the layout and passes it to bind, which finds the image first
 * and the name second, and builds the binding only when both exist.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PoolHomePreSelectionSundayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bracketsDeleteEntryIcon;

  @NonNull
  public final TextView entryName;

  private PoolHomePreSelectionSundayEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bracketsDeleteEntryIcon, @NonNull TextView entryName) {
    this.rootView = rootView;
    this.bracketsDeleteEntryIcon = bracketsDeleteEntryIcon;
    this.entryName = entryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomePreSelectionSundayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomePreSelectionSundayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets its layout parameters, but the inflater never attaches.
    // The check below adds the view when asked, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pool_home_pre_selection_sunday_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomePreSelectionSundayEntryBinding bind(@NonNull View rootView) {
    int id;
    // Since brackets_delete_entry_icon is looked up first, a layout missing both views reports
    // that id, not entry_name.
    missingId: {
      id = R.id.brackets_delete_entry_icon;
      ImageView bracketsDeleteEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bracketsDeleteEntryIcon == null) {
        break missingId;
      }

      id = R.id.entry_name;
      TextView entryName = ViewBindings.findChildViewById(rootView, id);
      if (entryName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PoolHomePreSelectionSundayEntryBinding((LinearLayout) rootView,
          bracketsDeleteEntryIcon, entryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
