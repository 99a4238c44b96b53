/*
 * Binds the fragment_tweets_v2 layout, whose FrameLayout root holds a recycler view and an
 * included empty-message section. bind looks up both by id and wraps the included section in its
 * own EmptyMessageWithRefreshBinding. Callers then reach that section's views through a nested
 * holder.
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

public final class FragmentTweetsV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyMessageWithRefreshBinding emptyMessageInclude;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  private FragmentTweetsV2Binding(@NonNull FrameLayout rootView,
      @NonNull EmptyMessageWithRefreshBinding emptyMessageInclude,
      @NonNull RecyclerView tweetsRecyclerView) {
    this.rootView = rootView;
    this.emptyMessageInclude = emptyMessageInclude;
    this.tweetsRecyclerView = tweetsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTweetsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTweetsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tweets_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTweetsV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_message_include;
      // Found as a plain View because it is the root of an included layout; its inner views are
      // resolved by the nested binding rather than here.
      View emptyMessageInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageInclude == null) {
        break missingId;
      }
      // The nested binding is built before the recycler view is checked, so it runs even when the
      // later lookup fails and the method throws.
      EmptyMessageWithRefreshBinding binding_emptyMessageInclude = EmptyMessageWithRefreshBinding.bind(emptyMessageInclude);

      id = R.id.tweets_recycler_view;
      RecyclerView tweetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tweetsRecyclerView == null) {
        break missingId;
      }

      return new FragmentTweetsV2Binding((FrameLayout) rootView, binding_emptyMessageInclude,
          tweetsRecyclerView);
    }
    // id holds whichever of the two lookups broke out, so the message names either
    // empty_message_include or tweets_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
