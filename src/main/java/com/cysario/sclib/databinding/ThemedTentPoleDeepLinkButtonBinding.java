/*
 * Wraps the themed_tent_pole_deep_link_button layout, whose root is a HorizontalScrollView holding
 * a LinearLayout container and three PrimeButton views. inflate creates the view tree and hands
 * its root to bind. bind finds each required child by ID and builds the binding, or throws naming
 * the first child it cannot find. The scroll view is exposed twice, as getRoot() and as
 * themedTentPoleButtonScroll, and both refer to the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ThemedTentPoleDeepLinkButtonBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout themedTentPoleButtonContainer;

  @NonNull
  public final PrimeButton themedTentPoleButtonOne;

  @NonNull
  public final HorizontalScrollView themedTentPoleButtonScroll;

  @NonNull
  public final PrimeButton themedTentPoleButtonTwo;

  @NonNull
  public final PrimeButton themedTentPoleButton;

  private ThemedTentPoleDeepLinkButtonBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout themedTentPoleButtonContainer,
      @NonNull PrimeButton themedTentPoleButtonOne,
      @NonNull HorizontalScrollView themedTentPoleButtonScroll,
      @NonNull PrimeButton themedTentPoleButtonTwo,
      @NonNull PrimeButton themedTentPoleButton) {
    this.rootView = rootView;
    this.themedTentPoleButtonContainer = themedTentPoleButtonContainer;
    this.themedTentPoleButtonOne = themedTentPoleButtonOne;
    this.themedTentPoleButtonScroll = themedTentPoleButtonScroll;
    this.themedTentPoleButtonTwo = themedTentPoleButtonTwo;
    this.themedTentPoleButton = themedTentPoleButton;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedTentPoleDeepLinkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedTentPoleDeepLinkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only builds the layout parameters. Adding the view to
    // parent happens next, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.themed_tent_pole_deep_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedTentPoleDeepLinkButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each failure breaks out with id still set. For example, if
    // both button_one and button_two are absent, the exception names themed_tent_pole_button_one.
    missingId: {
      id = R.id.themed_tent_pole_button_container;
      LinearLayout themedTentPoleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleButtonContainer == null) {
        break missingId;
      }

      id = R.id.themed_tent_pole_button_one;
      PrimeButton themedTentPoleButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleButtonOne == null) {
        break missingId;
      }

      // No lookup happens here because the scroll view is the layout root itself.
      // ViewBindings.findChildViewById searches only the views beneath rootView, so the root is
      // cast directly, and this step never breaks out of the block.
      HorizontalScrollView themedTentPoleButtonScroll = (HorizontalScrollView) rootView;

      id = R.id.themed_tent_pole_button_two;
      PrimeButton themedTentPoleButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleButtonTwo == null) {
        break missingId;
      }

      id = R.id.themed_tent_pole_button;
      PrimeButton themedTentPoleButton = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleButton == null) {
        break missingId;
      }

      return new ThemedTentPoleDeepLinkButtonBinding((HorizontalScrollView) rootView,
          themedTentPoleButtonContainer, themedTentPoleButtonOne, themedTentPoleButtonScroll,
          themedTentPoleButtonTwo, themedTentPoleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
