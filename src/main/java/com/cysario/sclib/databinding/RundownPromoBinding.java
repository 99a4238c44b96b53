/*
 * Binds the rundown_promo layout, whose root is a ConstraintLayout that must contain a
 * RecyclerView below it. The inflate overloads pass the inflated root to bind. bind returns a
 * binding or throws NullPointerException naming the missing recycler id. getRoot() and
 * rundownPromoRoot are the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RundownPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rundownPromoRoot;

  @NonNull
  public final RecyclerView rundownPromoTeamsRecycler;

  private RundownPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rundownPromoRoot,
      @NonNull RecyclerView rundownPromoTeamsRecycler) {
    this.rootView = rootView;
    this.rundownPromoRoot = rundownPromoRoot;
    this.rundownPromoTeamsRecycler = rundownPromoTeamsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RundownPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RundownPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rundown_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RundownPromoBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
    // with ClassCastException before the recycler is searched for.
    ConstraintLayout rundownPromoRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The only required child. If it is missing, control leaves the block with id still set to
      // it, and the message below names it.
      id = R.id.rundown_promo_teams_recycler;
      RecyclerView rundownPromoTeamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rundownPromoTeamsRecycler == null) {
        break missingId;
      }

      return new RundownPromoBinding((ConstraintLayout) rootView, rundownPromoRoot,
          rundownPromoTeamsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
