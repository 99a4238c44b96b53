/*
 * Gives typed access to four child views of the tweet_item_square_video layout: duration and
 * time_date texts, a duration_container LinearLayout and a thumbnail image. inflate builds the
 * tree and passes its root to bind. bind resolves the ids in a fixed order, then either returns a
 * binding holding all four views or throws naming the first id that is missing. Callers read the
 * views through the public fields and getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TweetItemSquareVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeDate;

  private TweetItemSquareVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull LinearLayout durationContainer, @NonNull ImageView thumbnail,
      @NonNull TextView timeDate) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationContainer = durationContainer;
    this.thumbnail = thumbnail;
    this.timeDate = timeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent. Attaching is
    // then done here only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tweet_item_square_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetItemSquareVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed. For
    // example, if duration and duration_container are found but thumbnail is not, id is
    // R.id.thumbnail when the block exits.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_container;
      LinearLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time_date;
      TextView timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      // Reached only once all four lookups have returned non-null views.
      return new TweetItemSquareVideoBinding((ConstraintLayout) rootView, duration,
          durationContainer, thumbnail, timeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
