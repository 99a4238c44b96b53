/*
 * Binds the views of the pool show/hide layout, a LinearLayout root holding a list, a loading
 * indicator and a save area, to typed final fields. inflate inflates the layout and passes its
 * root to bind. bind finds each of the eight required views by ID in a fixed order and returns a
 * binding holding all of them. If any view is missing, it throws instead, naming the first missing
 * view's resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityHideshowPoolsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Unlike the other fields, it is not found by
   * ID; bind casts it from the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PrimeButton save;

  @NonNull
  public final FrameLayout savePanel;

  @NonNull
  public final AppBarLayout showHidePoolsAppbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ProgressBar saveProgress;

  /**
   * Private, so every instance comes through bind, which has already checked each view for null.
   */
  private ActivityHideshowPoolsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView recyclerView,
      @NonNull PrimeButton save, @NonNull FrameLayout savePanel,
      @NonNull AppBarLayout showHidePoolsAppbar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView saveText, @NonNull ProgressBar saveProgress) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.save = save;
    this.savePanel = savePanel;
    this.showHidePoolsAppbar = showHidePoolsAppbar;
    this.toolbar = toolbar;
    this.saveText = saveText;
    this.saveProgress = saveProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityHideshowPoolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and calls addView itself when asked, so bind always receives
   * the layout root. A true attachToParent needs a non-null parent, because addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityHideshowPoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hideshow_pools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the final cast throws ClassCastException. The
   * views are searched for beneath it.
   */
  @NonNull
  public static ActivityHideshowPoolsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path; reaching its return means all
    // eight views were found.
    missingId: {
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      PrimeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_panel;
      FrameLayout savePanel = ViewBindings.findChildViewById(rootView, id);
      if (savePanel == null) {
        break missingId;
      }

      id = R.id.show_hide_pools_appbar;
      AppBarLayout showHidePoolsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (showHidePoolsAppbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.save_progress;
      ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed.
      return new ActivityHideshowPoolsBinding((LinearLayout) rootView, loadingIndicator,
          recyclerView, save, savePanel, showHidePoolsAppbar, toolbar, saveText, saveProgress);
    }
    // Builds the message from the resource name of the missing ID. For example, a missing save
    // panel gives a message ending in id/save_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
