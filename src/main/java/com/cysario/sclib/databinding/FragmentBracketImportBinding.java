/*
 * Binds the fragment_bracket_import layout, whose ConstraintLayout root holds an app bar and
 * toolbar, a RecyclerView, a ProgressBar, a LinearLayout, a FrameLayout and a PrimeButton. inflate
 * creates the tree and always delegates to bind. bind resolves seven children by ID in a fixed
 * order, stops at the first one missing and throws, naming it. On success every reference is set,
 * and the root is exposed both through getRoot and as importRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentBracketImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout importAppbar;

  @NonNull
  public final PrimeButton importBtn;

  @NonNull
  public final FrameLayout importBtnContainer;

  @NonNull
  public final RecyclerView importRecyclerView;

  @NonNull
  public final ConstraintLayout importRoot;

  @NonNull
  public final MaterialToolbar importToolbar;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout noEntriesContainer;

  private FragmentBracketImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout importAppbar, @NonNull PrimeButton importBtn,
      @NonNull FrameLayout importBtnContainer, @NonNull RecyclerView importRecyclerView,
      @NonNull ConstraintLayout importRoot, @NonNull MaterialToolbar importToolbar,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout noEntriesContainer) {
    this.rootView = rootView;
    this.importAppbar = importAppbar;
    this.importBtn = importBtn;
    this.importBtnContainer = importBtnContainer;
    this.importRecyclerView = importRecyclerView;
    this.importRoot = importRoot;
    this.importToolbar = importToolbar;
    this.loadingIndicator = loadingIndicator;
    this.noEntriesContainer = noEntriesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bracket_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketImportBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // Lookup order decides only which error is reported. If both import_btn and
      // loading_indicator are absent, id still holds import_btn when the break happens, so that is
      // the one named.
      id = R.id.import_appbar;
      AppBarLayout importAppbar = ViewBindings.findChildViewById(rootView, id);
      if (importAppbar == null) {
        break missingId;
      }

      id = R.id.import_btn;
      PrimeButton importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.import_btn_container;
      FrameLayout importBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (importBtnContainer == null) {
        break missingId;
      }

      id = R.id.import_recycler_view;
      RecyclerView importRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (importRecyclerView == null) {
        break missingId;
      }

      // The root stands in for importRoot instead of being searched for. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout importRoot = (ConstraintLayout) rootView;

      id = R.id.import_toolbar;
      MaterialToolbar importToolbar = ViewBindings.findChildViewById(rootView, id);
      if (importToolbar == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.no_entries_container;
      LinearLayout noEntriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesContainer == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned non-null views.
      return new FragmentBracketImportBinding((ConstraintLayout) rootView, importAppbar, importBtn,
          importBtnContainer, importRecyclerView, importRoot, importToolbar, loadingIndicator,
          noEntriesContainer);
    }
    // id holds the last ID assigned before the break, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
