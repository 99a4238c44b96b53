/*
 * Wraps an inflated sub_section_header layout and exposes its two stroke images and its text as
 * typed fields. Callers can inflate the layout through inflate, which always ends in bind, or they
 * can pass an existing view straight to bind. bind resolves each child by ID and throws as soon as
 * one is absent, so it never returns a partly filled binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SubSectionHeaderBinding implements ViewBinding {
  private final View rootView;

  public final ImageView bottomStroke;

  /**
   * Holds the same object as rootView, because bind passes the root in both constructor positions.
   */
  public final View subSectionHeader;

  public final TextView text;

  public final ImageView topStroke;

  private SubSectionHeaderBinding(View rootView, ImageView bottomStroke, View subSectionHeader,
      TextView text, ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.subSectionHeader = subSectionHeader;
    this.text = text;
    this.topStroke = topStroke;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SubSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, so the parent only supplies layout params, and addView
    // attaches it once. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sub_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubSectionHeaderBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the null check, so a break leaves id naming the first
    // missing view. The order bottom_stroke, text, top_stroke decides which view is reported when
    // several are missing.
    missingId: {
      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      return new SubSectionHeaderBinding((View) rootView, bottomStroke, rootView, text, topStroke);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
