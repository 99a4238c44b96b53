/*
 * Binds the fragment_arena_knockout_bracket_container layout, a LinearLayout holding an ad view
 * and a fragment container. inflate creates the view and passes it to bind. bind requires both
 * children and reports the first one it cannot find by its resource name. getRoot returns the root
 * cast to LinearLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentArenaKnockoutBracketContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView adview;

  @NonNull
  public final FragmentContainerView container;

  private FragmentArenaKnockoutBracketContainerBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView adview, @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.adview = adview;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaKnockoutBracketContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaKnockoutBracketContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root itself reaches bind. It is added to the parent
    // afterwards only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arena_knockout_bracket_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaKnockoutBracketContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks to the error path below, carrying the ID it was looking for in id.
    missingId: {
      // The ad view is checked first, so a layout missing both children reports adview.
      id = R.id.adview;
      SportsAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentArenaKnockoutBracketContainerBinding((LinearLayout) rootView, adview,
          container);
    }
    // id holds whichever of the two IDs failed, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
