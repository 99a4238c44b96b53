/*
 * Binds the tweet_load_more layout: a LinearLayout root holding six required children, namely an
 * image and a progress bar on each side, a RelativeLayout and a TextView. inflate builds the tree
 * and may attach it to a parent, then calls bind. bind looks up each child by ID and builds the
 * binding only when all six are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TweetLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RelativeLayout layout;

  /**
   * progressLeft and progressRight are separate ProgressBar children, stored alongside imageLeft
   * and imageRight under their own IDs.
   */
  @NonNull
  public final ProgressBar progressLeft;

  @NonNull
  public final ProgressBar progressRight;

  @NonNull
  public final TextView text;

  private TweetLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull RelativeLayout layout,
      @NonNull ProgressBar progressLeft, @NonNull ProgressBar progressRight,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layout = layout;
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params but never lets the inflater attach the view, so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.tweet_load_more, parent, false);
    // A true attachToParent with a null parent fails on addView before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetLoadMoreBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so the error path can report which view was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the return inside the block
    // is reached only when all six views exist.
    missingId: {
      // Lookup order sets which ID is reported: if both image_left and text were missing,
      // image_left is named because it is checked first.
      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_left;
      ProgressBar progressLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressLeft == null) {
        break missingId;
      }

      id = R.id.progress_right;
      ProgressBar progressRight = ViewBindings.findChildViewById(rootView, id);
      if (progressRight == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only here, after the child lookups. A non-LinearLayout root therefore
      // surfaces as ClassCastException, not as a missing-ID error.
      return new TweetLoadMoreBinding((LinearLayout) rootView, imageLeft, imageRight, layout,
          progressLeft, progressRight, text);
    }
    // getResourceName gives the "package:type/name" form of the ID. It throws
    // Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
