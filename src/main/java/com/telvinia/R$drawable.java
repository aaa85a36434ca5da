/*
 * Constant int ids for the drawable resources of the cash-out, common dialog and network screens.
 * Each value must match the app's compiled resources.
 */
package com.telvinia;

public final class R$drawable {
    public static final int ji_bg_cash_check_account_input = 2131099881;
    public static final int ji_bg_cash_check_account_submit = 2131099882;
    public static final int ji_bg_cash_tip = 2131099883;
    public static final int ji_common_btn_setting_bg = 2131099889;
    public static final int ji_common_btn_setting_bg_disable = 2131099890;
    public static final int ji_common_dialog_close = 2131099891;
    public static final int ji_common_dialog_white_bg = 2131099892;
    public static final int ji_ico_bg_cash_tip = 2131099893;
    public static final int ji_icon_cash_checkacc_top = 2131099894;
    public static final int ji_intecept_img_nonet = 2131099900;
    public static final int ji_network_icon = 2131099901;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$drawable() {
    }
}
