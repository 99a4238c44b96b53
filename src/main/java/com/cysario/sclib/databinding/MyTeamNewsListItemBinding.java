/*
 * Binds the my_team_news_list_item layout: a LinearLayout root holding one RecyclerView. The
 * inflate overloads pass the new tree to bind, which finds the RecyclerView by id or throws
 * NullPointerException naming it; the holder then exposes the root and that RecyclerView.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MyTeamNewsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myTeamNewsListRecyclerView;

  private MyTeamNewsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myTeamNewsListRecyclerView) {
    this.rootView = rootView;
    this.myTeamNewsListRecyclerView = myTeamNewsListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent for layout params only; attaching is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_team_news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamNewsListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The id is taken from the com.handmark.sportcaster.R class, not the imported R used for the
      // layout.
      id = com.handmark.sportcaster.R.id.my_team_news_list_recycler_view;
      RecyclerView myTeamNewsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myTeamNewsListRecyclerView == null) {
        break missingId;
      }

      return new MyTeamNewsListItemBinding((LinearLayout) rootView, myTeamNewsListRecyclerView);
    }
    // Reached only when the lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
