/*
 * Binds a RelativeLayout section header made of a stroke image, two text views and their
 * LinearLayout container, each found by id under the root. bind checks the four children in turn
 * and throws with the missing id's resource name as soon as one is absent. inflate inflates the
 * layout, optionally attaches it, then defers to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SettingsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView stroke;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textContainer;

  private SettingsSectionHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView stroke,
      @NonNull TextView subtext, @NonNull TextView text, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.stroke = stroke;
    this.subtext = subtext;
    this.text = text;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attachment is a separate
    // addView. That addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step sets id before searching, so the later throw names the first child that was not
      // found. For example, a header lacking only subtext reports the subtext id.
      id = R.id.stroke;
      ImageView stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and any other root type throws ClassCastException
      // even when all children exist.
      return new SettingsSectionHeaderBinding((RelativeLayout) rootView, stroke, subtext, text,
          textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
