/*
 * Binds a layout whose CoordinatorLayout root holds one FragmentContainerView, found by id.
 * inflate builds the tree and calls bind, which throws with the container's resource name if it is
 * absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentBracketsAutofillInterstitialDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView: the root is also exposed as a public field, obtained by cast
   * rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout autofillInterstitialAppRoot;

  @NonNull
  public final FragmentContainerView autofillInterstitialFragmentContainer;

  private FragmentBracketsAutofillInterstitialDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout autofillInterstitialAppRoot,
      @NonNull FragmentContainerView autofillInterstitialFragmentContainer) {
    this.rootView = rootView;
    this.autofillInterstitialAppRoot = autofillInterstitialAppRoot;
    this.autofillInterstitialFragmentContainer = autofillInterstitialFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsAutofillInterstitialDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsAutofillInterstitialDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only uses parent to build LayoutParams. Attaching happens below so that bind receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_brackets_autofill_interstitial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsAutofillInterstitialDialogBinding bind(@NonNull View rootView) {
    // Taken by cast, because findChildViewById only searches below rootView and would never return
    // the root itself. A root that is not a CoordinatorLayout throws ClassCastException here.
    CoordinatorLayout autofillInterstitialAppRoot = (CoordinatorLayout) rootView;

    int id = R.id.autofill_interstitial_fragment_container;
    FragmentContainerView autofillInterstitialFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup no labeled block is needed, so the missing-id error is thrown inline
    // with the same message form.
    if (autofillInterstitialFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentBracketsAutofillInterstitialDialogBinding((CoordinatorLayout) rootView,
        autofillInterstitialAppRoot, autofillInterstitialFragmentContainer);
  }
}
