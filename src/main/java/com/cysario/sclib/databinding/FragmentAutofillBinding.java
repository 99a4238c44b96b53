/*
 * Binds the autofill layout, whose LinearLayout root contains an app bar with a toolbar, a
 * recycler view and a button inside a frame container. bind finds five children by id in
 * declaration order, takes autofillRoot from the root itself, and constructs the holder only when
 * every lookup succeeded, so the public fields are never null on a returned instance. Inflating
 * always goes through bind, with attaching to parent done afterwards by addView.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentAutofillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout autofillAppbar;

  @NonNull
  public final PrimeButton autofillButton;

  @NonNull
  public final FrameLayout autofillButtonContainer;

  @NonNull
  public final RecyclerView autofillRecyclerView;

  /**
   * Refers to the same LinearLayout as rootView; bind fills it by casting the root, not by
   * searching for an id.
   */
  @NonNull
  public final LinearLayout autofillRoot;

  @NonNull
  public final MaterialToolbar autofillToolbar;

  private FragmentAutofillBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout autofillAppbar, @NonNull PrimeButton autofillButton,
      @NonNull FrameLayout autofillButtonContainer, @NonNull RecyclerView autofillRecyclerView,
      @NonNull LinearLayout autofillRoot, @NonNull MaterialToolbar autofillToolbar) {
    this.rootView = rootView;
    this.autofillAppbar = autofillAppbar;
    this.autofillButton = autofillButton;
    this.autofillButtonContainer = autofillButtonContainer;
    this.autofillRecyclerView = autofillRecyclerView;
    this.autofillRoot = autofillRoot;
    this.autofillToolbar = autofillToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutofillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutofillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root so bind can cast it; parent still
    // shapes its layout params when given.
    View root = inflater.inflate(R.layout.fragment_autofill, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true ends in
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutofillBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction; id then names the lookup that found nothing,
    // for example R.id.autofill_button when the button is absent but the app bar exists.
    missingId: {
      id = R.id.autofill_appbar;
      AppBarLayout autofillAppbar = ViewBindings.findChildViewById(rootView, id);
      if (autofillAppbar == null) {
        break missingId;
      }

      id = R.id.autofill_button;
      PrimeButton autofillButton = ViewBindings.findChildViewById(rootView, id);
      if (autofillButton == null) {
        break missingId;
      }

      id = R.id.autofill_button_container;
      FrameLayout autofillButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (autofillButtonContainer == null) {
        break missingId;
      }

      id = R.id.autofill_recycler_view;
      RecyclerView autofillRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (autofillRecyclerView == null) {
        break missingId;
      }

      // Cast without a null check, so this step can only fail with ClassCastException, never by
      // breaking out.
      LinearLayout autofillRoot = (LinearLayout) rootView;

      id = R.id.autofill_toolbar;
      MaterialToolbar autofillToolbar = ViewBindings.findChildViewById(rootView, id);
      if (autofillToolbar == null) {
        break missingId;
      }

      return new FragmentAutofillBinding((LinearLayout) rootView, autofillAppbar, autofillButton,
          autofillButtonContainer, autofillRecyclerView, autofillRoot, autofillToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
