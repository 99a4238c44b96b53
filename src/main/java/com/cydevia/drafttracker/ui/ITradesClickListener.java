/*
 * Callbacks a trades list raises for a tapped team code, a tapped trade row, and a trade's share
 * action.
 */
package com.cydevia.drafttracker.ui;

import com.cydevia.drafttracker.model.TradeItem;

public interface ITradesClickListener {
    void onTradeTeamClicked(String teamCode);

    void onTradeCellClicked(TradeItem tradeItem);

    void onTradeShareClicked(TradeItem tradeItem);
}
