/*
 * Binds the views of the video_player_pre_event_decorator_view layout into a parent the caller
 * supplies, and that parent serves as the binding's root. inflate adds the layout's views to the
 * parent and then runs bind on the parent. bind looks up five required children by id and fails on
 * the first one missing. There is no overload without a parent, so this binding always describes
 * views living inside an existing ViewGroup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class VideoPlayerPreEventDecoratorViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView videoPlayerPreEventDecoratorCountdown;

  @NonNull
  public final TextView videoPlayerPreEventDecoratorEventName;

  @NonNull
  public final ImageView videoPlayerPreEventDecoratorOverlay;

  private VideoPlayerPreEventDecoratorViewBinding(@NonNull View rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView videoPlayerPreEventDecoratorCountdown,
      @NonNull TextView videoPlayerPreEventDecoratorEventName,
      @NonNull ImageView videoPlayerPreEventDecoratorOverlay) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.videoPlayerPreEventDecoratorCountdown = videoPlayerPreEventDecoratorCountdown;
    this.videoPlayerPreEventDecoratorEventName = videoPlayerPreEventDecoratorEventName;
    this.videoPlayerPreEventDecoratorOverlay = videoPlayerPreEventDecoratorOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerPreEventDecoratorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a clear message before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the inflated views to parent and
    // returns parent, so bind is given parent. Each call adds another copy of the views.
    inflater.inflate(R.layout.video_player_pre_event_decorator_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerPreEventDecoratorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id holding the failed lookup. For example, a missing overlay image leaves id
    // at R.id.video_player_pre_event_decorator_overlay after four successful lookups.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.video_player_pre_event_decorator_countdown;
      TextView videoPlayerPreEventDecoratorCountdown = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPreEventDecoratorCountdown == null) {
        break missingId;
      }

      id = R.id.video_player_pre_event_decorator_event_name;
      TextView videoPlayerPreEventDecoratorEventName = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPreEventDecoratorEventName == null) {
        break missingId;
      }

      id = R.id.video_player_pre_event_decorator_overlay;
      ImageView videoPlayerPreEventDecoratorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPreEventDecoratorOverlay == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View containing the five children can be bound.
      return new VideoPlayerPreEventDecoratorViewBinding(rootView, guidelineEnd, guidelineStart,
          videoPlayerPreEventDecoratorCountdown, videoPlayerPreEventDecoratorEventName,
          videoPlayerPreEventDecoratorOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
