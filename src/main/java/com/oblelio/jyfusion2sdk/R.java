package com.oblelio.jyfusion2sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int jy_black = 2130968629;
        public static final int jy_blueviolet = 2130968630;
        public static final int jy_comm_black = 2130968631;
        public static final int jy_comm_gray = 2130968632;
        public static final int jy_lightslategrey = 2130968633;
        public static final int jy_link_gray = 2130968634;
        public static final int jy_mediumslateblue = 2130968635;
        public static final int jy_red = 2130968636;
        public static final int jy_royalblue = 2130968637;
        public static final int jy_skyblue = 2130968638;
        public static final int jy_slateblue = 2130968639;
        public static final int jy_white = 2130968640;
        public static final int jy_whitesmoke = 2130968641;
        public static final int lw_61_account_login = 2130968642;
        public static final int lw_gray_bg_color = 2130968643;
        public static final int lw_link_click_color = 2130968644;
        public static final int lw_link_default_color = 2130968645;
        public static final int lw_popwin_font_color = 2130968646;
        public static final int lw_recharge_record_title_bg = 2130968647;
        public static final int lw_white = 2130968648;

        private color() {
        }
    }

    public static final class dimen {
        public static final int account_win_height_size = 2131034188;
        public static final int account_win_width_size = 2131034189;
        public static final int float_menu_height_size = 2131034202;
        public static final int float_menu_width_bg_size = 2131034203;
        public static final int float_menu_width_size = 2131034204;
        public static final int oblelio_margin_lef = 2131034215;
        public static final int jy_24_margin = 2131034216;
        public static final int jy_big_margin = 2131034217;
        public static final int jy_big_text_font_size = 2131034218;
        public static final int jy_login_height_size = 2131034219;
        public static final int jy_login_reg_bt_size = 2131034220;
        public static final int jy_margin_top = 2131034221;
        public static final int jy_payactivity_content_padding = 2131034222;
        public static final int login_layout_width_size = 2131034223;
        public static final int lw_button_font_size = 2131034224;
        public static final int lw_custom_dialog_width_height_size = 2131034225;
        public static final int lw_exit_width_size = 2131034226;
        public static final int lw_float_all_layout_size = 2131034227;
        public static final int lw_input_padding_left = 2131034228;
        public static final int lw_margin = 2131034229;
        public static final int lw_margin_right = 2131034230;
        public static final int lw_popwin_item_height = 2131034231;
        public static final int lw_reg_tv_font_size = 2131034232;
        public static final int lw_small_font_size = 2131034233;
        public static final int lw_tab_top_fontsize = 2131034234;
        public static final int lw_text_font_size = 2131034235;
        public static final int lw_title_bg_height_size = 2131034236;
        public static final int lw_title_buttin_width_szie = 2131034237;
        public static final int lw_title_button_height_size = 2131034238;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int shape_10dp_corners = 2131099759;

        private drawable() {
        }
    }

    public static final class id {

        private id() {
        }

        public static final int action_settings = 2131165212;
        public static final int jy_content_ly = 2131165314;
        public static final int jy_content_wv = 2131165315;
        public static final int jy_loading_ly = 2131165316;
        public static final int permission_dialog=2131165356;
        public static final int permission_dialog_confirm=2131165357;
        public static final int permission_dialog_goto=2131165358;
        public static final int permission_dialog_msg=2131165359;
        public static final int privacy_confirm_btn = 2131165362;
        public static final int privacy_content = 2131165363;
        public static final int privacy_first_loading_btn = 2131165364;
        public static final int privacy_refuse_btn = 2131165365;
        public static final int privacy_title_layout = 2131165366;
        public static final int privacy_title_tv = 2131165367;
        public static final int privacy_webview = 2131165368;
    }

    public static final class layout {
        public static final int jy_act_jy_layout = 2131296293;
        public static final int jy_privacy_confirm_layout = 2131296294;

        private layout() {
        }

        public static final int jy_privacy_confirm_webview_layout = 2131296295;
        public static final int jy_privacy_confirm_webview_layout2 = 2131296296;
        public static final int mr_permission_dialog=2131296300;
    }

    public static final class menu {
        public static final int main = 2131361793;

        private menu() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131493226;
        public static final int app_name = 2131493228;
        public static final int confirm_commit = 2131493238;
        public static final int forget_pew = 2131493277;
        public static final int oblelio = 2131493288;
        public static final int oblelio_reg_account = 2131493289;
        public static final int jy_account_reg = 2131493291;
        public static final int jy_back = 2131493292;
        public static final int jy_game_player = 2131493293;
        public static final int jy_gift_get = 2131493294;
        public static final int jy_input_6_16_num_or_english_account = 2131493295;
        public static final int jy_input_6_16_num_or_english_pwd = 2131493296;
        public static final int jy_modify_pass = 2131493297;
        public static final int jy_noparams_tv_info = 2131493298;
        public static final int jy_pay_msg_down = 2131493299;
        public static final int jy_pay_msg_up = 2131493300;
        public static final int jy_pay_type_alipay = 2131493301;
        public static final int jy_pay_type_bank = 2131493302;
        public static final int jy_pay_type_card = 2131493303;
        public static final int jy_pay_type_title = 2131493304;
        public static final int jy_pay_type_wx = 2131493305;
        public static final int jy_progressbar_text = 2131493306;
        public static final int jy_recharge_reorder = 2131493307;
        public static final int jy_sure = 2131493308;
        public static final int kkuu_sdk_ver_name = 2131493309;
        public static final int login_cancel = 2131493311;
        public static final int logout = 2131493313;
        public static final int lw_account = 2131493314;
        public static final int lw_account_login = 2131493315;
        public static final int lw_close = 2131493316;
        public static final int lw_copy = 2131493317;
        public static final int lw_current_pwd = 2131493318;
        public static final int lw_enter_game = 2131493319;
        public static final int lw_forum = 2131493320;
        public static final int lw_game_name2 = 2131493321;
        public static final int lw_gift = 2131493322;
        public static final int lw_gift_center = 2131493323;
        public static final int lw_gift_get_success = 2131493324;
        public static final int lw_gift_name = 2131493325;
        public static final int lw_help = 2131493326;
        public static final int lw_help_center = 2131493327;
        public static final int lw_hide = 2131493328;
        public static final int lw_input_account = 2131493329;
        public static final int lw_input_pwd = 2131493330;
        public static final int lw_new_pwd = 2131493331;
        public static final int lw_no_reg_account = 2131493332;
        public static final int lw_one_key_register = 2131493333;
        public static final int lw_order_num = 2131493334;
        public static final int lw_pay_money = 2131493335;
        public static final int lw_pay_time = 2131493336;
        public static final int lw_platform = 2131493337;
        public static final int lw_recomemnd_center = 2131493338;
        public static final int lw_recommended = 2131493339;
        public static final int lw_your_account = 2131493340;
        public static final int pay_customer_care = 2131493374;
        public static final int request_fail = 2131493378;
        public static final int show_floatviwe_before_create = 2131493382;
        public static final int txtALiZhifu = 2131493400;
        public static final int txtChongZhiJiner = 2131493401;
        public static final int txtChuXuKaZhifu = 2131493402;
        public static final int txtLianxiKefuQQ = 2131493403;
        public static final int txtLijiZhifu = 2131493404;
        public static final int txtXinYongKaZhifu = 2131493405;
        public static final int txtweixinzhifu = 2131493406;
        public static final int TIP_CHECK_SDK;
        public static final int TIP_LOGIN;
        public static final int TIP_NETWORK_ERR_CANCEL;
        public static final int TIP_PAY;
        public static final int TIP_PAY_NOTIFY;
        public static final int doing_init;
        public static final int init_finished_now_login;
        public static final int init_fusion_sdk_failed;
        public static final int init_sdk_adapter_failed;
        public static final int no_permission_to_play_game;
        public static final int not_found_fssdk_config;
        public static final int now_is_debug_mode;
        public static final int warning;

        static {
            TIP_CHECK_SDK = 2131493081;
            TIP_LOGIN = 2131493082;
            TIP_NETWORK_ERR_CANCEL = 2131493083;
            TIP_PAY = 2131493084;
            TIP_PAY_NOTIFY = 2131493085;
            doing_init = 2131493271;
            init_finished_now_login = 2131493285;
            init_fusion_sdk_failed = 2131493286;
            init_sdk_adapter_failed = 2131493287;
            no_permission_to_play_game = 2131493370;
            not_found_fssdk_config = 2131493372;
            now_is_debug_mode = 2131493373;
            warning = 2131493409;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558406;
        public static final int AppTheme = 2131558407;
        public static final int CustomWindowTitleBackground = 2131558563;
        public static final int JyStyle = 2131558564;

        private style() {
        }
    }
}
