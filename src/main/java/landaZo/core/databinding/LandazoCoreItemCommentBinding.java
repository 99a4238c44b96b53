/*
 * Binds one comment cell: user info, text, image, link preview, rating, moderation status, footer,
 * label, separators, reply decorations and a show/hide-replies control. inflate builds the tree
 * from R.layout.landazo_core_item_comment and calls bind, which casts the root to commentCellId
 * before anything else, then resolves fifteen children in field order. Nine of them are included
 * layouts, each found as a plain View and wrapped in its own nested binding; the other six are
 * used directly. Any missing child stops the search and raises an error naming that ID.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.CommentLabel;
import landaZo.core.view.socialreviews.RatingBarView;

/**
 * Holds seventeen references into a single inflated tree; rootView and commentCellId point to the
 * same view.
 */
public final class LandazoCoreItemCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; identical to commentCellId.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code id/comment_cell_id}
   */
  @NonNull
  public final ConstraintLayout commentCellId;

  /**
   * {@code id/featuredCommentBackground}
   */
  @NonNull
  public final View featuredCommentBackground;

  /**
   * {@code id/reply_leaf}
   */
  @NonNull
  public final ImageView replyLeaf;

  /**
   * {@code id/reply_lines}
   */
  @NonNull
  public final LandazoCoreItemCommentLinesBinding replyLines;

  /**
   * {@code id/landazo_core_comment_bottom_separator}
   */
  @NonNull
  public final View landazoCoreCommentBottomSeparator;

  /**
   * {@code id/landazo_core_comment_disabled_view}
   */
  @NonNull
  public final LandazoCoreDisabledOverlayBinding landazoCoreCommentDisabledView;

  /**
   * {@code id/landazo_core_comment_footer_info}
   */
  @NonNull
  public final LandazoCoreItemCommentFooterBinding landazoCoreCommentFooterInfo;

  /**
   * {@code id/landazo_core_comment_label}
   */
  @NonNull
  public final CommentLabel landazoCoreCommentLabel;

  /**
   * {@code id/landazo_core_comment_top_separator}
   */
  @NonNull
  public final View landazoCoreCommentTopSeparator;

  /**
   * {@code id/landazo_core_image_content_layout}
   */
  @NonNull
  public final LandazoCoreItemCommentImageBinding landazoCoreImageContentLayout;

  /**
   * {@code id/landazo_core_preview_link_content_layout}
   */
  @NonNull
  public final LandazoCoreItemPreviewLinkBinding landazoCorePreviewLinkContentLayout;

  /**
   * {@code id/landazo_core_rating_bar}
   */
  @NonNull
  public final RatingBarView landazoCoreRatingBar;

  /**
   * {@code id/landazo_core_status}
   */
  @NonNull
  public final LandazoCoreItemCommentModerationStatusBinding landazoCoreStatus;

  /**
   * {@code id/landazo_core_text_content}
   */
  @NonNull
  public final LandazoCoreItemCommentTextBinding landazoCoreTextContent;

  /**
   * {@code id/landazo_core_user_info}
   */
  @NonNull
  public final LandazoCoreItemCommentUserBinding landazoCoreUserInfo;

  /**
   * {@code id/landazo_view_more_replies}
   */
  @NonNull
  public final LandazoCoreLayoutShowHideRepliesBinding landazoViewMoreReplies;

  /**
   * Reached only from bind, after every child argument passed its null check, so every field is
   * non-null.
   */
  private LandazoCoreItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentCellId, @NonNull View featuredCommentBackground,
      @NonNull ImageView replyLeaf, @NonNull LandazoCoreItemCommentLinesBinding replyLines,
      @NonNull View landazoCoreCommentBottomSeparator,
      @NonNull LandazoCoreDisabledOverlayBinding landazoCoreCommentDisabledView,
      @NonNull LandazoCoreItemCommentFooterBinding landazoCoreCommentFooterInfo,
      @NonNull CommentLabel landazoCoreCommentLabel, @NonNull View landazoCoreCommentTopSeparator,
      @NonNull LandazoCoreItemCommentImageBinding landazoCoreImageContentLayout,
      @NonNull LandazoCoreItemPreviewLinkBinding landazoCorePreviewLinkContentLayout,
      @NonNull RatingBarView landazoCoreRatingBar,
      @NonNull LandazoCoreItemCommentModerationStatusBinding landazoCoreStatus,
      @NonNull LandazoCoreItemCommentTextBinding landazoCoreTextContent,
      @NonNull LandazoCoreItemCommentUserBinding landazoCoreUserInfo,
      @NonNull LandazoCoreLayoutShowHideRepliesBinding landazoViewMoreReplies) {
    this.rootView = rootView;
    this.commentCellId = commentCellId;
    this.featuredCommentBackground = featuredCommentBackground;
    this.replyLeaf = replyLeaf;
    this.replyLines = replyLines;
    this.landazoCoreCommentBottomSeparator = landazoCoreCommentBottomSeparator;
    this.landazoCoreCommentDisabledView = landazoCoreCommentDisabledView;
    this.landazoCoreCommentFooterInfo = landazoCoreCommentFooterInfo;
    this.landazoCoreCommentLabel = landazoCoreCommentLabel;
    this.landazoCoreCommentTopSeparator = landazoCoreCommentTopSeparator;
    this.landazoCoreImageContentLayout = landazoCoreImageContentLayout;
    this.landazoCorePreviewLinkContentLayout = landazoCorePreviewLinkContentLayout;
    this.landazoCoreRatingBar = landazoCoreRatingBar;
    this.landazoCoreStatus = landazoCoreStatus;
    this.landazoCoreTextContent = landazoCoreTextContent;
    this.landazoCoreUserInfo = landazoCoreUserInfo;
    this.landazoViewMoreReplies = landazoViewMoreReplies;
  }

  /**
   * Typed as ConstraintLayout, narrowing the View return of ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no layout parameters until
   * something adds it to a container.
   */
  @NonNull
  public static LandazoCoreItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater returns the layout root instead of parent and only borrows parent's
    // layout parameters; attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child lookup, never the missing-view error.
    ConstraintLayout commentCellId = (ConstraintLayout) rootView;

    int id;
    // Each step writes its ID to id before looking it up; break jumps past the return, leaving id
    // on the missing view for the message below.
    missingId: {
      id = R.id.featuredCommentBackground;
      // featuredCommentBackground is a plain View, so any view class satisfies this lookup; only
      // its presence is checked.
      View featuredCommentBackground = ViewBindings.findChildViewById(rootView, id);
      if (featuredCommentBackground == null) {
        break missingId;
      }

      id = R.id.reply_leaf;
      ImageView replyLeaf = ViewBindings.findChildViewById(rootView, id);
      if (replyLeaf == null) {
        break missingId;
      }

      id = R.id.reply_lines;
      // Included layouts are found as plain Views and wrapped by the nested binding's bind; that
      // bind runs before the next ID is checked, so binding order follows field order.
      View replyLines = ViewBindings.findChildViewById(rootView, id);
      if (replyLines == null) {
        break missingId;
      }
      LandazoCoreItemCommentLinesBinding binding_replyLines = LandazoCoreItemCommentLinesBinding.bind(replyLines);

      id = R.id.landazo_core_comment_bottom_separator;
      // Both separators are plain Views; the bottom one is checked before the top, so if both are
      // missing the bottom separator's ID is reported.
      View landazoCoreCommentBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentBottomSeparator == null) {
        break missingId;
      }

      id = R.id.landazo_core_comment_disabled_view;
      // The disabled overlay is an include too; the lookup finds it whatever its visibility, so
      // its binding is always built.
      View landazoCoreCommentDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentDisabledView == null) {
        break missingId;
      }
      LandazoCoreDisabledOverlayBinding binding_landazoCoreCommentDisabledView = LandazoCoreDisabledOverlayBinding.bind(landazoCoreCommentDisabledView);

      id = R.id.landazo_core_comment_footer_info;
      View landazoCoreCommentFooterInfo = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentFooterInfo == null) {
        break missingId;
      }
      LandazoCoreItemCommentFooterBinding binding_landazoCoreCommentFooterInfo = LandazoCoreItemCommentFooterBinding.bind(landazoCoreCommentFooterInfo);

      id = R.id.landazo_core_comment_label;
      // Typed lookups such as this CommentLabel cast at assignment; a view of another class under
      // this ID fails with ClassCastException rather than a null check.
      CommentLabel landazoCoreCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentLabel == null) {
        break missingId;
      }

      id = R.id.landazo_core_comment_top_separator;
      View landazoCoreCommentTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentTopSeparator == null) {
        break missingId;
      }

      id = R.id.landazo_core_image_content_layout;
      // The image and link-preview includes are both required, so every cell carries both subtrees
      // whichever content a comment shows.
      View landazoCoreImageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreImageContentLayout == null) {
        break missingId;
      }
      LandazoCoreItemCommentImageBinding binding_landazoCoreImageContentLayout = LandazoCoreItemCommentImageBinding.bind(landazoCoreImageContentLayout);

      id = R.id.landazo_core_preview_link_content_layout;
      View landazoCorePreviewLinkContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (landazoCorePreviewLinkContentLayout == null) {
        break missingId;
      }
      LandazoCoreItemPreviewLinkBinding binding_landazoCorePreviewLinkContentLayout = LandazoCoreItemPreviewLinkBinding.bind(landazoCorePreviewLinkContentLayout);

      id = R.id.landazo_core_rating_bar;
      // Same typed lookup for the rating bar: presence and class are both required.
      RatingBarView landazoCoreRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreRatingBar == null) {
        break missingId;
      }

      id = R.id.landazo_core_status;
      // Moderation status is another include; its nested binding is built before the text and user
      // includes are looked up.
      View landazoCoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreStatus == null) {
        break missingId;
      }
      LandazoCoreItemCommentModerationStatusBinding binding_landazoCoreStatus = LandazoCoreItemCommentModerationStatusBinding.bind(landazoCoreStatus);

      id = R.id.landazo_core_text_content;
      View landazoCoreTextContent = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextContent == null) {
        break missingId;
      }
      LandazoCoreItemCommentTextBinding binding_landazoCoreTextContent = LandazoCoreItemCommentTextBinding.bind(landazoCoreTextContent);

      id = R.id.landazo_core_user_info;
      View landazoCoreUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreUserInfo == null) {
        break missingId;
      }
      LandazoCoreItemCommentUserBinding binding_landazoCoreUserInfo = LandazoCoreItemCommentUserBinding.bind(landazoCoreUserInfo);

      // Last check: the show/hide-replies include is reported missing only when all fourteen
      // earlier children were found.
      id = R.id.landazo_view_more_replies;
      View landazoViewMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (landazoViewMoreReplies == null) {
        break missingId;
      }
      LandazoCoreLayoutShowHideRepliesBinding binding_landazoViewMoreReplies = LandazoCoreLayoutShowHideRepliesBinding.bind(landazoViewMoreReplies);

      // rootView appears both as the root and, via commentCellId, as the cell field; nested
      // bindings are passed in place of their include Views.
      return new LandazoCoreItemCommentBinding((ConstraintLayout) rootView, commentCellId,
          featuredCommentBackground, replyLeaf, binding_replyLines, landazoCoreCommentBottomSeparator,
          binding_landazoCoreCommentDisabledView, binding_landazoCoreCommentFooterInfo,
          landazoCoreCommentLabel, landazoCoreCommentTopSeparator, binding_landazoCoreImageContentLayout,
          binding_landazoCorePreviewLinkContentLayout, landazoCoreRatingBar, binding_landazoCoreStatus,
          binding_landazoCoreTextContent, binding_landazoCoreUserInfo,
          binding_landazoViewMoreReplies);
    }
    // Example: a layout lacking reply_leaf breaks at the second check, id holds R.id.reply_leaf,
    // and the message ends with its package:id/reply_leaf name; getResourceName throws
    // Resources.NotFoundException for an ID without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
