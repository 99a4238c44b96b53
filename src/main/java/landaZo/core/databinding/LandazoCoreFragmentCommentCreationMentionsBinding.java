/*
 * Wraps the mentions layout: a FrameLayout root holding a RecyclerView and a plain View. Callers
 * get a binding by inflating the layout through either inflate overload, both of which finish in
 * bind, or by calling bind on an already inflated root. bind resolves each child by id in a fixed
 * order and fails with a NullPointerException naming the first id it cannot find.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_fragment_comment_creation_mentions, whose root must be a FrameLayout.
 */
public final class LandazoCoreFragmentCommentCreationMentionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  /**
   * Typed only as View, so any widget under R.id.mentions_shadow satisfies the lookup. The
   * RecyclerView field, by contrast, demands that exact class or a subclass.
   */
  @NonNull
  public final View mentionsShadow;

  private LandazoCoreFragmentCommentCreationMentionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull View mentionsShadow) {
    this.rootView = rootView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.mentionsShadow = mentionsShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_fragment_comment_creation_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationMentionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching; if a step
    // assigned it after the search, the error below would name the previous view instead.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.mentions_recycler_view;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mentions_shadow;
      View mentionsShadow = ViewBindings.findChildViewById(rootView, id);
      if (mentionsShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LandazoCoreFragmentCommentCreationMentionsBinding((FrameLayout) rootView,
          mentionsRecyclerView, mentionsShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
