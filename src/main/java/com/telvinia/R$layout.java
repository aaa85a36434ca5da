/*
 * Layout resource ids for the cash-out account check, the cash tips and their parent, the
 * intercept dialog and the network tip. The private constructor prevents instances.
 */
package com.telvinia;

public final class R$layout {
    public static final int ji_dialog_cash_check_account = 2131361846;
    public static final int ji_dialog_cash_tip = 2131361849;
    public static final int ji_dialog_cash_tip_parent = 2131361850;
    public static final int ji_dialog_intecept = 2131361851;
    public static final int ji_network_tip_layout = 2131361852;

    private R$layout() {
    }
}
