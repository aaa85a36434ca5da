/*
 * Runs the cash-out flow in a game started for region "JP". Each submit stores a pending order in
 * the session's cashOutSaver, and onCashOutAccount with that order's key completes it once the
 * game runs.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.prexxp.CashOutManager;
import com.ixsatro.CashOutData;

import org.junit.Test;

import unnamed.CurrencyInfo;

/** A cash-out asks the platform for the account, and the answer settles the order with the region's pay app and takes the gold or cash it cost. */
public class CashOutTest {
    @Test
    public void orderIsRecordedForTheRegionsPayApp() {
        TestGame t = TestGame.start(false, "JP");
        Player player = t.game.player;
        String payApp = CurrencyInfo.getEntries()[0].name;
        assertEquals(payApp, player.cashOut.getPayApp());
        player.wallet.addGold(1000000);
        // The gold added above is all spent by this order, as the zero gold check after settlement
        // shows.
        player.cashOut.submitCashOut(1, 1);
        assertTrue(t.calls.contains("showCashOutDialog"));
        String key = player.session.cashOutSaver.<CashOutData>getValue().outMap.keys().next();

        t.listener.onCashOutAccount(key, "me@example.com");
        t.run(0.1f);
        CashOutManager.CashOutOrder order = player.cashOut.getCompletedOrders().first();
        assertEquals(payApp, order.payApp);
        assertEquals("me@example.com", order.centerText);
        assertEquals(0, player.gameLogic.getGold().longValue());

        player.wallet.addCash(1600000);
        player.cashOut.submitCashOut(2, 2);
        // Keys of the second order start with "2_", the first argument of its submit, so only
        // those orders are answered here.
        for (String orderKey : player.session.cashOutSaver.<CashOutData>getValue().outMap.keys())
            if (orderKey.startsWith("2_"))
                t.listener.onCashOutAccount(orderKey, "me@example.com");
        t.run(0.1f);
        assertEquals(2, player.cashOut.getCompletedOrders().size);
        // Leaves 100000 of the 1600000 cash added, so this order cost 1500000.
        assertEquals(100000, player.gameLogic.getCashCoin());
    }
}
