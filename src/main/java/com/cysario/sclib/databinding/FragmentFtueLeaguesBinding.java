/*
 * Binds fragment_ftue_leagues as typed public fields: a CoordinatorLayout root with an app bar,
 * toolbar and title, a header container, a RecyclerView, a bottom ConstraintLayout, and three
 * PrimeButton views. The inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, and pass the root to bind. bind looks up nine views by ID in a fixed order. It
 * stops at the first absent one and throws, naming it; otherwise it builds the binding with every
 * field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentFtueLeaguesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final PrimeButton next;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is not looked up: bind sets it to the root view itself, so root and getRoot()
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final PrimeButton saveButton;

  @NonNull
  public final PrimeButton stickWithThisOrder;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentFtueLeaguesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottomContainer,
      @NonNull LinearLayout headerContainer, @NonNull PrimeButton next,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout root,
      @NonNull PrimeButton saveButton, @NonNull PrimeButton stickWithThisOrder,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.headerContainer = headerContainer;
    this.next = next;
    this.recyclerView = recyclerView;
    this.root = root;
    this.saveButton = saveButton;
    this.stickWithThisOrder = stickWithThisOrder;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueLeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueLeaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ftue_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueLeaguesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so when several views are absent the message names the
      // earliest. For example, with both next and toolbar absent, it names next.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.next;
      PrimeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No ID is assigned here, so id still holds recycler_view's value. That is harmless because
      // this step cannot break to the missingId block. A root that is not a CoordinatorLayout
      // throws ClassCastException instead.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.save_button;
      PrimeButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stick_with_this_order;
      PrimeButton stickWithThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (stickWithThisOrder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as root.
      return new FragmentFtueLeaguesBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomContainer, headerContainer, next, recyclerView, root, saveButton,
          stickWithThisOrder, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
