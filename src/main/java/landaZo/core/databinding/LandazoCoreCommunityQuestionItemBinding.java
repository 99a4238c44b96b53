/*
 * Wraps the community question item layout's view tree and exposes its question TextView. bind
 * resolves that child by id and throws NullPointerException with the resource name if it is
 * missing; the inflate overloads call bind after inflation, so a failed lookup surfaces from
 * inflate too.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_community_question_item, whose root must be a LinearLayout.
 */
public final class LandazoCoreCommunityQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landazoCoreCommunityQuestion;

  private LandazoCoreCommunityQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landazoCoreCommunityQuestion) {
    this.rootView = rootView;
    this.landazoCoreCommunityQuestion = landazoCoreCommunityQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreCommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreCommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; the addView below attaches it only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.landazo_core_community_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreCommunityQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned inside the block so the code after it can still read the id whose lookup
    // failed.
    missingId: {
      id = R.id.landazo_core_community_question;
      TextView landazoCoreCommunityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommunityQuestion == null) {
        break missingId;
      }

      return new LandazoCoreCommunityQuestionItemBinding((LinearLayout) rootView,
          landazoCoreCommunityQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
