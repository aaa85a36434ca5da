/*
 * String resource ids for cash-out messages, the account-check hint, submit and tip texts, the
 * intercept mail title, content and prompts, and the network error and settings texts. The text
 * itself lives in the app's resources under these ints, so localized variants share one id.
 */
package com.telvinia;

public final class R$string {
    public static final int ji_cash_got = 2131624001;
    public static final int ji_cash_got_success = 2131624002;
    public static final int ji_cash_guide = 2131624003;
    public static final int ji_cash_out_check_account_hint = 2131624004;
    public static final int ji_cash_out_check_account_submit = 2131624005;
    public static final int ji_cash_out_check_account_tips = 2131624006;
    public static final int ji_cash_tip = 2131624007;
    public static final int ji_intecept_mail_content = 2131624008;
    public static final int ji_intecept_mail_title = 2131624009;
    public static final int ji_intecept_setting = 2131624010;
    public static final int ji_intecept_tip = 2131624011;
    public static final int ji_intecept_tip1 = 2131624012;
    public static final int ji_network_error = 2131624013;
    public static final int ji_network_setting = 2131624014;
    public static final int ji_network_tip = 2131624015;

    private R$string() {
    }
}
