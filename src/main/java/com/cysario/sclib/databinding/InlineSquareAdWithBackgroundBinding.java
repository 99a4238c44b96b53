/*
 * Binds the inline_square_ad_with_background layout to a holder with a background view, the root
 * RelativeLayout exposed as inlineAdMainContainer, and a FrameLayout container. Either inflate
 * overload builds the tree and calls bind. bind finds the two children by ID and then either
 * returns the holder or throws naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class InlineSquareAdWithBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View inlineAdBackground;

  /**
   * The same object as rootView: bind assigns the cast root here and does not search for a child.
   */
  @NonNull
  public final RelativeLayout inlineAdMainContainer;

  @NonNull
  public final FrameLayout inlineAdViewContainer;

  private InlineSquareAdWithBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull View inlineAdBackground, @NonNull RelativeLayout inlineAdMainContainer,
      @NonNull FrameLayout inlineAdViewContainer) {
    this.rootView = rootView;
    this.inlineAdBackground = inlineAdBackground;
    this.inlineAdMainContainer = inlineAdMainContainer;
    this.inlineAdViewContainer = inlineAdViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineSquareAdWithBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineSquareAdWithBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root layout params; attaching, if requested, happens in the
    // branch below.
    View root = inflater.inflate(R.layout.inline_square_ad_with_background, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineSquareAdWithBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Both child IDs in this method come from a different R class than R.layout, so the layout's
      // views must use exactly those ID values.
      id = com.handmark.sportcaster.R.id.inline_ad_background;
      View inlineAdBackground = rootView.findViewById(id);
      if (inlineAdBackground == null) {
        break missingId;
      }

      // The cast happens after the background lookup. A non-RelativeLayout root that lacks the
      // background view therefore gets the missing-view error rather than ClassCastException.
      RelativeLayout inlineAdMainContainer = (RelativeLayout) rootView;

      id = com.handmark.sportcaster.R.id.inline_ad_view_container;
      FrameLayout inlineAdViewContainer = rootView.findViewById(id);
      if (inlineAdViewContainer == null) {
        break missingId;
      }

      return new InlineSquareAdWithBackgroundBinding((RelativeLayout) rootView, inlineAdBackground,
          inlineAdMainContainer, inlineAdViewContainer);
    }
    // For example, if only inline_ad_view_container is missing, id still holds that ID, and the
    // message ends in the form package:id/inline_ad_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
