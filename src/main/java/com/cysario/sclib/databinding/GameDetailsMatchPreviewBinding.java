/*
 * Binds the views of the game_details_match_preview layout, a title, a description and a
 * background view under a ConstraintLayout root. Both inflate methods inflate the layout without
 * attaching it, add it to the parent only when asked, and then call bind. bind finds the three
 * children in a fixed order, stops at the first that is missing and throws with that id's resource
 * name, so a returned binding always has all fields set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsMatchPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleDescription;

  @NonNull
  public final TextView articleTitle;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View background;

  private GameDetailsMatchPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleDescription, @NonNull TextView articleTitle,
      @NonNull View background) {
    this.rootView = rootView;
    this.articleDescription = articleDescription;
    this.articleTitle = articleTitle;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsMatchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMatchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the returned root is the layout's own top
    // view.
    View root = inflater.inflate(R.layout.game_details_match_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsMatchPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run title after description and background last, so if both text views are missing
    // the error names article_description.
    missingId: {
      id = R.id.article_description;
      TextView articleDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleDescription == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, and it throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new GameDetailsMatchPreviewBinding((ConstraintLayout) rootView, articleDescription,
          articleTitle, background);
    }
    // getResourceName turns the failing numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
