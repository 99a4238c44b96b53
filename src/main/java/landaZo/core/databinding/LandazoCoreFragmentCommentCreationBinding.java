/*
 * Binds the comment-creation fragment layout to typed references so callers can reach its views
 * without repeated lookups. Either inflate overload inflates
 * R.layout.landazo_core_fragment_comment_creation and hands the new view to bind, or a caller
 * calls bind directly on a view already inflated from that layout. bind looks up each required
 * child by id in a fixed order. It wraps each included sub-layout in that layout's own binding and
 * passes everything to the private constructor, which only stores the references. If any lookup
 * returns null, binding stops and a NullPointerException names the id that was not found, so a
 * returned instance never holds a null field.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.CommentLabelsContainer;
import landaZo.core.view.VisibilityTrackingConstraintLayout;
import landaZo.core.view.socialreviews.RatingBarView;

public final class LandazoCoreFragmentCommentCreationBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind stores here the view it was given,
   * after casting it to VisibilityTrackingConstraintLayout.
   */
  @NonNull
  private final VisibilityTrackingConstraintLayout rootView;

  /**
   * Binding for an included sub-layout rather than a plain view. bind found the include's root
   * view by id and passed it to that binding's own bind, so the include's children are reached
   * through this object. The same holds for every other field typed as a Landazo...Binding.
   */
  @NonNull
  public final LandazoCoreFragmentCommentCreationActionItemsBinding actionItems;

  @NonNull
  public final LandazoCoreLayoutArticlePreviewBinding articlePreview;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView btnClose;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final VisibilityTrackingConstraintLayout clCommentCreationRoot;

  @NonNull
  public final LandazoCoreLayoutCommentCreationTypeAreaBinding commentInput;

  @NonNull
  public final CommentLabelsContainer commentLabels;

  @NonNull
  public final ConstraintLayout commentSection;

  @NonNull
  public final ConstraintLayout counterAndRating;

  @NonNull
  public final LandazoCoreCommentCreationHeaderLightBinding headerLightStyle;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final LandazoCoreFragmentCommentCreationMentionsBinding mentionsContainer;

  @NonNull
  public final LandazoCoreLayoutCommentNicknameBinding nicknameInput;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final AppCompatTextView replyPreview;

  @NonNull
  public final View landazoCoreBottomSeparator;

  @NonNull
  public final AppCompatTextView landazoCoreCounter;

  @NonNull
  public final ProgressBar landazoCoreImageProgressBar;

  @NonNull
  public final LandazoCoreItemCommentImageBinding landazoCoreIvContentImage;

  @NonNull
  public final ImageView landazoCoreIvRemoveMediaContent;

  @NonNull
  public final ProgressBar landazoCoreProgressBar;

  @NonNull
  public final LandazoCoreCommentCreationSubheaderBinding subheader;

  /**
   * Only stores the arguments. All lookups and null checks happen in bind, which is the only
   * caller shown, so every argument is already non-null when it arrives here.
   */
  private LandazoCoreFragmentCommentCreationBinding(@NonNull VisibilityTrackingConstraintLayout rootView,
      @NonNull LandazoCoreFragmentCommentCreationActionItemsBinding actionItems,
      @NonNull LandazoCoreLayoutArticlePreviewBinding articlePreview, @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView btnClose, @NonNull VisibilityTrackingConstraintLayout clCommentCreationRoot,
      @NonNull LandazoCoreLayoutCommentCreationTypeAreaBinding commentInput,
      @NonNull CommentLabelsContainer commentLabels, @NonNull ConstraintLayout commentSection,
      @NonNull ConstraintLayout counterAndRating,
      @NonNull LandazoCoreCommentCreationHeaderLightBinding headerLightStyle, @NonNull LinearLayout headerSection,
      @NonNull LandazoCoreFragmentCommentCreationMentionsBinding mentionsContainer,
      @NonNull LandazoCoreLayoutCommentNicknameBinding nicknameInput, @NonNull RatingBarView ratingBar,
      @NonNull AppCompatTextView replyPreview, @NonNull View landazoCoreBottomSeparator,
      @NonNull AppCompatTextView landazoCoreCounter, @NonNull ProgressBar landazoCoreImageProgressBar,
      @NonNull LandazoCoreItemCommentImageBinding landazoCoreIvContentImage,
      @NonNull ImageView landazoCoreIvRemoveMediaContent, @NonNull ProgressBar landazoCoreProgressBar,
      @NonNull LandazoCoreCommentCreationSubheaderBinding subheader) {
    this.rootView = rootView;
    this.actionItems = actionItems;
    this.articlePreview = articlePreview;
    this.bottomContainer = bottomContainer;
    this.btnClose = btnClose;
    this.clCommentCreationRoot = clCommentCreationRoot;
    this.commentInput = commentInput;
    this.commentLabels = commentLabels;
    this.commentSection = commentSection;
    this.counterAndRating = counterAndRating;
    this.headerLightStyle = headerLightStyle;
    this.headerSection = headerSection;
    this.mentionsContainer = mentionsContainer;
    this.nicknameInput = nicknameInput;
    this.ratingBar = ratingBar;
    this.replyPreview = replyPreview;
    this.landazoCoreBottomSeparator = landazoCoreBottomSeparator;
    this.landazoCoreCounter = landazoCoreCounter;
    this.landazoCoreImageProgressBar = landazoCoreImageProgressBar;
    this.landazoCoreIvContentImage = landazoCoreIvContentImage;
    this.landazoCoreIvRemoveMediaContent = landazoCoreIvRemoveMediaContent;
    this.landazoCoreProgressBar = landazoCoreProgressBar;
    this.subheader = subheader;
  }

/**
 * Satisfies ViewBinding by returning the exact view that bind was given, typed as the layout's
 * root class rather than plain View.
 */
@NonNull
@Override
public VisibilityTrackingConstraintLayout getRoot() {
 return rootView;
 }

/**
 * Inflates with no parent and without attaching, so the root gets no layout params from a parent;
 * the caller must add the result to a hierarchy for it to be shown.
 */
@NonNull
public static LandazoCoreFragmentCommentCreationBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, null, false);
 }

/**
 * Inflates the layout and then binds it. parent may be null only when attachToParent is false,
 * because a true flag calls parent.addView.
 */
@NonNull
public static LandazoCoreFragmentCommentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
 // false is passed even when attachToParent is true. The inflater still uses a non-null parent to
 // build matching layout params for the root, and the new view itself is returned rather than the
 // parent. bind needs that view, and the explicit addView below does the attaching.
 View root = inflater.inflate(R.layout.landazo_core_fragment_comment_creation, parent, false);
 if (attachToParent) {
      parent.addView(root);
    }
 // bind runs after the attach step, so a missing id still throws even though the root has already
 // been added to the parent.
 return bind(root);
 }

/**
 * Works on any view inflated from this layout. If a child has a matching id but a different class,
 * the typed assignment from ViewBindings.findChildViewById throws ClassCastException.
 */
@NonNull
public static LandazoCoreFragmentCommentCreationBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the id of the first missing one is reported.
int id;
    // Labeled block: each failed lookup leaves id set to the id just tried and breaks out past the
    // return to the throw below. Only a run that finds every child reaches the return inside the
    // block.
    missingId: {
      id = R.id.actionItems;
      View actionItems = ViewBindings.findChildViewById(rootView, id);
      if (actionItems == null) {
        break missingId;
      }
 // The found view is not stored directly. It is handed to the included layout's binding class, and
 // that nested binding object is what the actionItems field holds.
 LandazoCoreFragmentCommentCreationActionItemsBinding viewLandazoCoreFragmentCommentCreationActionItemsBinding = LandazoCoreFragmentCommentCreationActionItemsBinding.bind(actionItems);

      id = R.id.articlePreview;
      View articlePreview = ViewBindings.findChildViewById(rootView, id);
      if (articlePreview == null) {
        break missingId;
      }
 LandazoCoreLayoutArticlePreviewBinding viewLandazoCoreLayoutArticlePreviewBinding = LandazoCoreLayoutArticlePreviewBinding.bind(articlePreview);

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
 // No lookup or null check here: the root itself becomes clCommentCreationRoot, and id is left
 // unchanged. If the root is not a VisibilityTrackingConstraintLayout, this line throws
 // ClassCastException after actionItems, articlePreview, bottomContainer and btnClose have already
 // been found.
 VisibilityTrackingConstraintLayout clCommentCreationRoot = (VisibilityTrackingConstraintLayout) rootView;

      id = R.id.commentInput;
      View commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }
 LandazoCoreLayoutCommentCreationTypeAreaBinding viewLandazoCoreLayoutCommentCreationTypeAreaBinding = LandazoCoreLayoutCommentCreationTypeAreaBinding.bind(commentInput);

      id = R.id.commentLabels;
      CommentLabelsContainer commentLabels = ViewBindings.findChildViewById(rootView, id);
      if (commentLabels == null) {
        break missingId;
      }

      id = R.id.commentSection;
      ConstraintLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.counterAndRating;
      ConstraintLayout counterAndRating = ViewBindings.findChildViewById(rootView, id);
      if (counterAndRating == null) {
        break missingId;
      }

      id = R.id.headerLightStyle;
      View headerLightStyle = ViewBindings.findChildViewById(rootView, id);
      if (headerLightStyle == null) {
        break missingId;
      }
 LandazoCoreCommentCreationHeaderLightBinding viewLandazoCoreCommentCreationHeaderLightBinding = LandazoCoreCommentCreationHeaderLightBinding.bind(headerLightStyle);

      id = R.id.headerSection;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.mentionsContainer;
      View mentionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mentionsContainer == null) {
        break missingId;
      }
 LandazoCoreFragmentCommentCreationMentionsBinding viewLandazoCoreFragmentCommentCreationMentionsBinding = LandazoCoreFragmentCommentCreationMentionsBinding.bind(mentionsContainer);

      id = R.id.nicknameInput;
      View nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }
 LandazoCoreLayoutCommentNicknameBinding viewLandazoCoreLayoutCommentNicknameBinding = LandazoCoreLayoutCommentNicknameBinding.bind(nicknameInput);

      id = R.id.ratingBar;
      RatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.replyPreview;
      AppCompatTextView replyPreview = ViewBindings.findChildViewById(rootView, id);
      if (replyPreview == null) {
        break missingId;
      }

      // From here on the snake-case resource ids are stored in camelCase fields; for example,
      // R.id.landazo_core_counter goes into landazoCoreCounter.
      id = R.id.landazo_core_bottom_separator;
      View landazoCoreBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreBottomSeparator == null) {
        break missingId;
      }

      id = R.id.landazo_core_counter;
      AppCompatTextView landazoCoreCounter = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCounter == null) {
        break missingId;
      }

      id = R.id.landazo_core_image_progress_bar;
      ProgressBar landazoCoreImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreImageProgressBar == null) {
        break missingId;
      }

      id = R.id.landazo_core_iv_content_image;
      View landazoCoreIvContentImage = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreIvContentImage == null) {
        break missingId;
      }
 LandazoCoreItemCommentImageBinding viewLandazoCoreItemCommentImageBinding = LandazoCoreItemCommentImageBinding.bind(landazoCoreIvContentImage);

      id = R.id.landazo_core_iv_remove_media_content;
      ImageView landazoCoreIvRemoveMediaContent = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreIvRemoveMediaContent == null) {
        break missingId;
      }

      id = R.id.landazo_core_progress_bar;
      ProgressBar landazoCoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreProgressBar == null) {
        break missingId;
      }

      id = R.id.subheader;
      View subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }
 LandazoCoreCommentCreationSubheaderBinding viewLandazoCoreCommentCreationSubheaderBinding = LandazoCoreCommentCreationSubheaderBinding.bind(subheader);

      // Reached only when every lookup above succeeded. rootView is cast again to the same class
      // as clCommentCreationRoot, so rootView and that field hold one object.
      return new LandazoCoreFragmentCommentCreationBinding((VisibilityTrackingConstraintLayout) rootView,
          viewLandazoCoreFragmentCommentCreationActionItemsBinding, viewLandazoCoreLayoutArticlePreviewBinding,
          bottomContainer, btnClose, clCommentCreationRoot, viewLandazoCoreLayoutCommentCreationTypeAreaBinding,
          commentLabels, commentSection, counterAndRating, viewLandazoCoreCommentCreationHeaderLightBinding,
          headerSection, viewLandazoCoreFragmentCommentCreationMentionsBinding, viewLandazoCoreLayoutCommentNicknameBinding,
          ratingBar, replyPreview, landazoCoreBottomSeparator, landazoCoreCounter, landazoCoreImageProgressBar,
          viewLandazoCoreItemCommentImageBinding, landazoCoreIvRemoveMediaContent, landazoCoreProgressBar,
          viewLandazoCoreCommentCreationSubheaderBinding);
 }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns it into the full "package:type/entry" name, so a missing commentInput
    // gives a message ending in ":id/commentInput" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception when a view does not match this layout; nothing is returned in
    // that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
