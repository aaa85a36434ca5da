/*
 * View ids for widgets in this package's layouts: dialog roots and containers, close images, the
 * account-check input and its labels, and the email, settings and network tip texts. Android view
 * lookups take these ints, so each one must match an id declared in a layout.
 */
package com.telvinia;

public final class R$id {
    public static final int bottom_layout = 2131165325;
    public static final int dialog_parent = 2131165357;
    public static final int ed_check_input = 2131165361;
    public static final int img_bg = 2131165410;
    public static final int img_check_close = 2131165411;
    public static final int img_close = 2131165412;
    public static final int ji_game_native_guide_line = 2131165433;
    public static final int ji_game_native_root = 2131165434;
    public static final int ji_pay_load_layout_content = 2131165435;
    public static final int ji_pay_load_lottie_loading = 2131165436;
    public static final int layout_container = 2131165437;
    public static final int layout_content = 2131165438;
    public static final int tv_check_bottom = 2131165820;
    public static final int tv_check_ok = 2131165821;
    public static final int tv_check_tips = 2131165822;
    public static final int tv_email = 2131165823;
    public static final int tv_go_setting = 2131165824;
    public static final int tv_more = 2131165825;
    public static final int tv_tip = 2131165826;

    /**
     * The private constructor stops instantiation, since only the static constants matter.
     */
    private R$id() {
    }
}
