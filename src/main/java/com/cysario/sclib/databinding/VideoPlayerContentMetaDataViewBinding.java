/*
 * Binds the video_player_content_meta_data_view layout. It exposes a ConstraintLayout root with a
 * PrimeButton, three text views (title, handle and following label), a logo image, a FrameLayout
 * and a LinearLayout. inflate builds the tree without attaching it during inflation, then bind
 * resolves the seven children by ID in declaration order. bind throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding always has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class VideoPlayerContentMetaDataViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is bound by its exact class. If the layout uses a different class under this ID, the
   * lookup assignment throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final PrimeButton metadataFollowTeamCta;

  @NonNull
  public final TextView metadataFollowingLabel;

  @NonNull
  public final TextView metadataHandle;

  @NonNull
  public final ImageView metadataLogo;

  @NonNull
  public final FrameLayout metadataSecondRowContainer;

  @NonNull
  public final LinearLayout metadataTextContainer;

  @NonNull
  public final TextView metadataTitle;

  /**
   * The constructor is private; instances come only from bind, after all seven lookups have
   * succeeded.
   */
  private VideoPlayerContentMetaDataViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton metadataFollowTeamCta, @NonNull TextView metadataFollowingLabel,
      @NonNull TextView metadataHandle, @NonNull ImageView metadataLogo,
      @NonNull FrameLayout metadataSecondRowContainer,
      @NonNull LinearLayout metadataTextContainer, @NonNull TextView metadataTitle) {
    this.rootView = rootView;
    this.metadataFollowTeamCta = metadataFollowTeamCta;
    this.metadataFollowingLabel = metadataFollowingLabel;
    this.metadataHandle = metadataHandle;
    this.metadataLogo = metadataLogo;
    this.metadataSecondRowContainer = metadataSecondRowContainer;
    this.metadataTextContainer = metadataTextContainer;
    this.metadataTitle = metadataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerContentMetaDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes unresolved, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerContentMetaDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not the parent. bind needs
    // that root to search its children.
    View root = inflater.inflate(R.layout.video_player_content_meta_data_view, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerContentMetaDataViewBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup's ID. After a break it therefore identifies the
    // failed view for the message.
    int id;
    missingId: {
      id = R.id.metadata_follow_team_cta;
      // findChildViewById looks only below rootView, so a root that carried this ID itself would
      // not match.
      PrimeButton metadataFollowTeamCta = ViewBindings.findChildViewById(rootView, id);
      if (metadataFollowTeamCta == null) {
        break missingId;
      }

      id = R.id.metadata_following_label;
      TextView metadataFollowingLabel = ViewBindings.findChildViewById(rootView, id);
      if (metadataFollowingLabel == null) {
        break missingId;
      }

      id = R.id.metadata_handle;
      TextView metadataHandle = ViewBindings.findChildViewById(rootView, id);
      if (metadataHandle == null) {
        break missingId;
      }

      id = R.id.metadata_logo;
      ImageView metadataLogo = ViewBindings.findChildViewById(rootView, id);
      if (metadataLogo == null) {
        break missingId;
      }

      id = R.id.metadata_second_row_container;
      FrameLayout metadataSecondRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataSecondRowContainer == null) {
        break missingId;
      }

      id = R.id.metadata_text_container;
      LinearLayout metadataTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataTextContainer == null) {
        break missingId;
      }

      id = R.id.metadata_title;
      TextView metadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (metadataTitle == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root. It runs only after every child has been found,
      // so a wrong root type surfaces as ClassCastException here.
      return new VideoPlayerContentMetaDataViewBinding((ConstraintLayout) rootView,
          metadataFollowTeamCta, metadataFollowingLabel, metadataHandle, metadataLogo,
          metadataSecondRowContainer, metadataTextContainer, metadataTitle);
    }
    // Example: if metadata_logo is absent, the first three lookups succeed and the message ends in
    // ":id/metadata_logo". getResourceName builds it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
