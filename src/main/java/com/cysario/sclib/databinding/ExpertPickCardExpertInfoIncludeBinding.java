/*
 * Binds the display name, headshot and nick name views of expert_pick_card_expert_info_include,
 * which are inflated straight into a parent the caller provides. inflate requires a non-null
 * parent, inflates into it and binds the parent itself, so getRoot returns that parent. bind finds
 * the three views in order and throws, naming the first id it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class ExpertPickCardExpertInfoIncludeBinding implements ViewBinding {
  /**
   * Stored uncast, so any View containing the three ids works as root.
   */
  private final View rootView;

  public final TextView expertDisplayName;

  public final CircleImageView expertHeadshot;

  public final TextView expertNickName;

  private ExpertPickCardExpertInfoIncludeBinding(View rootView, TextView expertDisplayName,
      CircleImageView expertHeadshot, TextView expertNickName) {
    this.rootView = rootView;
    this.expertDisplayName = expertDisplayName;
    this.expertHeadshot = expertHeadshot;
    this.expertNickName = expertNickName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExpertPickCardExpertInfoIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejected up front because the inflated views are attached to parent and parent is then
    // bound; a null parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches the inflated views to parent, so bind is called on parent and
    // not on the returned view.
    inflater.inflate(R.layout.expert_pick_card_expert_info_include, parent);
    return bind(parent);
  }

  public static ExpertPickCardExpertInfoIncludeBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be reported
    int id = R.id.expert_display_name;
    TextView expertDisplayName = (TextView) ViewBindings.findChildViewById(rootView, R.id.expert_display_name);
    if (expertDisplayName != null) {
      id = R.id.expert_headshot;
      CircleImageView expertHeadshot = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.expert_headshot);
      if (expertHeadshot != null) {
        id = R.id.expert_nick_name;
        TextView expertNickName = (TextView) ViewBindings.findChildViewById(rootView, R.id.expert_nick_name);
        if (expertNickName != null) {
          // Reached only when all three lookups succeeded, so none of the fields is null.
          return new ExpertPickCardExpertInfoIncludeBinding(rootView, expertDisplayName, expertHeadshot,
              expertNickName);
        }
      }
    }
    // id names the failed lookup. For example, a missing headshot leaves id at
    // R.id.expert_headshot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
