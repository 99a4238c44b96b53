/*
 * Binds the inline ad layout, whose root is a HorizontalScrollingAdRelativeLayout. It exposes a
 * background view, the FrameLayout that holds the ad view, and the root a second time as the main
 * container. inflate builds the root unattached, optionally adds it to a parent, and bind locates
 * the two children, throwing with the missing id's name when one is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.common.ads.HorizontalScrollingAdRelativeLayout;
import com.cysario.sclib.R;

public final class InlineAdWithBackgroundBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollingAdRelativeLayout rootView;

  @NonNull
  public final View inlineAdBackground;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final HorizontalScrollingAdRelativeLayout inlineAdMainContainer;

  @NonNull
  public final FrameLayout inlineAdViewContainer;

  private InlineAdWithBackgroundBinding(
      @NonNull HorizontalScrollingAdRelativeLayout rootView, @NonNull View inlineAdBackground,
      @NonNull HorizontalScrollingAdRelativeLayout inlineAdMainContainer,
      @NonNull FrameLayout inlineAdViewContainer) {
    this.rootView = rootView;
    this.inlineAdBackground = inlineAdBackground;
    this.inlineAdMainContainer = inlineAdMainContainer;
    this.inlineAdViewContainer = inlineAdViewContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollingAdRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdWithBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineAdWithBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. addView attaches it on request and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.inline_ad_with_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAdWithBackgroundBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.inline_ad_background;
      View inlineAdBackground = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdBackground == null) {
        break missingId;
      }

      // The root serves as the main container without a lookup, because the child search excludes
      // the root. This cast sits between the two lookups. If the background is present but the
      // root has another class, ClassCastException is thrown before the container is checked. If
      // the background is missing, the missing-id error comes first.
      HorizontalScrollingAdRelativeLayout inlineAdMainContainer = (HorizontalScrollingAdRelativeLayout) rootView;

      id = R.id.inline_ad_view_container;
      FrameLayout inlineAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdViewContainer == null) {
        break missingId;
      }

      // Reached only when both children were found; the root is cast again for the rootView field.
      return new InlineAdWithBackgroundBinding((HorizontalScrollingAdRelativeLayout) rootView,
          inlineAdBackground, inlineAdMainContainer, inlineAdViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
