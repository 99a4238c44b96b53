/*
 * Binds the nickname entry layout: a nickname EditText, a login control typed as TextView, and an
 * avatar wrapped in LandazoCoreAvatarBinding. Both inflate overloads go through bind. bind
 * resolves the nickname and login views, then finds the avatar view and hands it to the nested
 * binding before calling the private constructor.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_layout_comment_nickname, whose root must be a LinearLayout.
 */
public final class LandazoCoreLayoutCommentNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  /**
   * Typed as TextView, so the element with this id may be any TextView subclass, including a
   * Button.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LandazoCoreAvatarBinding avatar;

  private LandazoCoreLayoutCommentNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNickname, @NonNull TextView btnLogin,
      @NonNull LandazoCoreAvatarBinding avatar) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.btnLogin = btnLogin;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreLayoutCommentNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutCommentNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root. The optional addView
    // below attaches it.
    View root = inflater.inflate(R.layout.landazo_core_layout_comment_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutCommentNicknameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // If a view with id btn_login exists but is not a TextView, the generic lookup throws
      // ClassCastException rather than reaching the missing-view error.
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Runs only after all three ids are found. If it throws, nothing is constructed and the
      // exception leaves this method unchanged.
      LandazoCoreAvatarBinding binding_avatar = LandazoCoreAvatarBinding.bind(avatar);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreLayoutCommentNicknameBinding((LinearLayout) rootView, etNickname,
          btnLogin, binding_avatar);
    }
    // Only reached by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
