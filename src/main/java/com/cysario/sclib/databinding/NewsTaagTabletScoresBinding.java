/*
 * Wraps the news_taag_tablet_scores layout, whose root is a FrameLayout holding one RecyclerView
 * that bind finds by id. Both inflate overloads funnel into bind. bind throws with the id's
 * resource name if the recycler is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewsTaagTabletScoresBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView newsTaagTabletScoresRecycler;

  private NewsTaagTabletScoresBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView newsTaagTabletScoresRecycler) {
    this.rootView = rootView;
    this.newsTaagTabletScoresRecycler = newsTaagTabletScoresRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagTabletScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagTabletScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params fit that parent. The view is
    // attached by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.news_taag_tablet_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagTabletScoresBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.news_taag_tablet_scores_recycler;
      // The generic lookup casts to RecyclerView on assignment. A view of another class under this
      // id throws ClassCastException instead of the missing-view error.
      RecyclerView newsTaagTabletScoresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagTabletScoresRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and any other root class fails this cast.
      return new NewsTaagTabletScoresBinding((FrameLayout) rootView, newsTaagTabletScoresRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
