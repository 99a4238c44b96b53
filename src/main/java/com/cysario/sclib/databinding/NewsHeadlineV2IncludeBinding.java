/*
 * Binds the news_headline_v2_include layout, a ConstraintLayout root with ten required children,
 * to typed public fields. The inflate overloads create the view, attach it if asked, and pass it
 * to bind, and bind also works on a view inflated elsewhere. bind looks up each child by id in a
 * fixed order and stops at the first one not found. It then throws with that id's resource name,
 * so a built instance never holds a null field.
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

import com.cydevia.widget.CircleImageView;
import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsHeadlineV2IncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView headlineAgeAndAuthor;

  @NonNull
  public final PercentageCropImageView headlineImage;

  @NonNull
  public final ConstraintLayout headlineImagesContainer;

  @NonNull
  public final ImageView headlineTeamLogo;

  @NonNull
  public final LinearLayout headlineTeamLogoContainer;

  @NonNull
  public final TextView headlineTeamName;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final TextView liveTag;

  /**
   * Refers to the same object as rootView, because bind fills it with a cast of the root and not a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout newsHeadlineV2Root;

  @NonNull
  public final CircleImageView playerImage;

  private NewsHeadlineV2IncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationText, @NonNull TextView headlineAgeAndAuthor,
      @NonNull PercentageCropImageView headlineImage,
      @NonNull ConstraintLayout headlineImagesContainer, @NonNull ImageView headlineTeamLogo,
      @NonNull LinearLayout headlineTeamLogoContainer, @NonNull TextView headlineTeamName,
      @NonNull TextView headlineTitle, @NonNull TextView liveTag,
      @NonNull ConstraintLayout newsHeadlineV2Root, @NonNull CircleImageView playerImage) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.headlineAgeAndAuthor = headlineAgeAndAuthor;
    this.headlineImage = headlineImage;
    this.headlineImagesContainer = headlineImagesContainer;
    this.headlineTeamLogo = headlineTeamLogo;
    this.headlineTeamLogoContainer = headlineTeamLogoContainer;
    this.headlineTeamName = headlineTeamName;
    this.headlineTitle = headlineTitle;
    this.liveTag = liveTag;
    this.newsHeadlineV2Root = newsHeadlineV2Root;
    this.playerImage = playerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeadlineV2IncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeadlineV2IncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added with addView when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.news_headline_v2_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeadlineV2IncludeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view. For
    // example, a missing headline_image leaves id at R.id.headline_image and drops the two views
    // already found.
    missingId: {
      id = R.id.duration_text;
      // findChildViewById searches below rootView and its result is cast to the local's type, so a
      // child with the right id but another class throws ClassCastException instead of the
      // missing-view error.
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.headline_age_and_author;
      TextView headlineAgeAndAuthor = ViewBindings.findChildViewById(rootView, id);
      if (headlineAgeAndAuthor == null) {
        break missingId;
      }

      id = R.id.headline_image;
      PercentageCropImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }

      id = R.id.headline_images_container;
      ConstraintLayout headlineImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineImagesContainer == null) {
        break missingId;
      }

      id = R.id.headline_team_logo;
      ImageView headlineTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (headlineTeamLogo == null) {
        break missingId;
      }

      id = R.id.headline_team_logo_container;
      LinearLayout headlineTeamLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineTeamLogoContainer == null) {
        break missingId;
      }

      id = R.id.headline_team_name;
      TextView headlineTeamName = ViewBindings.findChildViewById(rootView, id);
      if (headlineTeamName == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.live_tag;
      TextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      // This cast sits between lookups and cannot break out, so a root that is not a
      // ConstraintLayout throws ClassCastException before player_image is checked.
      ConstraintLayout newsHeadlineV2Root = (ConstraintLayout) rootView;

      id = R.id.player_image;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is cast again, giving the same
      // object as newsHeadlineV2Root.
      return new NewsHeadlineV2IncludeBinding((ConstraintLayout) rootView, durationText,
          headlineAgeAndAuthor, headlineImage, headlineImagesContainer, headlineTeamLogo,
          headlineTeamLogoContainer, headlineTeamName, headlineTitle, liveTag, newsHeadlineV2Root,
          playerImage);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any binding object exists, so no partly bound instance can
    // escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
