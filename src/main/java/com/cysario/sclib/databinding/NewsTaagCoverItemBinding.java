/*
 * Binds a cover item layout with a LinearLayout root, a PercentageCropImageView and two text
 * views, exposing them as typed fields. Both inflate overloads finish in bind, which also accepts
 * an already inflated view. bind checks cover_img, cover_meta and cover_title in that order and
 * throws on the first one missing, so a returned binding holds all three views.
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

public final class NewsTaagCoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PercentageCropImageView coverImg;

  @NonNull
  public final TextView coverMeta;

  @NonNull
  public final TextView coverTitle;

  private NewsTaagCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull PercentageCropImageView coverImg, @NonNull TextView coverMeta,
      @NonNull TextView coverTitle) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.coverMeta = coverMeta;
    this.coverTitle = coverTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the root gets layout params from parent but
    // is added only when attachToParent asks for it. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.news_taag_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagCoverItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // If cover_meta and cover_title are both absent, the break at cover_meta leaves id there, and
    // only cover_meta is named in the error.
    missingId: {
      id = R.id.cover_img;
      PercentageCropImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.cover_meta;
      TextView coverMeta = ViewBindings.findChildViewById(rootView, id);
      if (coverMeta == null) {
        break missingId;
      }

      id = R.id.cover_title;
      TextView coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      // The LinearLayout cast has no check, so a root of another class throws ClassCastException
      // instead of the missing-view error.
      return new NewsTaagCoverItemBinding((LinearLayout) rootView, coverImg, coverMeta, coverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
