/*
 * Wraps a RelativeLayout-rooted list layout and exposes its single RecyclerView. Both inflate
 * paths go through bind, which finds the RecyclerView among the root's descendants and casts the
 * root. If the id is absent, bind throws a NullPointerException naming the missing resource
 * instead of returning a partial binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchPromoVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView watchPromoVideosRecyclerView;

  private WatchPromoVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView watchPromoVideosRecyclerView) {
    this.rootView = rootView;
    this.watchPromoVideosRecyclerView = watchPromoVideosRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchPromoVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchPromoVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_promo_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchPromoVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break jumps to the error path below with id still holding the lookup
    // that failed; the only normal exit is the return.
    missingId: {
      id = R.id.watch_promo_videos_recycler_view;
      RecyclerView watchPromoVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (watchPromoVideosRecyclerView == null) {
        break missingId;
      }

      return new WatchPromoVideoListBinding((RelativeLayout) rootView,
          watchPromoVideosRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
