/*
 * Gives typed access to the twelve named views inside the fragment_hint_overlay layout, whose root
 * is a FrameLayout. inflate inflates that layout and hands the root to bind. bind resolves each
 * view by id one after another and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. The private constructor is only called after every
 * lookup has succeeded, so each public field is set once and never null afterwards.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ui.hint.HintHighlightWithBackground;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class FragmentHintOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton bottomButton;

  @NonNull
  public final View debugHLine;

  @NonNull
  public final View debugVLine;

  @NonNull
  public final HintHighlightWithBackground highlightBackground;

  @NonNull
  public final TextView hintBodyText;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final ImageView hintPointerDown;

  @NonNull
  public final ImageView hintPointerUp;

  @NonNull
  public final ConstraintLayout hintPopup;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout hintTextContainer;

  @NonNull
  public final Guideline topPointerUpGuide;

  /**
   * Private so that instances only come from bind, after all twelve views have been found.
   */
  private FragmentHintOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton bottomButton, @NonNull View debugHLine, @NonNull View debugVLine,
      @NonNull HintHighlightWithBackground highlightBackground, @NonNull TextView hintBodyText,
      @NonNull ImageView hintImage, @NonNull ImageView hintPointerDown,
      @NonNull ImageView hintPointerUp, @NonNull ConstraintLayout hintPopup,
      @NonNull TextView hintText, @NonNull LinearLayout hintTextContainer,
      @NonNull Guideline topPointerUpGuide) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.debugHLine = debugHLine;
    this.debugVLine = debugVLine;
    this.highlightBackground = highlightBackground;
    this.hintBodyText = hintBodyText;
    this.hintImage = hintImage;
    this.hintPointerDown = hintPointerDown;
    this.hintPointerUp = hintPointerUp;
    this.hintPopup = hintPopup;
    this.hintText = hintText;
    this.hintTextContainer = hintTextContainer;
    this.topPointerUpGuide = topPointerUpGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHintOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHintOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent; the layout
    // root is needed for bind and for getRoot().
    View root = inflater.inflate(R.layout.fragment_hint_overlay, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHintOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookups run in declaration order, and each one assigns id first so a failure can be
      // reported by name.
      id = R.id.bottom_button;
      PrimeButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.debug_h_line;
      // Fetched as a plain View, so any view type with this id is accepted.
      View debugHLine = ViewBindings.findChildViewById(rootView, id);
      if (debugHLine == null) {
        break missingId;
      }

      id = R.id.debug_v_line;
      View debugVLine = ViewBindings.findChildViewById(rootView, id);
      if (debugVLine == null) {
        break missingId;
      }

      id = R.id.highlight_background;
      // The same early-exit pattern applies to every remaining lookup: a null result breaks out
      // with id still naming that view.
      HintHighlightWithBackground highlightBackground = ViewBindings.findChildViewById(rootView, id);
      if (highlightBackground == null) {
        break missingId;
      }

      id = R.id.hint_body_text;
      TextView hintBodyText = ViewBindings.findChildViewById(rootView, id);
      if (hintBodyText == null) {
        break missingId;
      }

      id = R.id.hint_image;
      ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.hint_pointer_down;
      ImageView hintPointerDown = ViewBindings.findChildViewById(rootView, id);
      if (hintPointerDown == null) {
        break missingId;
      }

      id = R.id.hint_pointer_up;
      ImageView hintPointerUp = ViewBindings.findChildViewById(rootView, id);
      if (hintPointerUp == null) {
        break missingId;
      }

      id = R.id.hint_popup;
      // If the popup cannot be found, the text, text container and guideline after it are not
      // searched at all.
      ConstraintLayout hintPopup = ViewBindings.findChildViewById(rootView, id);
      if (hintPopup == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hint_text_container;
      LinearLayout hintTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintTextContainer == null) {
        break missingId;
      }

      id = R.id.top_pointer_up_guide;
      // Last of the twelve lookups; passing it means every required view exists under the root.
      Guideline topPointerUpGuide = ViewBindings.findChildViewById(rootView, id);
      if (topPointerUpGuide == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here even when every child exists.
      return new FragmentHintOverlayBinding((FrameLayout) rootView, bottomButton, debugHLine,
          debugVLine, highlightBackground, hintBodyText, hintImage, hintPointerDown, hintPointerUp,
          hintPopup, hintText, hintTextContainer, topPointerUpGuide);
    }
    // For example, a layout without hint_image reaches this point with id set to hint_image, and
    // the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
