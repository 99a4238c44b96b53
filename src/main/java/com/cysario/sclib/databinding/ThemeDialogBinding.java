/*
 * Inflates the theme_dialog layout, or wraps an existing view built from it, and binds its
 * FrameLayout root plus five children found by id: two radio buttons, their radio group, an inner
 * LinearLayout and a title. Both inflate overloads pass the new root to bind. bind looks the
 * children up in a fixed order, stops at the first that is absent and throws with that id's
 * resource name, so callers get either every field set or no instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ThemeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RadioButton darkBtn;

  @NonNull
  public final RadioButton lightBtn;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * An inner LinearLayout child found by R.id.root_view, not the object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ThemeDialogBinding(@NonNull FrameLayout root, @NonNull RadioButton darkBtn,
      @NonNull RadioButton lightBtn, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.darkBtn = darkBtn;
    this.lightBtn = lightBtn;
    this.radioGroup = radioGroup;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation; attaching happens below when asked, and a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.theme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before it searches, so on a break id names the view that was not found.
    missingId: {
      id = R.id.dark_btn;
      RadioButton darkBtn = ViewBindings.findChildViewById(rootView, id);
      if (darkBtn == null) {
        break missingId;
      }

      id = R.id.light_btn;
      RadioButton lightBtn = ViewBindings.findChildViewById(rootView, id);
      if (lightBtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local apart from the bind parameter rootView, which the
      // other lookups and the final cast still need.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed; the cast throws ClassCastException if
      // the outer root is not a FrameLayout.
      return new ThemeDialogBinding((FrameLayout) rootView, darkBtn, lightBtn, radioGroup,
          rootView_, title);
    }
    // For example, if both buttons are found but the radio group is absent, id is still
    // R.id.radio_group, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
