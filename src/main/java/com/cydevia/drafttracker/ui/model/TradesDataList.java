package com.cydevia.drafttracker.ui.model;

import com.cydevia.drafttracker.model.TradeItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Data model that is essentially the wrapper around a list of trades.
 * Contains utility methods on the list.
 */
public class TradesDataList {

    private List<TradeItem> trades;

    public TradesDataList(List<TradeItem> allTrades) {
        this.trades = allTrades;
    }

    public List<TradeItem> getTrades() {
        if (trades != null) {
            Collections.sort(trades, new TradesComparator());
        }
        return trades;
    }

    private class TradesComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            TradeItem one = (TradeItem) o1;
            TradeItem two = (TradeItem) o2;
            return Integer.compare(one.getPick(), two.getPick());
        }
    }
}
