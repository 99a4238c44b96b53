/*
 * Binds the photo_viewer_item layout, a RelativeLayout root holding a TextView, an ImageViewTouch
 * and a ProgressBar. inflate creates the views and passes the root to bind. bind checks the three
 * children in order and throws with the resource name of the first one missing. No public field
 * refers to the root; it is reachable only through getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanravex.ImageViewTouch;
import com.cysario.sclib.R;

public final class PhotoViewerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageViewTouch image;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Private; bind is the only caller and passes the cast root plus the three looked-up children.
   */
  private PhotoViewerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView caption,
      @NonNull ImageViewTouch image, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.caption = caption;
    this.image = image;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast happens only after all three lookups pass, so a
   * wrong root type still throws ClassCastException at the end.
   */
  @NonNull
  public static PhotoViewerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The lookup order caption, image, progressbar decides which ID is reported when several are
      // missing: if image and progressbar are both absent, the break at image reports image.
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.image;
      ImageViewTouch image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new PhotoViewerItemBinding((RelativeLayout) rootView, caption, image, progressbar);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
