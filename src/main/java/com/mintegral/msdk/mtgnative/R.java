package com.mintegral.msdk.mtgnative;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int mintegral_video_common_alertview_bg = 2130968711;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = 2130968712;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 2130968713;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = 2130968714;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = 2130968715;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 2130968716;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = 2130968717;
        public static final int mintegral_video_common_alertview_content_textcolor = 2130968718;
        public static final int mintegral_video_common_alertview_title_textcolor = 2130968719;
    }

    public static final class dimen {
        private dimen() {}

        public static final int mintegral_video_common_alertview_bg_padding = 2131034817;
        public static final int mintegral_video_common_alertview_button_height = 2131034818;
        public static final int mintegral_video_common_alertview_button_margintop = 2131034819;
        public static final int mintegral_video_common_alertview_button_radius = 2131034820;
        public static final int mintegral_video_common_alertview_button_textsize = 2131034821;
        public static final int mintegral_video_common_alertview_button_width = 2131034822;
        public static final int mintegral_video_common_alertview_content_margintop = 2131034823;
        public static final int mintegral_video_common_alertview_content_size = 2131034824;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = 2131034825;
        public static final int mintegral_video_common_alertview_contentview_minwidth = 2131034826;
        public static final int mintegral_video_common_alertview_title_size = 2131034827;
    }

    public static final class drawable {
        private drawable() {}

        public static final int mintegral_cm_alertview_bg = 2131099905;
        public static final int mintegral_cm_alertview_cancel_bg = 2131099906;
        public static final int mintegral_cm_alertview_cancel_bg_nor = 2131099907;
        public static final int mintegral_cm_alertview_cancel_bg_pressed = 2131099908;
        public static final int mintegral_cm_alertview_confirm_bg = 2131099909;
        public static final int mintegral_cm_alertview_confirm_bg_nor = 2131099910;
        public static final int mintegral_cm_alertview_confirm_bg_pressed = 2131099911;
        public static final int mintegral_cm_backward = 2131099912;
        public static final int mintegral_cm_backward_disabled = 2131099913;
        public static final int mintegral_cm_backward_nor = 2131099914;
        public static final int mintegral_cm_backward_selected = 2131099915;
        public static final int mintegral_cm_end_animation = 2131099916;
        public static final int mintegral_cm_exits = 2131099917;
        public static final int mintegral_cm_exits_nor = 2131099918;
        public static final int mintegral_cm_exits_selected = 2131099919;
        public static final int mintegral_cm_forward = 2131099920;
        public static final int mintegral_cm_forward_disabled = 2131099921;
        public static final int mintegral_cm_forward_nor = 2131099922;
        public static final int mintegral_cm_forward_selected = 2131099923;
        public static final int mintegral_cm_head = 2131099924;
        public static final int mintegral_cm_highlight = 2131099925;
        public static final int mintegral_cm_progress = 2131099926;
        public static final int mintegral_cm_refresh = 2131099927;
        public static final int mintegral_cm_refresh_nor = 2131099928;
        public static final int mintegral_cm_refresh_selected = 2131099929;
        public static final int mintegral_cm_tail = 2131099930;
        public static final int mintegral_native_bg_loading_camera = 2131099936;
    }

    public static final class id {
        private id() {}

        public static final int mintegral_video_common_alertview_cancel_button = 2131165528;
        public static final int mintegral_video_common_alertview_confirm_button = 2131165529;
        public static final int mintegral_video_common_alertview_contentview = 2131165530;
        public static final int mintegral_video_common_alertview_titleview = 2131165531;
    }

    public static final class layout {
        private layout() {}

        public static final int mintegral_cm_alertview = 2131361871;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 2131689477;
        public static final int MintegralAppTheme = 2131689641;
    }

    public static final class xml {
        private xml() {}

        public static final int mtg_provider_paths = 2131820546;
    }
}
