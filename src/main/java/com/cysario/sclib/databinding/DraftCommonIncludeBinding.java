/*
 * Binds the views of draft_common_include, a layout that is inflated straight into a container
 * supplied by the caller instead of getting a root of its own. inflate adds the layout's views to
 * that parent and then binds the parent itself. getRoot therefore returns the caller's container.
 * bind looks up the five children in order and throws, naming the first missing ID, if any is
 * absent.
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

public final class DraftCommonIncludeBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because it is whichever container the views were placed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final ImageView draftLeagueLogo;

  @NonNull
  public final TextView draftWithYear;

  @NonNull
  public final Guideline midLine;

  /**
   * A plain View; nothing beyond its existence is required by bind.
   */
  @NonNull
  public final View topColorBar;

  private DraftCommonIncludeBinding(@NonNull View rootView, @NonNull TextView backgroundText,
      @NonNull ImageView draftLeagueLogo, @NonNull TextView draftWithYear,
      @NonNull Guideline midLine, @NonNull View topColorBar) {
    this.rootView = rootView;
    this.backgroundText = backgroundText;
    this.draftLeagueLogo = draftLeagueLogo;
    this.draftWithYear = draftWithYear;
    this.midLine = midLine;
    this.topColorBar = topColorBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only factory that takes no existing view, and it needs a parent. The two-argument inflate
   * attaches the inflated views to parent, after which bind runs on parent.
   */
  @NonNull
  public static DraftCommonIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the views are placed and the root given to bind, so null is rejected at
    // once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.draft_common_include, parent);
    return bind(parent);
  }

  /**
   * No cast is applied, so any view whose subtree holds the five IDs is accepted.
   */
  @NonNull
  public static DraftCommonIncludeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break reports the view that failed. For example, with
    // background_text present but draft_league_logo missing, the message names draft_league_logo.
    missingId: {
      id = R.id.background_text;
      TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.draft_league_logo;
      ImageView draftLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (draftLeagueLogo == null) {
        break missingId;
      }

      id = R.id.draft_with_year;
      TextView draftWithYear = ViewBindings.findChildViewById(rootView, id);
      if (draftWithYear == null) {
        break missingId;
      }

      id = R.id.mid_line;
      Guideline midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.top_color_bar;
      View topColorBar = ViewBindings.findChildViewById(rootView, id);
      if (topColorBar == null) {
        break missingId;
      }

      // rootView is passed unchanged, so getRoot returns the container given to inflate or bind.
      return new DraftCommonIncludeBinding(rootView, backgroundText, draftLeagueLogo, draftWithYear,
          midLine, topColorBar);
    }
    // The numeric ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
