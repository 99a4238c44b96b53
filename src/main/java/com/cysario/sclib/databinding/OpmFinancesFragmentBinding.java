/*
 * Wraps an inflated opm_finances_fragment layout so callers reach its content layout, no-results
 * text, progress bar and RecyclerView through final fields instead of repeated view lookups. Both
 * inflate overloads funnel into bind, which looks up each required child under the root and throws
 * if one is absent. A binding therefore exists only when every field is filled. After construction
 * it just hands back the references it captured.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmFinancesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final RelativeLayout opmFinancesFragment;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private OpmFinancesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView noResultsText,
      @NonNull RelativeLayout opmFinancesFragment, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noResultsText = noResultsText;
    this.opmFinancesFragment = opmFinancesFragment;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmFinancesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the new root layout params that suit that parent. Actual
   * attaching is left to attachToParent, and when that flag is true, parent must be non-null.
   */
  @NonNull
  public static OpmFinancesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opm_finances_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmFinancesFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the ID that was not found. Example: if content_layout is found but no_results_text
    // is not, the break fires with id set to no_results_text. Progress and recycler_view are then
    // never searched, and the message names no_results_text.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast. Because this follows the first two
      // lookups, a missing content_layout is reported before a root of the wrong type would raise
      // ClassCastException.
      RelativeLayout opmFinancesFragment = (RelativeLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new OpmFinancesFragmentBinding((RelativeLayout) rootView, contentLayout, noResultsText,
          opmFinancesFragment, progress, recyclerView);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
