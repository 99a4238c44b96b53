/*
 * Binds a ConstraintLayout-rooted promo section, exposing a header TextView and a RecyclerView.
 * Both inflate paths end in bind, which looks the two children up in a fixed order, header first,
 * and builds the binding only when both are found. A missing child stops the search at once, so
 * the error names the first absent id even if both are gone.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchRundownPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView watchRundownHeader;

  @NonNull
  public final RecyclerView watchRundownPromoRecycler;

  private WatchRundownPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView watchRundownHeader, @NonNull RecyclerView watchRundownPromoRecycler) {
    this.rootView = rootView;
    this.watchRundownHeader = watchRundownHeader;
    this.watchRundownPromoRecycler = watchRundownPromoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchRundownPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchRundownPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only contributes layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.watch_rundown_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchRundownPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.watch_rundown_header;
      TextView watchRundownHeader = ViewBindings.findChildViewById(rootView, id);
      if (watchRundownHeader == null) {
        break missingId;
      }

      // Reached only after the header was found; reassigning id here is what lets the error path
      // report the recycler rather than the header.
      id = R.id.watch_rundown_promo_recycler;
      RecyclerView watchRundownPromoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (watchRundownPromoRecycler == null) {
        break missingId;
      }

      return new WatchRundownPromoBinding((ConstraintLayout) rootView, watchRundownHeader,
          watchRundownPromoRecycler);
    }
    // Runs only after a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
