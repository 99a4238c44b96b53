/*
 * Lets the user name a new pool, sends a create request, and on success swaps the entry form for a
 * confirmation panel with follow-up actions. layoutFragment wires both panels once, raises the
 * keyboard on the name field and puts a CREATE button in the activity's action-bar container.
 * Tapping CREATE reads the name, shows progress and queues a CreateLeagueRequest with this
 * fragment as listener. onFinishedProgress then either restores the button and shows an error, or
 * stores the returned team in mTeam, shows the complete panel, puts up a DONE button and queues a
 * team-list refresh two seconds later.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

public class CreateLeagueFragment extends BaseFragment implements HttpRequestListener {
    
    private static final String TAG = "CreateLeagueFragment";
    /**
     * Also acts as a guard: layoutFragment builds the screen only while this is null, so a
     * repeated call does not wire listeners twice or add a second button.
     */
    private View loginLayout;
    private View completeLayout;
    /**
     * Kept as a field so a failed request can make it visible again; addDoneButton builds its own
     * local button and leaves this field pointing at the CREATE one.
     */
    private FrameLayout button;
    /**
     * Captured when CREATE is tapped; the success path shows this value on the confirmation panel
     * instead of rereading the field.
     */
    private String mGroupName;
    /**
     * Set only from a successful reply; it stays null before that, which only the invites handler
     * checks for.
     */
    private FantasyTeam mTeam;
    private ScCode mCode;
    /**
     * Stays null until a creation succeeds, so getOmnitureData returns null before that.
     */
    private OmnitureData omnitureData;
    
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null, since getParcelable is called on it directly; the "codeitem"
        // value is forwarded to the bracket and rules screens.
        mCode = args.getParcelable("codeitem");
    }
    
    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    public String TAG() {
        return TAG;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Diagnostics.v(TAG, "onCreateView");
        // The view is not attached to the container here; layoutFragment wires it up before it is
        // returned.
        theView = inflater.inflate(R.layout.create_league_fragment, container, false);
        layoutFragment(theView);
        return theView;
    }

    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    protected void layoutFragment(final View screen) {
        super.layoutFragment(screen);
        ThemeHelper.setBackgroundColor(screen);
        if (loginLayout == null) {
            // When Configuration.getSwDp() reports under 600, the activity is locked to portrait;
            // otherwise orientation is left as it is.
            if (Configuration.getSwDp() < 600)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            loginLayout = screen.findViewById(R.id.login_layout);
            completeLayout = screen.findViewById(R.id.complete_layout);
            
            // Final so the delayed keyboard runnable below can focus this same field.
            final TextView poolname = (TextView) loginLayout.findViewById(R.id.poolname);
            ThemeHelper.setPrimaryTextColor(poolname);
            
            ThemeHelper.setCardBackgroundColor(completeLayout.findViewById(R.id.options_layout));
            
            TextView tv = (TextView) completeLayout.findViewById(R.id.poolname);
            ThemeHelper.setPrimaryTextColor(tv);
            
            tv = (TextView) completeLayout.findViewById(R.id.created_label);
            ThemeHelper.setPrimaryTextColor(tv);
            
            tv = (TextView) completeLayout.findViewById(R.id.filloutbracket);
            ThemeHelper.setPrimaryTextColor(tv);
            // Makes mTeam the active fantasy team, then opens the bracket screen for region "all"
            // with isNew true, passing mCode and mTeam in the "arguments" bundle; any exception is
            // logged, not thrown.
            tv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    try {
                        FantasyHelper.setActiveFantasyTeam(mTeam);
                        Intent intent = new Intent(v.getContext(), FragmentActivity.class);
                        intent.putExtra("activity-layout-id", R.layout.bracket_activity);
                        intent.putExtra("classname", BracketRegionFragment.class.getName());
                        Bundle bundle = new Bundle();
                        bundle.putString("region", "all");
                        bundle.putParcelable("codeitem", CreateLeagueFragment.this.mCode);
                        bundle.putParcelable("fantasyTeam", mTeam);
                        bundle.putBoolean("isNew", true);
                        intent.putExtra("arguments", bundle);
                        CreateLeagueFragment.this.getActivity().startActivity(intent);
                    }
                    catch(Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }});

            tv = (TextView) completeLayout.findViewById(R.id.sendinvites);
            ThemeHelper.setPrimaryTextColor(tv);
            // Unlike the other two actions, this one checks mTeam and shows a message rather than
            // asking a null team for its invite intent.
            tv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    try {
                        if (mTeam == null) {
                            Utils.showMessage(getActivity(), "Unable to send invites.");
                            return;
                        }
                        getActivity().startActivity(mTeam.getInviteIntent());
                    }
                    catch(Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }});

            tv = (TextView) completeLayout.findViewById(R.id.reviewrules);
            ThemeHelper.setPrimaryTextColor(tv);
            // Same pattern as the bracket action, but opens BracketRulesFragment with no layout
            // id, region or isNew flag.
            tv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    try {
                        FantasyHelper.setActiveFantasyTeam(mTeam);
                        Intent intent = new Intent(v.getContext(), FragmentActivity.class);
                        intent.putExtra("classname", BracketRulesFragment.class.getName());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("codeitem", mCode);
                        bundle.putParcelable("fantasyTeam", mTeam);
                        intent.putExtra("arguments", bundle);
                        getActivity().startActivity(intent);
                    }
                    catch(Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }});

            // The keyboard request is posted with a 100 ms delay, so it runs after this layout
            // call has returned instead of during it.
            SportCaster.postRunnable(new Runnable() {
                public void run()
                {
                    InputMethodManager imm = (InputMethodManager) screen.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(poolname, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
            this.setTitlebarText("New Pool");
            
            // Reads getActivity(), so the fragment must already be attached to its activity.
            addCreateButton();
        }
    }
    
    @Override
    protected void onSetLeagueIcon(ImageView iv) {
        iv.setImageResource(R.drawable.ic_ab_back);
    }
    
    @Override
    protected void onClickBack(View v) {
        // The back icon set in onSetLeagueIcon closes the screen.
        finish();
    }
    
    
    private void addCreateButton() {
        // The container belongs to the activity's action bar, not this fragment's view; if it is
        // missing, no CREATE button is added at all.
        LinearLayout custom_icons_container = (LinearLayout)getActivity().findViewById(R.id.ab_custom_icons_container);
        if (custom_icons_container != null) {
            // Cleared first, so only this fragment's button is shown there.
            custom_icons_container.removeAllViews();
            
            // 8 dp converted to pixels, used as padding for both the frame and its text.
            int padding = Utils.getDIP(8.0);
            button = new FrameLayout(getActivity());
            button.setPadding(padding, padding, padding, padding);
            button.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
            
            TextView btnEdit = new TextView(getActivity());
            btnEdit.setText("CREATE");
            btnEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            btnEdit.setTextColor(Color.WHITE);
            btnEdit.setTypeface(Configuration.getProximaNovaRegFont());
            btnEdit.setPadding(padding, padding, padding, padding);
            btnEdit.setGravity(Gravity.CENTER);
            button.addView(btnEdit);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            custom_icons_container.addView(button, params);
            
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read fresh from the view; an empty name does nothing and shows
                    // no message. Spaces are not trimmed, so "  " counts as a name.
                    mGroupName = ((EditText)getView().findViewById(R.id.poolname)).getText().toString();
                    if (mGroupName.length() > 0) {
                        // After the request is queued, the keyboard is hidden and the button
                        // removed, so a second tap cannot queue a duplicate request while the
                        // first is running.
                        showUpdateProgress(true);
                        RunnableManager.getInstance().pushRequest(new CreateLeagueRequest(CreateLeagueFragment.this, mGroupName));
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getView().findViewById(R.id.poolname).getWindowToken(), 0);
                        button.setVisibility(View.GONE);
                    }
                }
            });
            
            // Returning true consumes the long press, so the tooltip shows without the click
            // handler also firing.
            button.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v) {
                    QuickActionTip tip = new QuickActionTip(v, "Create league");
                    tip.show();
                    return true;
                }});
        }
    }
    /**
     * Replaces CREATE with a DONE button that only closes the screen.
     */
    private void addDoneButton() {
        LinearLayout custom_icons_container = (LinearLayout)getActivity().findViewById(R.id.ab_custom_icons_container);
        if (custom_icons_container != null) {
            custom_icons_container.removeAllViews();
            
            int padding = Utils.getDIP(8.0);
            // A local variable that shadows the field, so the field keeps referring to the CREATE
            // button.
            FrameLayout button = new FrameLayout(getActivity());
            button.setPadding(padding, padding, padding, padding);
            button.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
            
            TextView btnEdit = new TextView(getActivity());
            btnEdit.setText("DONE");
            btnEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            btnEdit.setTextColor(Color.WHITE);
            btnEdit.setTypeface(Configuration.getProximaNovaRegFont());
            btnEdit.setPadding(padding, padding, padding, padding);
            btnEdit.setGravity(Gravity.CENTER);
            button.addView(btnEdit);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            custom_icons_container.addView(button, params);
            
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    
    
    @Override
    public void onStartProgress(ServerBase server) {
    }
    
    @Override
    public void onFinishedProgress(final ServerBase server, int count) {
        // The reply can arrive after the hosting activity is gone or finishing; returning here
        // avoids touching a dead UI.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideUpdateProgress();
        if (server.isResponseError()) {
            SportCaster.postRunnable(new Runnable() {
                public void run() {
                    // Shows the CREATE button again so the user can retry.
                    button.setVisibility(View.VISIBLE);
                    String msg = server.getResponeString();
                    // Fallback when the server sent no message: "Network not connected." if
                    // offline, else the numeric code. For example, an empty reply with code 500
                    // while online shows "Unable to create group: 500".
                    if (msg == null || msg.length() == 0) {
                        if (!Utils.isNetworkConnected())
                            msg = "Network not connected.";
                        else
                            msg = String.valueOf(server.getResponseCode());
                    }
                    Utils.showMessage(getActivity(), "Unable to create group: " + msg);
                }
            });
        } else {
            // In the shown code this listener is passed only to CreateLeagueRequest, hence the
            // cast; getNewTeam returns null if the reply held no league element.
            mTeam = ((CreateLeagueRequest)server).getNewTeam();
            
            SportCaster.postRunnable(new Runnable() {
                public void run() {
                    omnitureData = OmnitureData.newInstance("create bracket success confirmation", null,"opm");
                    omnitureData.trackState();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard again in case it was reopened while the request was
                    // running.
                    imm.hideSoftInputFromWindow(loginLayout.findViewById(R.id.poolname).getWindowToken(), 0);
                    TextView tv = ((TextView)completeLayout.findViewById(R.id.poolname));
                    tv.setText(mGroupName);
                    completeLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                    addDoneButton();
                }
            });
            
            // 2000 ms after success, FantasyUserTeamsRequest is queued with a null argument,
            // separately from this screen's own state.
            SportCaster.postRunnable(new Runnable() {
                public void run() {
                    RunnableManager.getInstance().pushRequest(new FantasyUserTeamsRequest(null));
                }
            }, 2000);
        }
    }
}
