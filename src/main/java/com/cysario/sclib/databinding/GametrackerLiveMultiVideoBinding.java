/*
 * Binds the views of the gametracker_live_multi_video layout, a live video entry with a close
 * control, thumbnail, title, live tag and station flag, to typed final fields. Both inflate
 * overloads lead to bind. bind resolves five children in a fixed order and then casts the root to
 * RelativeLayout before calling the private constructor. If a child is missing, bind throws a
 * NullPointerException naming that child's ID, so a returned binding always has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class GametrackerLiveMultiVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gametrackerLiveMultiVideoClose;

  @NonNull
  public final TextView gametrackerLiveMultiVideoLiveTag;

  @NonNull
  public final PercentageCropImageView gametrackerLiveMultiVideoThumbnail;

  @NonNull
  public final TextView gametrackerLiveMultiVideoTitle;

  @NonNull
  public final TextView gametrackerMultiVideoLiveStationFlag;

  private GametrackerLiveMultiVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout gametrackerLiveMultiVideoClose,
      @NonNull TextView gametrackerLiveMultiVideoLiveTag,
      @NonNull PercentageCropImageView gametrackerLiveMultiVideoThumbnail,
      @NonNull TextView gametrackerLiveMultiVideoTitle,
      @NonNull TextView gametrackerMultiVideoLiveStationFlag) {
    this.rootView = rootView;
    this.gametrackerLiveMultiVideoClose = gametrackerLiveMultiVideoClose;
    this.gametrackerLiveMultiVideoLiveTag = gametrackerLiveMultiVideoLiveTag;
    this.gametrackerLiveMultiVideoThumbnail = gametrackerLiveMultiVideoThumbnail;
    this.gametrackerLiveMultiVideoTitle = gametrackerLiveMultiVideoTitle;
    this.gametrackerMultiVideoLiveStationFlag = gametrackerMultiVideoLiveStationFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerLiveMultiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the entry stays detached and its root layout_ attributes take
    // effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerLiveMultiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the explicit addView below is the only place
    // the view joins parent.
    View root = inflater.inflate(R.layout.gametracker_live_multi_video, parent, false);
    // parent must be non-null whenever this flag is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerLiveMultiVideoBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, a break leaves it naming the absent view. For
    // example, if close and live tag are found but gametracker_live_multi_video_thumbnail is not,
    // title and station flag are skipped and the thumbnail ID is reported.
    int id;
    missingId: {
      id = R.id.gametracker_live_multi_video_close;
      // The close control must be a FrameLayout in this layout, because that is the declared type
      // of the field it is stored in.
      FrameLayout gametrackerLiveMultiVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveMultiVideoClose == null) {
        break missingId;
      }

      id = R.id.gametracker_live_multi_video_live_tag;
      TextView gametrackerLiveMultiVideoLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveMultiVideoLiveTag == null) {
        break missingId;
      }

      id = R.id.gametracker_live_multi_video_thumbnail;
      PercentageCropImageView gametrackerLiveMultiVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveMultiVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.gametracker_live_multi_video_title;
      TextView gametrackerLiveMultiVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerLiveMultiVideoTitle == null) {
        break missingId;
      }

      id = R.id.gametracker_multi_video_live_station_flag;
      TextView gametrackerMultiVideoLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerMultiVideoLiveStationFlag == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a RelativeLayout.
      return new GametrackerLiveMultiVideoBinding((RelativeLayout) rootView,
          gametrackerLiveMultiVideoClose, gametrackerLiveMultiVideoLiveTag,
          gametrackerLiveMultiVideoThumbnail, gametrackerLiveMultiVideoTitle,
          gametrackerMultiVideoLiveStationFlag);
    }
    // getResourceName converts the failed ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
