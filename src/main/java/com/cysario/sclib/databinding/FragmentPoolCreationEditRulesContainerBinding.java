/*
 * Binds the fragment_pool_creation_edit_rules_container layout, whose root is a ConstraintLayout,
 * to six required child views, among them a PrimeButton, an AppBarLayout, a MaterialToolbar and a
 * FragmentContainerView. inflate creates the views without attaching and passes the root to bind.
 * bind looks each child up by id and only then calls the private constructor. The first absent id
 * stops bind with a NullPointerException that names it, so no binding is ever returned with a null
 * field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPoolCreationEditRulesContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton bracketPoolCreateBtn;

  @NonNull
  public final FrameLayout poolButtonContainer;

  @NonNull
  public final AppBarLayout poolCreationAppBarLayout;

  /**
   * A FragmentContainerView, so a fragment can be hosted in it by this view's id.
   */
  @NonNull
  public final FragmentContainerView poolCreationEditRulesContainer;

  @NonNull
  public final TextView poolCreationTitle;

  @NonNull
  public final MaterialToolbar poolCreationToolbar;

  /**
   * Private: only bind calls it, after every lookup has returned non-null.
   */
  private FragmentPoolCreationEditRulesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton bracketPoolCreateBtn, @NonNull FrameLayout poolButtonContainer,
      @NonNull AppBarLayout poolCreationAppBarLayout,
      @NonNull FragmentContainerView poolCreationEditRulesContainer,
      @NonNull TextView poolCreationTitle, @NonNull MaterialToolbar poolCreationToolbar) {
    this.rootView = rootView;
    this.bracketPoolCreateBtn = bracketPoolCreateBtn;
    this.poolButtonContainer = poolButtonContainer;
    this.poolCreationAppBarLayout = poolCreationAppBarLayout;
    this.poolCreationEditRulesContainer = poolCreationEditRulesContainer;
    this.poolCreationTitle = poolCreationTitle;
    this.poolCreationToolbar = poolCreationToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolCreationEditRulesContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolCreationEditRulesContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent. A
    // true attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pool_creation_edit_rules_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolCreationEditRulesContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in a fixed order, button first and toolbar last. When several views are
      // missing, only the earliest one in this order appears in the error.
      id = R.id.bracket_pool_create_btn;
      PrimeButton bracketPoolCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (bracketPoolCreateBtn == null) {
        break missingId;
      }

      id = R.id.pool_button_container;
      FrameLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolButtonContainer == null) {
        break missingId;
      }

      id = R.id.pool_creation_app_bar_layout;
      AppBarLayout poolCreationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.pool_creation_edit_rules_container;
      FragmentContainerView poolCreationEditRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationEditRulesContainer == null) {
        break missingId;
      }

      id = R.id.pool_creation_title;
      TextView poolCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationTitle == null) {
        break missingId;
      }

      id = R.id.pool_creation_toolbar;
      MaterialToolbar poolCreationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationToolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A missing view is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new FragmentPoolCreationEditRulesContainerBinding((ConstraintLayout) rootView,
          bracketPoolCreateBtn, poolButtonContainer, poolCreationAppBarLayout,
          poolCreationEditRulesContainer, poolCreationTitle, poolCreationToolbar);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
