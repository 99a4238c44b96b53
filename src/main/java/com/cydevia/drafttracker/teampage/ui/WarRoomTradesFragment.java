/*
 * Shows a team's trades in a RecyclerView, or an empty message when there are none. The fragment
 * is its own click listener for the trade rows. A cell click marks that trade as selected in the
 * adapter, and a share click passes the trade and its league to the share helper. Clicks on team
 * names do nothing on this tab.
 */
package com.cydevia.drafttracker.teampage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Constants;
import com.cydevia.drafttracker.DraftTradeShareHelperKt;
import com.cydevia.drafttracker.DraftTradesRecyclerAdapter;
import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.ui.ITradesClickListener;
import com.cydevia.drafttracker.ui.model.TradesDataList;
import com.cydevia.utils.TabletUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class WarRoomTradesFragment extends Fragment implements ITradesClickListener {
    private static final String EXTRA_LEAGUE = "EXTRA_LEAGUE";
    private static final String EXTRA_TRADES = "EXTRA_TRADES";

    private String draftLeague;
    private List<TradeItem> trades;
    private DraftTradesRecyclerAdapter tradesAdapter;

    public static String getTabName(Context context) {
        return context.getString(R.string.draft_tracker_warroom_tab_trades);
    }

    public static WarRoomTradesFragment newInstance(String draftLeague, ArrayList<TradeItem> trades) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LEAGUE, draftLeague);
        args.putParcelableArrayList(EXTRA_TRADES, trades);

        WarRoomTradesFragment frag = new WarRoomTradesFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();

        if (args != null) {
            draftLeague = args.getString(EXTRA_LEAGUE);
            trades = args.getParcelableArrayList(EXTRA_TRADES);
        }
        // The adapter is created only once, so it keeps the league read on the first attach.
        if (tradesAdapter == null) {
            tradesAdapter = new DraftTradesRecyclerAdapter(draftLeague, this, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_warroom_trades, container, false);

        TextView emptyTextView = root.findViewById(R.id.warroom_trades_empty);
        RecyclerView recyclerView = root.findViewById(R.id.warroom_trades_list);

        // Null trades and an empty list both show the empty message.
        if (trades == null || trades.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The raw trades are wrapped in TradesDataList, and the adapter is given that
            // wrapper's trades rather than the argument list itself.
            TradesDataList tradesList = new TradesDataList(trades);
            tradesAdapter.setTrades(tradesList.getTrades());

            recyclerView.setAdapter(tradesAdapter);
        }

        TabletUtils.setTabletMargins(root);
        return root;
    }

    @Override
    public void onTradeCellClicked(TradeItem item) {
        tradesAdapter.setSelectedItem(item);
    }

    @Override
    public void onTradeShareClicked(TradeItem item) {
        // The stored league code is converted to a league value before sharing.
        DraftTradeShareHelperKt.shareTrade(getContext(), item, Constants.leagueFromCode(draftLeague));
    }

    @Override
    public void onTradeTeamClicked(String teamAbbreviation) { }
}
