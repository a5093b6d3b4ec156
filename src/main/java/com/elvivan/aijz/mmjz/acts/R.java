package com.elvivan.aijz.mmjz.acts;

public final class R {

    private R() {}

    public static final class anim {

        public static final int loading_rote = 2130772035;
        private anim() {}
    }

    public static final class array {

        public static final int branch_integer_array = 0x7f030000;

        public static final int branch_string_array = 0x7f030001;

        public static final int chinese_week_string_array = 0x7f030002;

        public static final int exo_controls_playback_speeds = 0x7f030003;

        public static final int lunar_first_of_month = 0x7f030004;

        public static final int lunar_str = 0x7f030005;

        public static final int month_string_array = 0x7f030006;

        public static final int solar_festival = 0x7f030007;

        public static final int solar_term = 0x7f030008;

        public static final int special_festivals = 0x7f030009;

        public static final int tradition_festival = 0x7f03000a;

        public static final int trunk_integer_array = 0x7f03000b;

        public static final int trunk_string_array = 0x7f03000c;

        public static final int week_string_array = 0x7f03000d;

        public static final int year_view_week_string_array = 0x7f03000e;

        private array() {}
    }

    public static final class attr {

        public static final int bottomCornerRadius = 2130968963;

        public static final int bottomLeftCornerRadius = 2130968965;

        public static final int bottomRightCornerRadius = 2130968967;

        public static final int cornerRadius = 2130969193;

        public static final int corner_radius_type = 2130969199;

        public static final int image_shape = 2130969436;

        public static final int leftCornerRadius = 2130969667;

        public static final int rightCornerRadius = 2130969952;

        public static final int topCornerRadius = 2130970225;

        public static final int topLeftCornerRadius = 2130970227;

        public static final int topRightCornerRadius = 2130970228;

        private attr() {}
    }

    public static final class color {

        public static final int black_30 = 2131099691;

        public static final int black_48 = 2131099692;

        public static final int c_1f1f1f = 2131099703;

        public static final int c_222222 = 2131099704;

        public static final int c_26be3e = 2131099705;

        public static final int c_999999 = 2131099709;

        public static final int c_f1f0eb = 2131099710;

        public static final int c_f5f5f5 = 2131099711;

        public static final int c_f8f8f8 = 2131099713;

        public static final int c_f9e060 = 2131099714;

        public static final int c_fce571 = 2131099715;

        public static final int c_ffe871 = 2131099716;

        public static final int c_ffea7f = 2131099717;

        public static final int c_fffbed = 2131099718;

        public static final int transparent = 2131100526;

        public static final int white = 2131100602;

        private color() {}
    }

    public static final class drawable {

        public static final int bg_corners_8dp_solid_26be3e = 2131230963;

        public static final int ic_splash_bg = 2131231037;

        public static final int ic_splash_logo = 2131231038;

        public static final int ic_splash_slogan = 2131231039;

        public static final int layer_splash = 2131231293;

        private drawable() {}
    }

    public static final class id {

        public static final int all = 2131296345;

        public static final int amount_input = 2131296348;

        public static final int amount_symbol = 2131296349;

        public static final int amount_symbol_left_guideline = 2131296350;

        public static final int amount_symbol_top_guideline = 2131296351;

        public static final int app_icon = 2131296356;

        public static final int app_icon_left_guideline = 2131296357;

        public static final int app_icon_top_guideline = 2131296358;

        public static final int app_name = 2131296359;

        public static final int app_name_left_guideline = 2131296360;

        public static final int bill_expend = 2131296512;

        public static final int bill_income = 2131296513;

        public static final int bill_info_container = 2131296514;

        public static final int bill_info_container_top_guideline = 2131296515;

        public static final int bill_time = 2131296516;

        public static final int bill_time_top_guideline = 2131296517;

        public static final int bottom = 2131296521;

        public static final int calendarLayout = 2131296552;

        public static final int calendarView = 2131296553;

        public static final int category_icon = 2131296558;

        public static final int category_name = 2131296559;

        public static final int divider_top_guideline = 2131296652;

        public static final int fl_content = 2131296719;

        public static final int icon_bg_view = 2131296755;

        public static final int item_container = 2131296773;

        public static final int iv_icon = 2131296785;

        public static final int iv_left = 2131296788;

        public static final int iv_right = 2131296794;

        public static final int ledger_icon = 2131297479;

        public static final int ledger_icon_view = 2131297480;

        public static final int ledger_name = 2131297481;

        public static final int ledger_start_day = 2131297482;

        public static final int left = 2131297483;

        public static final int ll_calendar = 2131297501;

        public static final int ll_content = 2131297503;

        public static final int ll_month = 2131297510;

        public static final int ll_open = 2131297512;

        public static final int ll_week = 2131297514;

        public static final int ll_year = 2131297515;

        public static final int other = 2131297887;

        public static final int oval = 2131297890;

        public static final int pay_type_container = 2131297903;

        public static final int pay_type_left_guideline = 2131297904;

        public static final int pay_type_top_guideline = 2131297905;

        public static final int popup_close = 2131297939;

        public static final int popup_close_left_guideline = 2131297940;

        public static final int popup_close_top_guideline = 2131297941;

        public static final int popup_confirm = 2131297942;

        public static final int popup_confirm_right_guideline = 2131297943;

        public static final int rectangle = 2131297984;

        public static final int recycler_view = 2131297988;

        public static final int recycler_view_bottom_guideline = 2131297989;

        public static final int recycler_view_left_guideline = 2131297990;

        public static final int recycler_view_right_guideline = 2131297991;

        public static final int recycler_view_top_guideline = 2131297992;

        public static final int remark_input = 2131297995;

        public static final int remark_title = 2131297996;

        public static final int remark_title_top_guideline = 2131297997;

        public static final int right = 2131298002;

        public static final int rl_content = 2131298020;

        public static final int spinnerImageView = 2131298100;

        public static final int start_member_center = 2131298120;

        public static final int top = 2131298178;

        public static final int tv_month = 2131298249;

        public static final int tv_one_line = 2131298253;

        public static final int tv_to_open = 2131298266;

        public static final int tv_two_line = 2131298268;

        public static final int tv_year = 2131298269;

        public static final int using_tag = 2131298282;

        public static final int view_month = 2131298299;

        public static final int view_outside = 2131298301;

        public static final int view_year = 2131298309;

        private id() {}
    }

    public static final class layout {

        public static final int activity_open_accessibility_guide = 0x7f0c0030;

        public static final int activity_open_float_window_guide = 0x7f0c0031;

        public static final int float_window_auto_bill_edit = 2131492963;

        public static final int float_window_calendar = 2131492964;

        public static final int float_window_open_member = 2131492965;

        public static final int float_window_progress_hud = 2131492966;

        public static final int float_window_screenshot_large_icon = 2131492967;

        public static final int float_window_screenshot_small_icon = 2131492968;

        public static final int float_window_switch_ledger = 2131492969;

        public static final int item_category_icon = 2131492972;

        public static final int item_switch_ledger = 2131492973;

        public static final int layout_custom_week_bar = 2131493150;

        public static final int notification_auto_bill = 2131493245;

        public static final int notification_screen_shot = 2131493246;

        private layout() {}
    }

    public static final class mipmap {

        public static final int auto_bill_notification_logo = 0x7f0e0001;

        public static final int auto_notification_open_icon = 0x7f0e0002;

        public static final int float_screenshot_bill_icon = 0x7f0e0019;

        public static final int ic_accessibility_open_guide = 0x7f0e001a;

        public static final int ic_auto_bill_float_window_logo = 0x7f0e001b;

        public static final int ic_black_pop = 0x7f0e001c;

        public static final int ic_float_window_open_guide = 0x7f0e001d;

        public static final int ic_guide_close = 0x7f0e001e;

        public static final int ic_launcher = 0x7f0e001f;

        public static final int ic_launcher_round = 0x7f0e0020;

        public static final int ic_open_member = 0x7f0e0021;

        public static final int ic_page_bg1 = 0x7f0e0022;

        public static final int ic_popup_close1 = 0x7f0e0023;

        public static final int ic_popup_close2 = 0x7f0e0024;

        public static final int ic_splash = 0x7f0e0025;

        public static final int ic_splash_bg = 0x7f0e0026;

        public static final int ic_splash_logo = 0x7f0e0027;

        public static final int ic_splash_slogan = 0x7f0e0028;

        public static final int ic_splash_slogan_bottom = 0x7f0e0029;

        public static final int ic_start_member_center = 0x7f0e002a;

        public static final int ic_switch_last_month = 0x7f0e002b;

        public static final int ic_switch_next_month = 0x7f0e002c;

        public static final int ic_wait_progress = 0x7f0e002d;

        public static final int img = 0x7f0e002f;

        public static final int img_1 = 0x7f0e0030;

        public static final int screenshot_notification_logo = 2131623988;

        public static final int screenshot_quick_icon = 2131623989;

        public static final int small_desktop = 2131623990;

        private mipmap() {}
    }

    public static final class string {

        public static final int accessibility_description = 0x7f12001b;

        public static final int accessibility_label = 0x7f12001c;

        public static final int accessibility_service_description = 0x7f12001d;

        public static final int app_name = 0x7f120020;

        public static final int build_app_name = 2131820603;

        public static final int data_error_msg = 2131820682;

        public static final int screenshot_label = 2131820926;

        private string() {}
    }

    public static final class style {

        public static final int AppTheme = 2131886091;

        public static final int AppTheme_Splash = 2131886092;

        public static final int NotificationClickActTheme = 2131886416;

        public static final int PermissionGuideActTheme = 2131886417;

        private style() {}
    }

    public static final class styleable {

        public static final int[] RoundImageView = { 2130968963, 2130968965, 2130968967, 2130969193, 2130969199, 2130969436, 2130969667, 2130969952, 2130970225, 2130970227, 2130970228 };

        public static final int RoundImageView_bottomCornerRadius = 0;

        public static final int RoundImageView_bottomLeftCornerRadius = 1;

        public static final int RoundImageView_bottomRightCornerRadius = 2;

        public static final int RoundImageView_cornerRadius = 3;

        public static final int RoundImageView_corner_radius_type = 4;

        public static final int RoundImageView_image_shape = 5;

        public static final int RoundImageView_leftCornerRadius = 6;

        public static final int RoundImageView_rightCornerRadius = 7;

        public static final int RoundImageView_topCornerRadius = 8;

        public static final int RoundImageView_topLeftCornerRadius = 9;

        public static final int RoundImageView_topRightCornerRadius = 10;

        private styleable() {}
    }

    public static final class xml {

        public static final int common_accessibility = 2132017154;

        public static final int network_security_config = 2132017158;

        private xml() {}
    }
}
