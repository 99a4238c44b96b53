/*
 * Wraps the title_action_header_item layout: a LinearLayout root with two TextView children, one
 * for a title and one for an action. inflate builds the view, and bind finds both children,
 * returning a binding or throwing if either is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TitleActionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerAction;

  @NonNull
  public final TextView headerTitle;

  private TitleActionHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerAction, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerAction = headerAction;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleActionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleActionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view is added to parent only when requested; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.title_action_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleActionHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // header_action is looked up before header_title, so when both are missing the
    // NullPointerException names header_action.
    missingId: {
      id = R.id.header_action;
      TextView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
      return new TitleActionHeaderItemBinding((LinearLayout) rootView, headerAction, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
