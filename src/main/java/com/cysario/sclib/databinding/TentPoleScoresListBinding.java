/*
 * Inflates the tent_pole_scores_list layout, whose root is itself a RecyclerView, or wraps an
 * existing one, and exposes that RecyclerView. Both inflate overloads pass the root to bind. bind
 * does no id lookup: the root view and the public tentPoleScoresRecycler field are the same
 * object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TentPoleScoresListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tentPoleScoresRecycler;

  private TentPoleScoresListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tentPoleScoresRecycler) {
    this.rootView = rootView;
    this.tentPoleScoresRecycler = tentPoleScoresRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleScoresListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleScoresListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the root whether or not it was
    // attached; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.tent_pole_scores_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleScoresListBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message, before either cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The recycler field is the root itself, so getRoot() and tentPoleScoresRecycler return the
    // same view; a root that is not a RecyclerView throws ClassCastException.
    RecyclerView tentPoleScoresRecycler = (RecyclerView) rootView;

    return new TentPoleScoresListBinding((RecyclerView) rootView, tentPoleScoresRecycler);
  }
}
