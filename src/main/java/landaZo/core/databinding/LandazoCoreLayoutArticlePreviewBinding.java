/*
 * Holds typed references to the article preview views: the spot-name text, two dividers, the
 * article text and the article image. bind checks the five ids in field order and stops at the
 * first absent one. If all are found, it passes them with the cast root to the private
 * constructor. The inflate overloads only build the tree and defer to bind.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_layout_article_preview, whose root must be a LinearLayout.
 */
public final class LandazoCoreLayoutArticlePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpotName;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final ImageView ivArticle;

  private LandazoCoreLayoutArticlePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpotName, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull TextView tvArticle, @NonNull ImageView ivArticle) {
    this.rootView = rootView;
    this.tvSpotName = tvSpotName;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.tvArticle = tvArticle;
    this.ivArticle = ivArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static LandazoCoreLayoutArticlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutArticlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the return value is the layout root for bind rather than the
    // parent. A requested attachment is done by the addView below.
    View root = inflater.inflate(R.layout.landazo_core_layout_article_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutArticlePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.tv_spot_name;
      TextView tvSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotName == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // Assigning to View can never throw ClassCastException, so for the two dividers only a
      // missing view can stop the bind.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      // This is the last lookup. Failing here means the four earlier views were all found, and the
      // message names iv_article.
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreLayoutArticlePreviewBinding((LinearLayout) rootView, tvSpotName,
          topDivider, bottomDivider, tvArticle, ivArticle);
    }
    // Only reached after a break; the id still holds the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
