/*
 * Binds the my_team_news_headline_item layout: a LinearLayout root with a TextView and a
 * PercentageCropImageView under it. Inflation goes through bind, which looks up the two children
 * by id and throws if either is missing. The root itself is also stored as myTeamNewsHeadlineView,
 * so that field and getRoot refer to the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class MyTeamNewsHeadlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myTeamNewsHeadlineText;

  @NonNull
  public final PercentageCropImageView myTeamNewsHeadlineThumbnail;

  @NonNull
  public final LinearLayout myTeamNewsHeadlineView;

  private MyTeamNewsHeadlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myTeamNewsHeadlineText,
      @NonNull PercentageCropImageView myTeamNewsHeadlineThumbnail,
      @NonNull LinearLayout myTeamNewsHeadlineView) {
    this.rootView = rootView;
    this.myTeamNewsHeadlineText = myTeamNewsHeadlineText;
    this.myTeamNewsHeadlineThumbnail = myTeamNewsHeadlineThumbnail;
    this.myTeamNewsHeadlineView = myTeamNewsHeadlineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamNewsHeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamNewsHeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView below attaches when asked, and
    // fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.my_team_news_headline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamNewsHeadlineItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // This id and the next are read from the com.handmark.sportcaster.R class, while the layout
      // comes from the R class imported at the top.
      id = com.handmark.sportcaster.R.id.my_team_news_headline_text;
      TextView myTeamNewsHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (myTeamNewsHeadlineText == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.my_team_news_headline_thumbnail;
      PercentageCropImageView myTeamNewsHeadlineThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (myTeamNewsHeadlineThumbnail == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so the root is reused directly instead of being
      // searched for.
      LinearLayout myTeamNewsHeadlineView = (LinearLayout) rootView;

      return new MyTeamNewsHeadlineItemBinding((LinearLayout) rootView, myTeamNewsHeadlineText,
          myTeamNewsHeadlineThumbnail, myTeamNewsHeadlineView);
    }
    // Runs only after a break, naming whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
