/*
 * Gives typed access to the preview article blurb layout, a LinearLayout with a title TextView and
 * a content TextView. Instances come only from inflate or bind. bind checks preview_blurb_content,
 * then preview_blurb_title, and returns a binding only when both are found; otherwise it throws
 * naming the first id that was missing.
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

import com.cysario.sclib.R;

public final class GameDetailsPreviewArticleBlurbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewBlurbContent;

  @NonNull
  public final TextView previewBlurbTitle;

  private GameDetailsPreviewArticleBlurbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView previewBlurbContent, @NonNull TextView previewBlurbTitle) {
    this.rootView = rootView;
    this.previewBlurbContent = previewBlurbContent;
    this.previewBlurbTitle = previewBlurbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsPreviewArticleBlurbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsPreviewArticleBlurbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers passing attachToParent as true must also pass a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.game_details_preview_article_blurb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsPreviewArticleBlurbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Content is checked before title, so a layout lacking both reports preview_blurb_content.
      id = R.id.preview_blurb_content;
      TextView previewBlurbContent = ViewBindings.findChildViewById(rootView, id);
      if (previewBlurbContent == null) {
        break missingId;
      }

      id = R.id.preview_blurb_title;
      TextView previewBlurbTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewBlurbTitle == null) {
        break missingId;
      }

      return new GameDetailsPreviewArticleBlurbBinding((LinearLayout) rootView, previewBlurbContent,
          previewBlurbTitle);
    }
    // The id that failed is still stored in id, and getResourceName resolves it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
