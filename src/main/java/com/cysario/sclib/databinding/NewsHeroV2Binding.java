/*
 * Binds a hero card layout made of eleven child views plus its ConstraintLayout root, exposing
 * each as a typed public field. The inflate overloads inflate the layout and hand its root to
 * bind, and bind can also be called on an existing view. bind checks the eleven children in a
 * fixed order, from author through title, and throws on the first one it cannot find, naming that
 * ID. The root is exposed twice, through getRoot() and as newsHeroV2Root, and both refer to the
 * same object.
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

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsHeroV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heroAuthor;

  @NonNull
  public final TextView heroDuration;

  /**
   * findChildViewById takes its return type from this declaration, so a view of another class
   * under hero_image makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PercentageCropImageView heroImage;

  @NonNull
  public final TextView heroLeagueDot;

  @NonNull
  public final TextView heroLiveTag;

  @NonNull
  public final ImageView heroTeamLeagueLogo;

  @NonNull
  public final TextView heroTeamLeagueName;

  @NonNull
  public final TextView heroTime;

  @NonNull
  public final LinearLayout heroTimeContainer;

  @NonNull
  public final TextView heroTimeDot;

  @NonNull
  public final TextView heroTitle;

  /**
   * This is the same object as rootView. It is filled from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout newsHeroV2Root;

  private NewsHeroV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView heroAuthor,
      @NonNull TextView heroDuration, @NonNull PercentageCropImageView heroImage,
      @NonNull TextView heroLeagueDot, @NonNull TextView heroLiveTag,
      @NonNull ImageView heroTeamLeagueLogo, @NonNull TextView heroTeamLeagueName,
      @NonNull TextView heroTime, @NonNull LinearLayout heroTimeContainer,
      @NonNull TextView heroTimeDot, @NonNull TextView heroTitle,
      @NonNull ConstraintLayout newsHeroV2Root) {
    this.rootView = rootView;
    this.heroAuthor = heroAuthor;
    this.heroDuration = heroDuration;
    this.heroImage = heroImage;
    this.heroLeagueDot = heroLeagueDot;
    this.heroLiveTag = heroLiveTag;
    this.heroTeamLeagueLogo = heroTeamLeagueLogo;
    this.heroTeamLeagueName = heroTeamLeagueName;
    this.heroTime = heroTime;
    this.heroTimeContainer = heroTimeContainer;
    this.heroTimeDot = heroTimeDot;
    this.heroTitle = heroTitle;
    this.newsHeroV2Root = newsHeroV2Root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeroV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the root gets layout params built from parent even
    // though it is only added by hand below.
    View root = inflater.inflate(R.layout.news_hero_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeroV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The order of the checks decides which ID is reported when several views are missing. If both
    // hero_live_tag and hero_title are absent, the break happens at hero_live_tag, the later
    // lookups are skipped, and only that name appears in the message.
    missingId: {
      id = R.id.hero_author;
      TextView heroAuthor = ViewBindings.findChildViewById(rootView, id);
      if (heroAuthor == null) {
        break missingId;
      }

      id = R.id.hero_duration;
      TextView heroDuration = ViewBindings.findChildViewById(rootView, id);
      if (heroDuration == null) {
        break missingId;
      }

      id = R.id.hero_image;
      // A view under this ID that is not a PercentageCropImageView fails the implicit cast on this
      // assignment, before the null check runs.
      PercentageCropImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.hero_league_dot;
      TextView heroLeagueDot = ViewBindings.findChildViewById(rootView, id);
      if (heroLeagueDot == null) {
        break missingId;
      }

      id = R.id.hero_live_tag;
      TextView heroLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (heroLiveTag == null) {
        break missingId;
      }

      id = R.id.hero_team_league_logo;
      ImageView heroTeamLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamLeagueLogo == null) {
        break missingId;
      }

      id = R.id.hero_team_league_name;
      TextView heroTeamLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamLeagueName == null) {
        break missingId;
      }

      id = R.id.hero_time;
      TextView heroTime = ViewBindings.findChildViewById(rootView, id);
      if (heroTime == null) {
        break missingId;
      }

      id = R.id.hero_time_container;
      LinearLayout heroTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroTimeContainer == null) {
        break missingId;
      }

      id = R.id.hero_time_dot;
      TextView heroTimeDot = ViewBindings.findChildViewById(rootView, id);
      if (heroTimeDot == null) {
        break missingId;
      }

      id = R.id.hero_title;
      TextView heroTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroTitle == null) {
        break missingId;
      }

      // The root is reused as newsHeroV2Root with no lookup. findChildViewById only searches the
      // root's children and their descendants, so it could not return the root itself.
      ConstraintLayout newsHeroV2Root = (ConstraintLayout) rootView;

      // The first and last arguments are the same cast root, so rootView and newsHeroV2Root always
      // match. A root that is not a ConstraintLayout throws ClassCastException at the cast above.
      return new NewsHeroV2Binding((ConstraintLayout) rootView, heroAuthor, heroDuration, heroImage,
          heroLeagueDot, heroLiveTag, heroTeamLeagueLogo, heroTeamLeagueName, heroTime,
          heroTimeContainer, heroTimeDot, heroTitle, newsHeroV2Root);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
