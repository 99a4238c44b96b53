/*
 * Binds the arena tweets layout, a LinearLayout root holding an ad view, a fragment container and
 * a swipe-refresh layout, to three public final fields. The inflate overloads inflate the layout
 * detached, optionally add it to parent, and then call bind, which checks the three ids in order
 * and throws if any is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentArenaTweetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView arenaTweetsAdview;

  @NonNull
  public final FragmentContainerView arenaTweetsContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentArenaTweetsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView arenaTweetsAdview,
      @NonNull FragmentContainerView arenaTweetsContainer,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.arenaTweetsAdview = arenaTweetsAdview;
    this.arenaTweetsContainer = arenaTweetsContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the layout root, not parent, because bind casts that view to
    // LinearLayout; a root of another class fails with ClassCastException only after all three
    // lookups pass.
    View root = inflater.inflate(R.layout.fragment_arena_tweets, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaTweetsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; after a break it names the view that returned null, e.g.
    // R.id.refresh_layout when only the refresh layout is absent.
    missingId: {
      id = R.id.arena_tweets_adview;
      SportsAdView arenaTweetsAdview = ViewBindings.findChildViewById(rootView, id);
      if (arenaTweetsAdview == null) {
        break missingId;
      }

      id = R.id.arena_tweets_container;
      FragmentContainerView arenaTweetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaTweetsContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentArenaTweetsBinding((LinearLayout) rootView, arenaTweetsAdview,
          arenaTweetsContainer, refreshLayout);
    }
    // The exception message is the fixed prefix joined with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
