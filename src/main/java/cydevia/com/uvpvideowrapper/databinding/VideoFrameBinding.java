/*
 * Inflates video_frame straight into a given parent and looks up three required child views in it:
 * the ad container, the subtitle view and the video surface, keeping them as final fields. inflate
 * hands the parent, not a new layout root, to bind, so getRoot returns that parent. bind throws
 * NullPointerException naming the first view, in lookup order, that it cannot find.
 */
package cydevia.com.uvpvideowrapper.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.AdContainer;
import cydevia.com.uvpvideowrapper.R;

/**
 * Binding for video_frame: the ad container, the video surface and the subtitles of a
 * SportsVideoView, which inflates the layout into itself.
 */
public final class VideoFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdContainer adContainer;

  @NonNull
  public final SubtitleView subtitles;

  @NonNull
  public final SurfaceView surfaceView;

  private VideoFrameBinding(@NonNull View rootView, @NonNull AdContainer adContainer,
      @NonNull SubtitleView subtitles, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.subtitles = subtitles;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFrameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent, so there is no separate root
    // to return, and the parent itself is bound.
    inflater.inflate(R.layout.video_frame, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the message names it; for
    // example, with the ad container present but subtitles absent, id is R.id.subtitles.
    missingId: {
      id = R.id.ad_container;
      AdContainer adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.subtitles;
      SubtitleView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new VideoFrameBinding(rootView, adContainer, subtitles, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
