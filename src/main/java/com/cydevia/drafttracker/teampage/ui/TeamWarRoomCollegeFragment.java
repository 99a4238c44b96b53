/*
 * Shows one college's drafted players and remaining prospects in a list under its own toolbar.
 * newInstance packs the leagues, the school abbreviation and both lists into the arguments bundle,
 * and onCreate copies them into fields. onCreateView reads those fields to title the action bar,
 * start the ad, and build the list model and adapter. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.cydevia.drafttracker.teampage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration;
import com.cydevia.drafttracker.DraftAdHelper;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.ui.ProspectsHelper;
import com.cydevia.drafttracker.ui.prospects.DraftProspectsList;
import com.cydevia.drafttracker.ui.prospects.DraftProspectsRecyclerAdapter;
import com.cysario.sclib.R;
import com.cysario.sclib.databinding.DraftTeamWarroomCollegeFragmentBinding;

import java.util.ArrayList;

/**
 * War room of a college team: the school's players already drafted, then its prospects still
 * undrafted, each row opening the player's profile. The lists are a snapshot taken when the screen
 * opened; they arrive through the arguments bundle.
 */
public final class TeamWarRoomCollegeFragment extends Fragment {
    /**
     * Bundle keys: newInstance writes each one and onCreate reads it back, so both sides must use
     * the same constant.
     */
    private static final String EXTRA_LEAGUE = "EXTRA_LEAGUE";
    private static final String EXTRA_COLLEGE_LEAGUE = "EXTRA_COLLEGE_LEAGUE";
    private static final String EXTRA_SCHOOL_ABBR = "EXTRA_SCHOOL_ABBR";
    private static final String EXTRA_PROSPECTS = "EXTRA_PROSPECTS";
    private static final String EXTRA_DRAFTED_PLAYERS = "EXTRA_DRAFTED_PLAYERS";

    private String draftLeague;
    private String collegeLeague;
    private String schoolAbbr;
    private ArrayList<PlayerItem> prospects;
    private ArrayList<PickItem> draftedPlayers;
    private DraftTeamWarroomCollegeFragmentBinding binding;

    /**
     * Both lists go into the bundle, so PlayerItem and PickItem must be Parcelable, and the
     * arguments survive when the system recreates the fragment.
     */
    public static TeamWarRoomCollegeFragment newInstance(String draftLeague, String collegeLeague, String schoolAbbr,
                                                         ArrayList<PlayerItem> prospects, ArrayList<PickItem> draftedPlayers) {
        TeamWarRoomCollegeFragment fragment = new TeamWarRoomCollegeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_LEAGUE, draftLeague);
        args.putString(EXTRA_COLLEGE_LEAGUE, collegeLeague);
        args.putString(EXTRA_SCHOOL_ABBR, schoolAbbr);
        args.putParcelableArrayList(EXTRA_PROSPECTS, prospects);
        args.putParcelableArrayList(EXTRA_DRAFTED_PLAYERS, draftedPlayers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field stays null. The title is then null, no ad is set up, and
        // the model receives null lists.
        Bundle args = getArguments();
        if (args != null) {
            draftLeague = args.getString(EXTRA_LEAGUE);
            collegeLeague = args.getString(EXTRA_COLLEGE_LEAGUE);
            schoolAbbr = args.getString(EXTRA_SCHOOL_ABBR);
            prospects = args.getParcelableArrayList(EXTRA_PROSPECTS);
            draftedPlayers = args.getParcelableArrayList(EXTRA_DRAFTED_PLAYERS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DraftTeamWarroomCollegeFragmentBinding.inflate(inflater, container, false);
        Context context = inflater.getContext();

        // The toolbar becomes the action bar only under an AppCompatActivity; any other host
        // leaves it without a title or an up button.
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(binding.teamWarroomToolbar);
            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                ab.setTitle(schoolAbbr);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeButtonEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_ab_back);
            }
        }

        // Skipped when no draft league was passed. The ad helper gets the view lifecycle owner,
        // not the fragment itself.
        if (draftLeague != null) {
            DraftAdHelper.setupAdView(binding.teamWarroomAdview, draftLeague, getViewLifecycleOwner());
        }

        // Drafted players come first, then the undrafted prospects, each under its header.
        DraftProspectsList model = new DraftProspectsList();
        model.setProspects(prospects);
        model.setDraftedPlayers(draftedPlayers);
        // Built once from the snapshot lists; nothing in this fragment rebuilds it later.
        model.buildNonFilterable(context);

        // Taps on prospects and taps on drafted players get separate listeners, and both are keyed
        // by the college league, not the draft league.
        DraftProspectsRecyclerAdapter adapter = new DraftProspectsRecyclerAdapter(
                ProspectsHelper.getProspectSelectedListener(context, collegeLeague));
        adapter.setSelectedDraftedPlayerListener(ProspectsHelper.getDraftedPlayerSelectedListener(context, collegeLeague));
        adapter.setAdapterModel(model);

        binding.teamWarroomList.addItemDecoration(new LightDividerLineDecoration(context, 1));
        binding.teamWarroomList.setAdapter(adapter);
        // Emptiness is checked only once here. Because the lists never change afterwards, the list
        // and the empty message are never swapped later.
        boolean empty = adapter.isEmpty();
        binding.teamWarroomList.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.teamWarroomProspectsEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);

        // The top system bar inset pads the app bar and the bottom inset pads the root, as in the
        // pro war room.
        View root = binding.getRoot();
        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.teamWarroomAppbar.setPadding(0, insets.top, 0, 0);
            v.setPadding(0, 0, 0, insets.bottom);
            return windowInsets;
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view; the binding must not be used after
        // this point.
        binding = null;
    }
}
