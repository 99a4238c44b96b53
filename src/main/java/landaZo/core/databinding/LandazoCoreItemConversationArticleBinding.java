/*
 * Binds a conversation-article layout: a LinearLayout root with two TextViews and an ImageView
 * found by id. Both inflate overloads pass the inflated root to bind. bind checks the three ids in
 * field order and either builds the binding or throws naming the first id it cannot find; for
 * example, a layout lacking both iv_article and tv_article reports iv_article.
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
 * Binding for R.layout.landazo_core_item_conversation_article, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemConversationArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpotName;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final TextView tvArticle;

  private LandazoCoreItemConversationArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpotName, @NonNull ImageView ivArticle, @NonNull TextView tvArticle) {
    this.rootView = rootView;
    this.tvSpotName = tvSpotName;
    this.ivArticle = ivArticle;
    this.tvArticle = tvArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemConversationArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemConversationArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_conversation_article, parent, false);
    // addView runs only after the layout is fully inflated, and it needs parent to be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemConversationArticleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.tv_spot_name;
      TextView tvSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotName == null) {
        break missingId;
      }

      id = R.id.iv_article;
      // Assigning to ImageView casts the looked-up view, so a different view class at iv_article
      // throws ClassCastException.
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemConversationArticleBinding((LinearLayout) rootView, tvSpotName,
          ivArticle, tvArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
