/*
 * Lets the user build a list of email addresses and send them as league invites. Addresses come
 * from three places: typed text that passes an email pattern check, contacts fetched from the
 * fantasy service, and an email picked from the device contacts app. All of them go into
 * mInviteAdapter, shown as chips. mContactAdapter holds the fetched contacts and is filtered by
 * the same text field. An observer on mInviteAdapter keeps the empty view and the send button in
 * step with the chip count. Sending posts every chip's email as JSON and closes the screen on
 * success.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.model.FantasyEmailsPayload;
import com.cydevia.fantasy.opm.create.model.FantasyLeagueOwnersResponse;
import com.cydevia.gson.GsonProvider;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmCreateInviteActivity extends CommonBaseActivity
{
    /**
     * Intent extra key; when the launching intent carries it, onCreate tracks a page state under
     * this activity's name.
     */
    public static String EXTRA_OMNITURE = "omnitureNode";

    public OpmCreateInviteActivity()
    {
    }

    /**
     * Chips chosen for inviting; its items list is the exact source of the emails sent.
     */
    InviteAdapter mInviteAdapter;
    /**
     * Contacts returned by the service; tapping a row adds it to mInviteAdapter rather than
     * changing this adapter.
     */
    InviteAdapter mContactAdapter;

    RecyclerView inviteView;
    RecyclerView contactsView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_invite);

        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_invite_title));
        if (getSupportActionBar() != null)
        {
            // The up arrow is shown as a close icon; onSupportNavigateUp maps it to back.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
            final View toolbarButton = findViewById(R.id.toolbar_button);
            // Starts disabled because there are no chips yet; updateEmpty enables it once
            // mInviteAdapter has items.
            toolbarButton.setEnabled(false);
            toolbarButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    FantasyEmailsPayload payload = new FantasyEmailsPayload();
                    // The array is sized from the chip list so each email keeps its chip's
                    // position; with zero chips the array would be empty, but the button is
                    // disabled then.
                    payload.emails = new String[mInviteAdapter.items.size()];
                    for(int i = 0; i < mInviteAdapter.items.size(); ++i)
                    {
                        payload.emails[i] = mInviteAdapter.items.get(i).email;
                    }
                    // Disabled while the request is in flight so a second tap cannot send the same
                    // invites twice.
                    toolbarButton.setEnabled(false);
                RetrofitFantasyServiceProvider.getService().sendLeagueInvites(FantasyHelper.getAccessToken(),
                                                                             getIntent().getStringExtra("league_id"),
                                                                             GsonProvider.getGson().toJson(payload),
                                                                             FantasyHelper.getClientSource()).enqueue(new Callback<FantasyLeagueOwnersResponse>()
                {
                    @Override
                    public void onResponse(Call<FantasyLeagueOwnersResponse> call, Response<FantasyLeagueOwnersResponse> response)
                    {
                        if(!response.isSuccessful())
                        {
                            Toast.makeText(OpmCreateInviteActivity.this, "Invites not sent", Toast.LENGTH_LONG).show();
                            // Re-enabled only if chips remain, so the user can retry without
                            // re-entering anything.
                            toolbarButton.setEnabled(mInviteAdapter.items.size() > 0);
                            return;
                        }
                        Toast.makeText(OpmCreateInviteActivity.this, "Invites sent!", Toast.LENGTH_LONG).show();
                        // On success the activity closes; the chips are not kept anywhere else.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<FantasyLeagueOwnersResponse> call, Throwable t)
                    {
                        Toast.makeText(OpmCreateInviteActivity.this, "Invites not sent", Toast.LENGTH_LONG).show();
                        // Network or conversion failures land here, and recovery is the same as
                        // for an unsuccessful HTTP status.
                        toolbarButton.setEnabled(mInviteAdapter.items.size() > 0);
                    }
                });
                }
            });
        inviteView = findViewById(R.id.recycler_view);
        contactsView = findViewById(R.id.recycler_view_contacts);

        inviteView.setItemAnimator(new DefaultItemAnimator());
        contactsView.setItemAnimator(new DefaultItemAnimator());

        TextView addContacts = (TextView)findViewById(R.id.add_contact);
        addContacts.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent emailIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
                // The picked row comes back in onActivityResult under this request code.
                startActivityForResult(emailIntent, REQUEST_CODE_GET_CONTACT);
            }
        });

        final EditText text = (EditText)findViewById(R.id.invite);
        text.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Filters the contact list on every edit. mContactAdapter is assigned further
                // down, so this listener depends on onCreate finishing before any text change
                // fires.
                mContactAdapter.setFilter(text.getText().toString());
            }
        });
        text.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Typed entries get an empty display name, the same as contacts picked from the
                // device.
                FantasyLeagueOwnersResponse.Body.AllContactsContactInfo info = new FantasyLeagueOwnersResponse.Body.AllContactsContactInfo();
                info.display_name = "";
                info.email = text.getText().toString();
                boolean valid = Patterns.EMAIL_ADDRESS.matcher(info.email).matches();
                if(valid)
                {
                    mInviteAdapter.toggle(info);
                    text.setText("");
                }
                // Returns true for every editor action, valid or not, so the event is always
                // consumed.
                return true;
            }
        });

        mInviteAdapter = new InviteAdapter(new ArrayList<FantasyLeagueOwnersResponse.Body.AllContactsContactInfo>(), R.layout.opm_create_invite_chip);
        mContactAdapter = new InviteAdapter(new ArrayList<FantasyLeagueOwnersResponse.Body.AllContactsContactInfo>(), R.layout.opm_create_invite_list_item);

        RetrofitFantasyServiceProvider.getService().getLeagueContacts(FantasyHelper.getAccessToken(), FantasyHelper.getClientSource())
                .enqueue(new Callback<FantasyLeagueOwnersResponse>()
                {
                    @Override
                    public void onResponse(Call<FantasyLeagueOwnersResponse> call, Response<FantasyLeagueOwnersResponse> response)
                    {
                        FantasyLeagueOwnersResponse res = response.body();
                        // Retrofit gives a null body for non-2xx responses, so an HTTP error
                        // leaves the contact list empty with no message.
                        if(res == null) return;
                        if(res.body != null && res.body.all_contacts != null)
                        {
                            // The adapter's list is replaced outright, and notifyDataSetChanged
                            // redraws it whole.
                            mContactAdapter.items = res.body.all_contacts;
                            mContactAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<FantasyLeagueOwnersResponse> call, Throwable t)
                    {
                        Toast.makeText(OpmCreateInviteActivity.this, "get contacts failed", Toast.LENGTH_SHORT).show();
                    }
                });

        inviteView.setAdapter(mInviteAdapter);
        contactsView.setAdapter(mContactAdapter);

        contactsView.addItemDecoration(new DividerItemDecoration(contactsView.getContext(), DividerItemDecoration.VERTICAL));

        // Every change to the chip list passes through here, so the empty view, the send button's
        // enabled state and its visibility always follow the chip count.
        mInviteAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                updateEmpty();
            }

            void updateEmpty()
            {
                findViewById(R.id.invite_empty).setVisibility(mInviteAdapter.items.size() > 0 ? View.GONE : View.VISIBLE);
                toolbarButton.setEnabled(mInviteAdapter.items.size() > 0);
                // INVISIBLE rather than GONE keeps the toolbar layout from shifting when the
                // button hides.
                toolbarButton.setVisibility(mInviteAdapter.items.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                super.onItemRangeInserted(positionStart, itemCount);
                updateEmpty();
                // After an insert the list jumps to the top.
                inviteView.scrollToPosition(0);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount)
            {
                super.onItemRangeRemoved(positionStart, itemCount);
                updateEmpty();
                // After a removal the list scrolls to where the removed chip was.
                inviteView.scrollToPosition(positionStart);
            }
        });

        mInviteAdapter.onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each row view's tag must hold its AllContactsContactInfo; tapping a chip passes
                // that item back to toggle.
                mInviteAdapter.toggle((FantasyLeagueOwnersResponse.Body.AllContactsContactInfo) v.getTag());
            }
        };
        mContactAdapter.onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Contact rows feed the invite adapter, not their own adapter.
                mInviteAdapter.toggle((FantasyLeagueOwnersResponse.Body.AllContactsContactInfo)v.getTag());
            }
        };

        if(getIntent().getStringExtra(EXTRA_OMNITURE) != null) {
            OmnitureData.newInstance(getIntent().getStringExtra(EXTRA_OMNITURE), null).trackState("OpmCreateInviteActivity");
        }
    }

    /**
     * Shared by startActivityForResult and onActivityResult to recognise the contact-pick result.
     */
    static int REQUEST_CODE_GET_CONTACT = 12345;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the picker returns nothing, is ignored.
        if(requestCode == REQUEST_CODE_GET_CONTACT && data != null)
        {
            // Only the email data column is requested, so index 0 in getString below is that
            // email.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{ ContactsContract.CommonDataKinds.Email.DATA },
                                                       null, null, null);
            if(cursor == null) return;
            // The picked URI points to one email row, so the first row is the one to read.
            cursor.moveToFirst();
            FantasyLeagueOwnersResponse.Body.AllContactsContactInfo info = new FantasyLeagueOwnersResponse.Body.AllContactsContactInfo();
            info.display_name = "";
            info.email = cursor.getString(0);
            mInviteAdapter.toggle(info);

            // Closed after the value has been read, because getString needs the cursor open.
            cursor.close();
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        // Returning true tells the support action bar that up navigation was handled.
        return true;
    }

}
