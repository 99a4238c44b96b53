/*
 * Gives typed access to the tweet_item_video layout through the same four view ids that
 * TweetItemSquareVideoBinding uses: duration, duration_container, thumbnail and time_date. inflate
 * builds the tree and passes the root to bind. bind returns a binding only when every id resolves;
 * otherwise it throws with the name of the first one missing. The root must be a ConstraintLayout,
 * since bind casts it.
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

public final class TweetItemVideoBinding implements ViewBinding {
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

  private TweetItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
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
  public static TweetItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tweet_item_video, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    // inflate(inflater) avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetItemVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_container;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than yielding null.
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

      return new TweetItemVideoBinding((ConstraintLayout) rootView, duration, durationContainer,
          thumbnail, timeDate);
    }
    // getResourceName gives the id's full package:id/name form, so the message names the layout
    // id, such as ...:id/time_date, rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
