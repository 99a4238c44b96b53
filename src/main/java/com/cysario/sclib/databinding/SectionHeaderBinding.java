/*
 * Binds the section header, a RelativeLayout holding a stroke image and a text view. bind treats
 * the passed view as the header itself and looks up only the two children, throwing with the
 * missing id's name if either is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the passed view.
   */
  @NonNull
  public final RelativeLayout sectionHeader;

  @NonNull
  public final ImageView stroke;

  @NonNull
  public final TextView text;

  private SectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sectionHeader, @NonNull ImageView stroke, @NonNull TextView text) {
    this.rootView = rootView;
    this.sectionHeader = sectionHeader;
    this.stroke = stroke;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the RelativeLayout root, which is what bind casts.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The header is the root, so it is taken by cast rather than looked up; no id check applies,
      // and a root that is not a RelativeLayout fails with a ClassCastException.
      RelativeLayout sectionHeader = (RelativeLayout) rootView;

      id = R.id.stroke;
      ImageView stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as the header field.
      return new SectionHeaderBinding((RelativeLayout) rootView, sectionHeader, stroke, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
