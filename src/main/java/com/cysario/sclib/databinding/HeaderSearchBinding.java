/*
 * Binds the search header layout: an EditText for the query, a clear container, and a back
 * container with its icon, all under a RelativeLayout root. inflate hands the new tree to bind,
 * which resolves the four child IDs in a fixed order. The first absent ID ends binding with a
 * NullPointerException that names it. The root is stored twice, as rootView and as searchLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class HeaderSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clear;

  /**
   * The only editable view here. If a lookup finds a view of another type at this ID, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchBack;

  @NonNull
  public final ImageView searchBackIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  private HeaderSearchBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clear,
      @NonNull EditText search, @NonNull LinearLayout searchBack, @NonNull ImageView searchBackIcon,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.clear = clear;
    this.search = search;
    this.searchBack = searchBack;
    this.searchBackIcon = searchBackIcon;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The view is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      LinearLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_back;
      LinearLayout searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_back_icon;
      ImageView searchBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchBackIcon == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById only looks below
      // rootView. The root must be a RelativeLayout or this cast throws ClassCastException.
      RelativeLayout searchLayout = (RelativeLayout) rootView;

      return new HeaderSearchBinding((RelativeLayout) rootView, clear, search, searchBack,
          searchBackIcon, searchLayout);
    }
    // Reached only by break, with id holding the ID that failed; for example, search_back when
    // clear and search were found but search_back was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
