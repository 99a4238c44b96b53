/*
 * Gives typed access to the views under the LinearLayout root of the activity_opm_create_invite
 * layout: a toolbar, a toolbar_button text view, an edit text, the invite_empty and add_contact
 * text views, and two recycler views. The inflate overloads inflate the layout and end in bind,
 * which looks up all seven children in a fixed order. A binding is built only when every child is
 * found; otherwise bind throws, naming the first one that is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmCreateInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addContact;

  @NonNull
  public final EditText invite;

  @NonNull
  public final TextView inviteEmpty;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewContacts;

  @NonNull
  public final TextView toolbarButton;

  private ActivityOpmCreateInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addContact, @NonNull EditText invite, @NonNull TextView inviteEmpty,
      @NonNull Toolbar myToolbar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewContacts, @NonNull TextView toolbarButton) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.invite = invite;
    this.inviteEmpty = inviteEmpty;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.recyclerViewContacts = recyclerViewContacts;
    this.toolbarButton = toolbarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller is then responsible for placing
    // getRoot() in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a given parent only supplies the root's layout params. With
    // attachToParent true the root is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_opm_create_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id, so a null result breaks out with id naming that view. For
    // example, if my_toolbar is absent, add_contact, invite and invite_empty are found, and the
    // block exits with id equal to R.id.my_toolbar before either recycler view is searched.
    missingId: {
      id = R.id.add_contact;
      TextView addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.invite;
      EditText invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_empty;
      TextView inviteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmpty == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_contacts;
      RecyclerView recyclerViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContacts == null) {
        break missingId;
      }

      id = R.id.toolbar_button;
      TextView toolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButton == null) {
        break missingId;
      }

      // Reached only when all seven views exist; rootView must be a LinearLayout for this cast to
      // succeed.
      return new ActivityOpmCreateInviteBinding((LinearLayout) rootView, addContact, invite,
          inviteEmpty, myToolbar, recyclerView, recyclerViewContacts, toolbarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
