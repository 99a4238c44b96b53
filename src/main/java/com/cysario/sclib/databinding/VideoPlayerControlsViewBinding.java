/*
 * Holds typed references to the views of the video_player_controls_view layout. Either inflate
 * overload creates the layout and hands its root to bind. bind finds seven required child views by
 * id in a fixed order and stops at the first one that is absent. Only after every lookup succeeds
 * is the root cast to RelativeLayout and the private constructor called, so a binding never holds
 * a null view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class VideoPlayerControlsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSeekBar videoPlayerControlAdSeekbar;

  @NonNull
  public final TextView videoPlayerControlDurationEnd;

  @NonNull
  public final TextView videoPlayerControlDurationHiphen;

  @NonNull
  public final TextView videoPlayerControlDurationStart;

  @NonNull
  public final ImageView videoPlayerControlResize;

  @NonNull
  public final AppCompatSeekBar videoPlayerControlSeekbar;

  @NonNull
  public final RelativeLayout videoPlayerLabelsRow;

  /**
   * Only bind calls this, after every lookup has returned a non-null view. Parameter order must
   * match the argument order in bind, because several parameters share a type.
   */
  private VideoPlayerControlsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar videoPlayerControlAdSeekbar,
      @NonNull TextView videoPlayerControlDurationEnd,
      @NonNull TextView videoPlayerControlDurationHiphen,
      @NonNull TextView videoPlayerControlDurationStart, @NonNull ImageView videoPlayerControlResize,
      @NonNull AppCompatSeekBar videoPlayerControlSeekbar,
      @NonNull RelativeLayout videoPlayerLabelsRow) {
    this.rootView = rootView;
    this.videoPlayerControlAdSeekbar = videoPlayerControlAdSeekbar;
    this.videoPlayerControlDurationEnd = videoPlayerControlDurationEnd;
    this.videoPlayerControlDurationHiphen = videoPlayerControlDurationHiphen;
    this.videoPlayerControlDurationStart = videoPlayerControlDurationStart;
    this.videoPlayerControlResize = videoPlayerControlResize;
    this.videoPlayerControlSeekbar = videoPlayerControlSeekbar;
    this.videoPlayerLabelsRow = videoPlayerLabelsRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params from XML are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps root as the layout's own root rather than parent, while
    // parent still supplies layout params. When attachToParent is true the root is added by hand
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.video_player_controls_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerControlsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and lands on the error path with id
    // still holding the lookup that failed. For example, if the resize image is absent, id equals
    // R.id.video_player_control_resize at the break.
    missingId: {
      id = R.id.video_player_control_ad_seekbar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the id.
      AppCompatSeekBar videoPlayerControlAdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlAdSeekbar == null) {
        break missingId;
      }

      id = R.id.video_player_control_duration_end;
      TextView videoPlayerControlDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlDurationEnd == null) {
        break missingId;
      }

      id = R.id.video_player_control_duration_hiphen;
      TextView videoPlayerControlDurationHiphen = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlDurationHiphen == null) {
        break missingId;
      }

      id = R.id.video_player_control_duration_start;
      TextView videoPlayerControlDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlDurationStart == null) {
        break missingId;
      }

      id = R.id.video_player_control_resize;
      ImageView videoPlayerControlResize = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlResize == null) {
        break missingId;
      }

      id = R.id.video_player_control_seekbar;
      AppCompatSeekBar videoPlayerControlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlSeekbar == null) {
        break missingId;
      }

      id = R.id.video_player_labels_row;
      RelativeLayout videoPlayerLabelsRow = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLabelsRow == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a missing child is reported before
      // a root of the wrong type, which would throw ClassCastException.
      return new VideoPlayerControlsViewBinding((RelativeLayout) rootView,
          videoPlayerControlAdSeekbar, videoPlayerControlDurationEnd,
          videoPlayerControlDurationHiphen, videoPlayerControlDurationStart,
          videoPlayerControlResize, videoPlayerControlSeekbar, videoPlayerLabelsRow);
    }
    // Converts the numeric id to its full resource name so the exception message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
