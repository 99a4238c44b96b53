/*
 * Binds the activity_video_player layout, a RelativeLayout root with a FragmentContainerView and a
 * VideoSpinner below it, to typed fields. The inflate overloads end in bind, which finds both
 * children by id, builds the binding only if both exist, and otherwise throws, naming the missing
 * id. getRoot hands back the RelativeLayout so that an activity can install it as its content.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView videoActivityFragmentContainer;

  @NonNull
  public final VideoSpinner videoPlayerActivityLoading;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView videoActivityFragmentContainer,
      @NonNull VideoSpinner videoPlayerActivityLoading) {
    this.rootView = rootView;
    this.videoActivityFragmentContainer = videoActivityFragmentContainer;
    this.videoPlayerActivityLoading = videoPlayerActivityLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the break target can turn a failed lookup into an error
    // message naming that view.
    missingId: {
      id = R.id.video_activity_fragment_container;
      FragmentContainerView videoActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityFragmentContainer == null) {
        break missingId;
      }

      // This lookup runs only after the fragment container was found, so when both views are
      // absent only the fragment container is reported.
      id = R.id.video_player_activity_loading;
      VideoSpinner videoPlayerActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerActivityLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView,
          videoActivityFragmentContainer, videoPlayerActivityLoading);
    }
    // getResourceName gives the full package:type/name form of the id, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
