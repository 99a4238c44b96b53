/*
 * View binding for watch_channel_video: bind finds four child views under a ConstraintLayout root
 * and keeps them as final fields. These are the favourite icon, the duration text, the thumbnail
 * and the title. Each lookup stores its id first, and the labeled block is left at the first
 * missing view, so the exception names exactly that id. The child ids come from a different
 * package's R class than the layout inflated below.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class WatchChannelVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView watchChannelFav;

  @NonNull
  public final TextView watchChannelVideoDuration;

  @NonNull
  public final PercentageCropImageView watchChannelVideoThumbnail;

  @NonNull
  public final TextView watchChannelVideoTitle;

  private WatchChannelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView watchChannelFav, @NonNull TextView watchChannelVideoDuration,
      @NonNull PercentageCropImageView watchChannelVideoThumbnail,
      @NonNull TextView watchChannelVideoTitle) {
    this.rootView = rootView;
    this.watchChannelFav = watchChannelFav;
    this.watchChannelVideoDuration = watchChannelVideoDuration;
    this.watchChannelVideoThumbnail = watchChannelVideoThumbnail;
    this.watchChannelVideoTitle = watchChannelVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchChannelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchChannelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the root is added to parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.watch_channel_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchChannelVideoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, with id
    // still holding the view that was not found.
    missingId: {
      id = com.handmark.sportcaster.R.id.watch_channel_fav;
      ImageView watchChannelFav = rootView.findViewById(id);
      if (watchChannelFav == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.watch_channel_video_duration;
      TextView watchChannelVideoDuration = rootView.findViewById(id);
      if (watchChannelVideoDuration == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.watch_channel_video_thumbnail;
      // findViewById's generic result is cast on assignment, so a view of another class under this
      // id throws ClassCastException.
      PercentageCropImageView watchChannelVideoThumbnail = rootView.findViewById(id);
      if (watchChannelVideoThumbnail == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.watch_channel_video_title;
      TextView watchChannelVideoTitle = rootView.findViewById(id);
      if (watchChannelVideoTitle == null) {
        break missingId;
      }

      return new WatchChannelVideoBinding((ConstraintLayout) rootView, watchChannelFav,
          watchChannelVideoDuration, watchChannelVideoThumbnail, watchChannelVideoTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
