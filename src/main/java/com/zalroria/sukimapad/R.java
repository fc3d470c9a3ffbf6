package com.zalroria.sukimapad;

public final class R {

    public static final class anim {
        public static final int bottom_dialog_translate_in = 2130771980;
        public static final int bottom_dialog_translate_out = 2130771981;
        public static final int loading_anim = 2130772000;

        private anim() {
        }
    }

    public static final class attr {
        public static final int checkedDrawableHeight = 2130968755;
        public static final int checkedDrawableWidth = 2130968756;
        public static final int et_bg_item_background = 2130968993;
        public static final int et_bg_item_color = 2130968994;
        public static final int et_cipher = 2130968995;
        public static final int et_cipher_text = 2130968996;
        public static final int et_number = 2130968997;
        public static final int et_text_color = 2130968998;
        public static final int et_text_size = 2130968999;
        public static final int normalDrawableHeight = 2130969510;
        public static final int normalDrawableWidth = 2130969511;
        public static final int yp_et_cipher = 2130970011;
        public static final int yp_et_cipher_text = 2130970012;
        public static final int yp_et_height = 2130970013;
        public static final int yp_et_number = 2130970014;
        public static final int yp_et_show_cursor = 2130970015;
        public static final int yp_et_text_color = 2130970016;
        public static final int yp_et_text_size = 2130970017;
        public static final int yp_et_width = 2130970018;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int color_0090C9 = 2131099701;
        public static final int color_080808 = 2131099703;
        public static final int color_090909 = 2131099705;
        public static final int color_191919 = 2131099709;
        public static final int color_232323 = 2131099711;
        public static final int color_2565C0 = 2131099714;
        public static final int color_353535 = 2131099723;
        public static final int color_363636 = 2131099724;
        public static final int color_3652C3F1 = 2131099725;
        public static final int color_393939 = 2131099726;
        public static final int color_39B1DF = 2131099727;
        public static final int color_3AB3E1 = 2131099728;
        public static final int color_494949 = 2131099732;
        public static final int color_999999 = 2131099743;
        public static final int color_D2D2D2 = 2131099753;
        public static final int color_DF7900 = 2131099757;
        public static final int color_E1E1E1 = 2131099760;
        public static final int color_E6028FC8 = 2131099763;
        public static final int color_EA5C5C = 2131099765;
        public static final int color_ECECEC = 2131099768;
        public static final int color_EEEFEF = 2131099769;
        public static final int color_EF9F1F = 2131099770;
        public static final int color_FD9F09 = 2131099777;
        public static final int color_main = 2131099784;
        public static final int color_text_main = 2131099785;
        public static final int possible_result_points = 2131100353;
        public static final int purple_200 = 2131100362;
        public static final int purple_500 = 2131100363;
        public static final int purple_700 = 2131100364;
        public static final int react = 2131100366;
        public static final int result_view = 2131100367;
        public static final int scanLineColor = 2131100370;
        public static final int selector_large_laundry_course_select_text_color = 2131100375;
        public static final int selector_navigation_item_text_color = 2131100376;
        public static final int selector_select_price_text_color = 2131100377;
        public static final int selector_stock_control_number_text_color = 2131100378;
        public static final int selector_wash_clothe_text_color = 2131100379;
        public static final int selector_wash_drum_text_color = 2131100380;
        public static final int setting_alert_cancel_btn_color = 2131100381;
        public static final int setting_alert_confirm_btn_color = 2131100382;
        public static final int setting_alert_message_color = 2131100383;
        public static final int setting_alert_warning_message_color = 2131100384;
        public static final int setting_mode_go_back = 2131100385;
        public static final int setting_mode_replenish_btn_end_color = 2131100386;
        public static final int setting_mode_replenish_btn_start_color = 2131100387;
        public static final int setting_mode_replenish_btn_stroke_color = 2131100388;
        public static final int setting_mode_tab_item_color = 2131100389;
        public static final int setting_mode_tab_item_selected_color = 2131100390;
        public static final int setting_mode_tab_selected_text_color = 2131100391;
        public static final int setting_mode_tab_text_color = 2131100392;
        public static final int sold_out_mask_color = 2131100393;
        public static final int teal_200 = 2131100400;
        public static final int teal_700 = 2131100401;
        public static final int transparent = 2131100407;
        public static final int viewfinder_mask = 2131100411;
        public static final int viewfinder_maskx = 2131100412;
        public static final int white = 2131100428;

        private color() {
        }
    }

    public static final class drawable {
        public static final int checkbox = 2131230820;
        public static final int coin_100 = 2131230829;
        public static final int coin_500 = 2131230830;
        public static final int gif_loading = 2131230858;
        public static final int ic_pause = 2131230883;
        public static final int icon_battery = 2131230886;
        public static final int icon_battery_0 = 2131230887;
        public static final int icon_battery_10 = 2131230888;
        public static final int icon_battery_100 = 2131230889;
        public static final int icon_battery_20 = 2131230890;
        public static final int icon_battery_30 = 2131230891;
        public static final int icon_battery_40 = 2131230892;
        public static final int icon_battery_50 = 2131230893;
        public static final int icon_battery_60 = 2131230894;
        public static final int icon_battery_70 = 2131230895;
        public static final int icon_battery_80 = 2131230896;
        public static final int icon_battery_90 = 2131230897;
        public static final int icon_cashless_test_failed = 2131230898;
        public static final int icon_cashless_test_successful = 2131230899;
        public static final int icon_change_parts = 2131230900;
        public static final int icon_charge_mode = 2131230901;
        public static final int icon_charging = 2131230902;
        public static final int icon_counter_mode = 2131230903;
        public static final int icon_detection_module_error = 2131230904;
        public static final int icon_history_board = 2131230905;
        public static final int icon_left_gray = 2131230906;
        public static final int icon_left_red = 2131230907;
        public static final int icon_loading = 2131230908;
        public static final int icon_logout = 2131230909;
        public static final int icon_mode_normal = 2131230910;
        public static final int icon_mode_not_select = 2131230911;
        public static final int icon_mode_select = 2131230912;
        public static final int icon_mode_selected = 2131230913;
        public static final int icon_process = 2131230914;
        public static final int icon_qiehuan = 2131230915;
        public static final int icon_return = 2131230916;
        public static final int icon_right_red = 2131230917;
        public static final int icon_search = 2131230918;
        public static final int icon_selected = 2131230919;
        public static final int icon_spinner_bar_code = 2131230920;
        public static final int icon_spinner_down_arrow = 2131230921;
        public static final int icons_back = 2131230922;
        public static final int order_arrow_down = 2131230984;
        public static final int ripple_cancel_btn_bg = 2131230990;
        public static final int selector_coin_switch = 2131230994;
        public static final int selector_confirm_btn = 2131230995;
        public static final int selector_history_btn = 2131230996;
        public static final int selector_replenish_and_change_tab_item = 2131230999;
        public static final int selector_scan_light_btn = 2131231000;
        public static final int selector_search_bg = 2131231001;
        public static final int selector_select_bg = 2131231002;
        public static final int selector_select_price_bg = 2131231003;
        public static final int shape_corner_6_btn_bg = 2131231005;
        public static final int shape_corners_10_gray_bg = 2131231006;
        public static final int shape_corners_10_mask_bg = 2131231007;
        public static final int shape_corners_10_white_bg = 2131231008;
        public static final int shape_corners_19_white_bg = 2131231009;
        public static final int shape_corners_20_f4_bg = 2131231010;
        public static final int shape_corners_20_white_bg = 2131231011;
        public static final int shape_corners_8_mask_bg = 2131231012;
        public static final int shape_corners_9_gray_bg = 2131231013;
        public static final int shape_edit_serial_number_bg = 2131231014;
        public static final int shape_gray_btn_bg = 2131231015;
        public static final int shape_home_column_bg = 2131231016;
        public static final int shape_home_column_btn_bg = 2131231017;
        public static final int shape_item_task_normal_bg = 2131231018;
        public static final int shape_item_task_start_bg = 2131231019;
        public static final int shape_item_top_bg = 2131231020;
        public static final int shape_login_input_bg = 2131231024;
        public static final int shape_mode_normal_item_bg = 2131231025;
        public static final int shape_mode_select_item_bg = 2131231026;
        public static final int shape_password_bg = 2131231027;
        public static final int shape_recycle_current_item_bg = 2131231028;
        public static final int shape_recycle_item_gray_bg = 2131231029;
        public static final int shape_recycle_item_top_bg = 2131231030;
        public static final int shape_recycle_other_item_bg = 2131231031;
        public static final int shape_repair_enable_item_bg = 2131231032;
        public static final int shape_repair_select_item_bg = 2131231033;
        public static final int shape_repair_unselect_item_bg = 2131231034;
        public static final int shape_search_checked_item_bg = 2131231037;
        public static final int shape_search_unchecked_item_bg = 2131231038;
        public static final int shape_select_price_btn_bg = 2131231039;
        public static final int shape_setting_alert_bg = 2131231040;
        public static final int shape_setting_alert_cancel_btn = 2131231041;
        public static final int shape_setting_alert_confirm_btn = 2131231042;
        public static final int shape_setting_left_go_back_btn = 2131231043;
        public static final int shape_store_code_btn_bg = 2131231044;
        public static final int shape_store_enable_item_bg = 2131231045;
        public static final int shape_store_normal_item_bg = 2131231046;
        public static final int shape_store_search_item_bg = 2131231047;
        public static final int shape_store_select_item_bg = 2131231048;
        public static final int shape_un_setting_store_mask_bg = 2131231050;
        public static final int shape_unselect_price_btn_bg = 2131231051;

        private drawable() {
        }
    }

    public static final class font {
        public static final int meiryo_01 = 2131296256;
        public static final int meiryo_font = 2131296257;
        public static final int msgothic = 2131296258;
        public static final int msgothic_font = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int bottomLayouts = 2131361905;
        public static final int btn_cancel = 2131361915;
        public static final int cancel_btn = 2131361925;
        public static final int coin500_switch = 2131361959;
        public static final int coinRecycleView = 2131361960;
        public static final int confirm_btn = 2131361964;
        public static final int ctl_select_mode = 2131361978;
        public static final int et_id = 2131362048;
        public static final int et_password = 2131362049;
        public static final int et_search = 2131362050;
        public static final int et_text = 2131362051;
        public static final int flashLightTvs = 2131362069;
        public static final int flt_battery = 2131362072;
        public static final int item = 2131362131;
        public static final int iv_back = 2131362134;
        public static final int iv_battery = 2131362135;
        public static final int iv_blank = 2131362136;
        public static final int iv_charge = 2131362137;
        public static final int iv_charge_gif = 2131362138;
        public static final int iv_clear_detection_error = 2131362139;
        public static final int iv_coin = 2131362140;
        public static final int iv_icon = 2131362141;
        public static final int iv_icon_1 = 2131362142;
        public static final int iv_icon_2 = 2131362143;
        public static final int iv_icon_3 = 2131362144;
        public static final int iv_left = 2131362146;
        public static final int iv_loading = 2131362147;
        public static final int iv_logout = 2131362148;
        public static final int iv_mode_select_1 = 2131362149;
        public static final int iv_mode_select_2 = 2131362150;
        public static final int iv_mode_select_3 = 2131362151;
        public static final int iv_repair = 2131362152;
        public static final int iv_right = 2131362153;
        public static final int iv_search = 2131362154;
        public static final int iv_select = 2131362155;
        public static final int iv_serialNumber = 2131362156;
        public static final int iv_serialnumber_edit = 2131362157;
        public static final int iv_setting = 2131362158;
        public static final int iv_start = 2131362159;
        public static final int iv_stop = 2131362160;
        public static final int iv_switch = 2131362161;
        public static final int layout = 2131362166;
        public static final int layout_1 = 2131362167;
        public static final int layout_100 = 2131362168;
        public static final int layout_2 = 2131362169;
        public static final int layout_3 = 2131362170;
        public static final int layout_bottom = 2131362172;
        public static final int layout_coin = 2131362173;
        public static final int layout_control = 2131362174;
        public static final int layout_left = 2131362178;
        public static final int layout_mode = 2131362179;
        public static final int layout_mode_1 = 2131362180;
        public static final int layout_mode_2 = 2131362181;
        public static final int layout_mode_3 = 2131362182;
        public static final int layout_price = 2131362184;
        public static final int layout_right = 2131362185;
        public static final int layout_search = 2131362186;
        public static final int layout_stop = 2131362187;
        public static final int layout_store = 2131362188;
        public static final int layout_task_bg = 2131362189;
        public static final int lightIv = 2131362194;
        public static final int message_tv = 2131362268;
        public static final int planRecycleView = 2131362348;
        public static final int preview_view = 2131362356;
        public static final int recycleView = 2131362365;
        public static final int rll_charge = 2131362373;
        public static final int rlt_charge_mode = 2131362374;
        public static final int rlt_title = 2131362375;
        public static final int rlt_work_mode = 2131362376;
        public static final int rv_options = 2131362380;
        public static final int rv_stores = 2131362381;
        public static final int serial_number_et = 2131362408;
        public static final int single_control_btn = 2131362416;
        public static final int stop_btn = 2131362453;
        public static final int task_layout = 2131362474;
        public static final int title_tv = 2131362510;
        public static final int top_space = 2131362514;
        public static final int tv_1 = 2131362525;
        public static final int tv_100 = 2131362526;
        public static final int tv_500 = 2131362527;
        public static final int tv_add = 2131362528;
        public static final int tv_add_counter = 2131362529;
        public static final int tv_add_recycle = 2131362530;
        public static final int tv_add_summary = 2131362531;
        public static final int tv_admin = 2131362532;
        public static final int tv_auto_select = 2131362533;
        public static final int tv_back = 2131362534;
        public static final int tv_bindings = 2131362535;
        public static final int tv_blank = 2131362536;
        public static final int tv_charge_mode = 2131362537;
        public static final int tv_charge_state = 2131362538;
        public static final int tv_check = 2131362539;
        public static final int tv_clear_task = 2131362540;
        public static final int tv_coin = 2131362541;
        public static final int tv_coin_count = 2131362542;
        public static final int tv_coin_status = 2131362543;
        public static final int tv_coin_type = 2131362544;
        public static final int tv_column = 2131362545;
        public static final int tv_column_num = 2131362546;
        public static final int tv_count = 2131362547;
        public static final int tv_counter = 2131362548;
        public static final int tv_direction = 2131362549;
        public static final int tv_discharge_count = 2131362550;
        public static final int tv_face_100 = 2131362551;
        public static final int tv_face_500 = 2131362552;
        public static final int tv_finish = 2131362553;
        public static final int tv_gyro = 2131362554;
        public static final int tv_has_coin_500 = 2131362555;
        public static final int tv_hint = 2131362556;
        public static final int tv_history = 2131362557;
        public static final int tv_id = 2131362558;
        public static final int tv_layer = 2131362559;
        public static final int tv_left = 2131362560;
        public static final int tv_login = 2131362562;
        public static final int tv_message = 2131362563;
        public static final int tv_mode = 2131362564;
        public static final int tv_mode_1 = 2131362565;
        public static final int tv_mode_2 = 2131362566;
        public static final int tv_mode_3 = 2131362567;
        public static final int tv_mode_select = 2131362568;
        public static final int tv_orientation = 2131362569;
        public static final int tv_page = 2131362570;
        public static final int tv_password = 2131362571;
        public static final int tv_plan_tip = 2131362572;
        public static final int tv_power = 2131362573;
        public static final int tv_push_rod = 2131362575;
        public static final int tv_reset = 2131362576;
        public static final int tv_right = 2131362577;
        public static final int tv_serialNumber = 2131362580;
        public static final int tv_serial_number = 2131362581;
        public static final int tv_shelf = 2131362582;
        public static final int tv_side_1 = 2131362583;
        public static final int tv_side_2 = 2131362584;
        public static final int tv_side_3 = 2131362585;
        public static final int tv_source = 2131362586;
        public static final int tv_state = 2131362587;
        public static final int tv_status = 2131362588;
        public static final int tv_stop = 2131362589;
        public static final int tv_store_name = 2131362590;
        public static final int tv_store_select = 2131362591;
        public static final int tv_sure = 2131362592;
        public static final int tv_test = 2131362593;
        public static final int tv_time = 2131362594;
        public static final int tv_title = 2131362595;
        public static final int tv_total = 2131362597;
        public static final int tv_total_100 = 2131362598;
        public static final int tv_total_500 = 2131362599;
        public static final int tv_user = 2131362600;
        public static final int tv_version_info = 2131362601;
        public static final int tv_work_mode = 2131362602;
        public static final int txt_msg = 2131362603;
        public static final int txt_ok = 2131362604;
        public static final int txt_progress = 2131362605;
        public static final int viewfinder_view = 2131362619;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_capture = 2131558428;
        public static final int activity_coin_option_admin = 2131558429;
        public static final int activity_grid = 2131558431;
        public static final int activity_history = 2131558432;
        public static final int activity_login = 2131558433;
        public static final int activity_main = 2131558434;
        public static final int activity_new_store_set = 2131558435;
        public static final int activity_repair_hardware = 2131558436;
        public static final int activity_select_mode = 2131558437;
        public static final int activity_store_set = 2131558438;
        public static final int dialog_activity_alert = 2131558463;
        public static final int dialog_activity_counter_alert = 2131558464;
        public static final int dialog_activity_select_coin_face_alert = 2131558465;
        public static final int dialog_adjust_fragment_alert = 2131558466;
        public static final int dialog_column_fragment_alert = 2131558467;
        public static final int dialog_counter_fragment_alert = 2131558468;
        public static final int dialog_download_fragment_alert = 2131558469;
        public static final int dialog_edit_serial_number_alert = 2131558470;
        public static final int dialog_select_coin_count_fragment_alert = 2131558474;
        public static final int dialog_select_column_fragment_alert = 2131558475;
        public static final int dialog_show_log_fragment_alert = 2131558476;
        public static final int item_admin_store = 2131558480;
        public static final int item_coin_count_option = 2131558481;
        public static final int item_coin_type = 2131558482;
        public static final int item_history = 2131558483;
        public static final int item_recycle = 2131558484;
        public static final int item_repair_hardware = 2131558485;
        public static final int item_store = 2131558486;
        public static final int item_summary_data = 2131558487;
        public static final int item_task = 2131558488;
        public static final int item_update_serial_number_history = 2131558489;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_detail_white = 2131623936;
        public static final int bg_popup = 2131623937;
        public static final int bt_charge_normal = 2131623938;
        public static final int bt_mask = 2131623939;
        public static final int bt_normal = 2131623940;
        public static final int bt_selected = 2131623941;
        public static final int bt_soldout = 2131623942;
        public static final int bt_torch_off = 2131623943;
        public static final int bt_torch_on = 2131623944;
        public static final int button = 2131623945;
        public static final int gif_loading = 2131623946;
        public static final int home_arrow = 2131623947;
        public static final int ic_arrow_right = 2131623948;
        public static final int ic_change_btn = 2131623949;
        public static final int ic_loading = 2131623950;
        public static final int ic_pay_done = 2131623951;
        public static final int ic_replenish_btn = 2131623952;
        public static final int icon_coin_switch_off = 2131623955;
        public static final int icon_coin_switch_on = 2131623956;
        public static final int icon_coin_switch_on_white = 2131623957;
        public static final int icon_discharge_coin = 2131623959;
        public static final int icon_edit = 2131623960;
        public static final int icon_history = 2131623962;
        public static final int icon_list_selected = 2131623964;
        public static final int icon_main_charge = 2131623965;
        public static final int icon_pause = 2131623966;
        public static final int icon_pause_gray = 2131623967;
        public static final int icon_setting = 2131623970;
        public static final int icon_start_gray = 2131623971;
        public static final int icon_start_red = 2131623972;
        public static final int icon_stop_coin = 2131623973;
        public static final int icon_stop_coin_enable = 2131623974;
        public static final int icon_stop_gray = 2131623975;
        public static final int icon_stop_red = 2131623976;
        public static final int icon_task_not_select = 2131623977;
        public static final int icon_task_search = 2131623978;
        public static final int icon_task_select = 2131623979;
        public static final int icon_warn = 2131623980;
        public static final int icons = 2131623982;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int beep = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static final int Namco_Coin_recycle_01_01 = 2131820550;
        public static final int Namco_Coin_recycle_01_02 = 2131820551;
        public static final int Namco_Coin_recycle_01_03 = 2131820552;
        public static final int Namco_Coin_recycle_01_04 = 2131820553;
        public static final int Namco_Coin_recycle_01_05 = 2131820554;
        public static final int Namco_Coin_recycle_01_06 = 2131820555;
        public static final int Namco_Coin_recycle_02_01 = 2131820556;
        public static final int Namco_Coin_recycle_02_02 = 2131820557;
        public static final int Namco_Coin_recycle_02_03 = 2131820558;
        public static final int Namco_Coin_recycle_02_04 = 2131820559;
        public static final int Namco_Coin_recycle_02_05 = 2131820560;
        public static final int Namco_Coin_recycle_02_06 = 2131820561;
        public static final int Namco_Coin_recycle_02_07 = 2131820562;
        public static final int Namco_Coin_recycle_02_08 = 2131820563;
        public static final int Namco_Coin_recycle_02_09 = 2131820564;
        public static final int Namco_Coin_recycle_02_10 = 2131820565;
        public static final int Namco_Coin_recycle_02_11 = 2131820566;
        public static final int Namco_Coin_recycle_02_12 = 2131820567;
        public static final int Namco_Coin_recycle_02_13 = 2131820568;
        public static final int Namco_Coin_recycle_02_14 = 2131820569;
        public static final int Namco_Coin_recycle_02_15 = 2131820570;
        public static final int Namco_Coin_recycle_02_16 = 2131820571;
        public static final int Namco_Coin_recycle_02_17 = 2131820572;
        public static final int Namco_Coin_recycle_02_18 = 2131820573;
        public static final int Namco_Coin_recycle_02_19 = 2131820574;
        public static final int Namco_Coin_recycle_02_20 = 2131820575;
        public static final int Namco_Coin_recycle_02_21 = 2131820576;
        public static final int Namco_Coin_recycle_02_22 = 2131820577;
        public static final int Namco_Coin_recycle_02_23 = 2131820578;
        public static final int Namco_Coin_recycle_02_24 = 2131820579;
        public static final int Namco_Coin_recycle_02_25 = 2131820580;
        public static final int Namco_Coin_recycle_02_26 = 2131820581;
        public static final int Namco_Coin_recycle_02_27 = 2131820582;
        public static final int Namco_Coin_recycle_02_28 = 2131820583;
        public static final int Namco_Coin_recycle_02_29 = 2131820584;
        public static final int Namco_Coin_recycle_02_30 = 2131820585;
        public static final int Namco_Coin_recycle_02_31 = 2131820586;
        public static final int Namco_Coin_recycle_02_32 = 2131820587;
        public static final int Namco_Coin_recycle_02_33 = 2131820588;
        public static final int Namco_Coin_recycle_02_34 = 2131820589;
        public static final int Namco_Coin_recycle_02_35 = 2131820590;
        public static final int Namco_Coin_recycle_02_36 = 2131820591;
        public static final int Namco_Coin_recycle_02_37 = 2131820592;
        public static final int Namco_Coin_recycle_02_38 = 2131820593;
        public static final int Namco_Coin_recycle_02_39 = 2131820594;
        public static final int Namco_Coin_recycle_02_40 = 2131820595;
        public static final int Namco_Coin_recycle_02_41 = 2131820596;
        public static final int Namco_Coin_recycle_02_42 = 2131820597;
        public static final int Namco_Coin_recycle_02_43 = 2131820598;
        public static final int Namco_Coin_recycle_02_44 = 2131820599;
        public static final int Namco_Coin_recycle_03_01 = 2131820600;
        public static final int Namco_Coin_recycle_03_02 = 2131820601;
        public static final int Namco_Coin_recycle_03_03 = 2131820602;
        public static final int Namco_Coin_recycle_03_04 = 2131820603;
        public static final int Namco_Coin_recycle_03_05 = 2131820604;
        public static final int Namco_Coin_recycle_03_06 = 2131820605;
        public static final int Namco_Coin_recycle_03_07 = 2131820606;
        public static final int Namco_Coin_recycle_03_08 = 2131820607;
        public static final int Namco_Coin_recycle_03_09 = 2131820608;
        public static final int Namco_Coin_recycle_03_10 = 2131820609;
        public static final int Namco_Coin_recycle_03_11 = 2131820610;
        public static final int Namco_Coin_recycle_03_12 = 2131820611;
        public static final int Namco_Coin_recycle_03_13 = 2131820612;
        public static final int Namco_Coin_recycle_03_14 = 2131820613;
        public static final int Namco_Coin_recycle_03_15 = 2131820614;
        public static final int Namco_Coin_recycle_03_16 = 2131820615;
        public static final int Namco_Coin_recycle_03_17 = 2131820616;
        public static final int Namco_Coin_recycle_03_18 = 2131820617;
        public static final int Namco_Coin_recycle_03_19 = 2131820618;
        public static final int Namco_Coin_recycle_03_20 = 2131820619;
        public static final int Namco_Coin_recycle_03_21 = 2131820620;
        public static final int Namco_Coin_recycle_03_22 = 2131820621;
        public static final int Namco_Coin_recycle_03_23 = 2131820622;
        public static final int Namco_Coin_recycle_03_24 = 2131820623;
        public static final int Namco_Coin_recycle_03_25 = 2131820624;
        public static final int Namco_Coin_recycle_03_26 = 2131820625;
        public static final int Namco_Coin_recycle_03_27 = 2131820626;
        public static final int Namco_Coin_recycle_04_01 = 2131820627;
        public static final int Namco_Coin_recycle_04_02 = 2131820628;
        public static final int Namco_Coin_recycle_04_03 = 2131820629;
        public static final int Namco_Coin_recycle_04_04 = 2131820630;
        public static final int Namco_Coin_recycle_04_05 = 2131820631;
        public static final int Namco_Coin_recycle_04_06 = 2131820632;
        public static final int Namco_Coin_recycle_04_07 = 2131820633;
        public static final int Namco_Coin_recycle_04_09 = 2131820634;
        public static final int Namco_Coin_recycle_04_10 = 2131820635;
        public static final int Namco_Coin_recycle_04_11 = 2131820636;
        public static final int Namco_Coin_recycle_04_12 = 2131820637;
        public static final int Namco_Coin_recycle_04_13 = 2131820638;
        public static final int Namco_Coin_recycle_04_14 = 2131820639;
        public static final int Namco_Coin_recycle_04_15 = 2131820640;
        public static final int Namco_Coin_recycle_04_16 = 2131820641;
        public static final int Namco_Coin_recycle_04_17 = 2131820642;
        public static final int Namco_Coin_recycle_04_18 = 2131820643;
        public static final int Namco_Coin_recycle_04_19 = 2131820644;
        public static final int Namco_Coin_recycle_04_20 = 2131820645;
        public static final int Namco_Coin_recycle_04_21 = 2131820646;
        public static final int Namco_Coin_recycle_04_22 = 2131820647;
        public static final int Namco_Coin_recycle_04_23 = 2131820648;
        public static final int Namco_Coin_recycle_04_24 = 2131820649;
        public static final int Namco_Coin_recycle_04_25 = 2131820650;
        public static final int Namco_Coin_recycle_04_26 = 2131820651;
        public static final int Namco_Coin_recycle_04_27 = 2131820652;
        public static final int Namco_Coin_recycle_04_28 = 2131820653;
        public static final int Namco_Coin_recycle_04_29 = 2131820654;
        public static final int Namco_Coin_recycle_05_01 = 2131820655;
        public static final int Namco_Coin_recycle_05_02 = 2131820656;
        public static final int Namco_Coin_recycle_05_03 = 2131820657;
        public static final int Namco_Coin_recycle_05_04 = 2131820658;
        public static final int Namco_Coin_recycle_05_05 = 2131820659;
        public static final int Namco_Coin_recycle_05_06 = 2131820660;
        public static final int Namco_Coin_recycle_05_07 = 2131820661;
        public static final int Namco_Coin_recycle_06_01 = 2131820662;
        public static final int Namco_Coin_recycle_06_02 = 2131820663;
        public static final int Namco_Coin_recycle_06_03 = 2131820664;
        public static final int Namco_Coin_recycle_06_04 = 2131820665;
        public static final int Namco_Coin_recycle_06_05 = 2131820666;
        public static final int Namco_Coin_recycle_06_06 = 2131820667;
        public static final int Namco_Coin_recycle_06_07 = 2131820668;
        public static final int Namco_Coin_recycle_06_08 = 2131820669;
        public static final int Namco_Coin_recycle_06_09 = 2131820670;
        public static final int Namco_Coin_recycle_06_10 = 2131820671;
        public static final int Namco_Coin_recycle_06_11 = 2131820672;
        public static final int Namco_Coin_recycle_06_12 = 2131820673;
        public static final int Namco_Coin_recycle_06_13 = 2131820674;
        public static final int Namco_Coin_recycle_06_14 = 2131820675;
        public static final int Namco_Coin_recycle_06_15 = 2131820676;
        public static final int Namco_Coin_recycle_06_16 = 2131820677;
        public static final int Namco_Coin_recycle_06_17 = 2131820678;
        public static final int Namco_Coin_recycle_07_01 = 2131820679;
        public static final int Namco_Coin_recycle_07_02 = 2131820680;
        public static final int Namco_Coin_recycle_07_03 = 2131820681;
        public static final int Namco_Coin_recycle_07_04 = 2131820682;
        public static final int Namco_Coin_recycle_07_05 = 2131820683;
        public static final int Namco_Coin_recycle_07_06 = 2131820684;
        public static final int Namco_Coin_recycle_07_07 = 2131820685;
        public static final int Namco_Coin_recycle_07_08 = 2131820686;
        public static final int Namco_Coin_recycle_07_09 = 2131820687;
        public static final int Namco_Coin_recycle_08_01 = 2131820688;
        public static final int Namco_Coin_recycle_08_02 = 2131820689;
        public static final int Namco_Coin_recycle_08_03 = 2131820690;
        public static final int Namco_Coin_recycle_08_04 = 2131820691;
        public static final int Namco_Coin_recycle_08_05 = 2131820692;
        public static final int Namco_Coin_recycle_08_06 = 2131820693;
        public static final int Namco_Coin_recycle_08_07 = 2131820694;
        public static final int Namco_Coin_recycle_08_08 = 2131820695;
        public static final int Namco_Coin_recycle_08_09 = 2131820696;
        public static final int Namco_Coin_recycle_08_10 = 2131820697;
        public static final int Namco_Coin_recycle_08_11 = 2131820698;
        public static final int Namco_Coin_recycle_08_12 = 2131820699;
        public static final int Namco_Coin_recycle_08_13 = 2131820700;
        public static final int Namco_Coin_recycle_08_14 = 2131820701;
        public static final int Namco_Coin_recycle_08_15 = 2131820702;
        public static final int Namco_Coin_recycle_08_16 = 2131820703;
        public static final int Namco_Coin_recycle_08_17 = 2131820704;
        public static final int Namco_Coin_recycle_08_18 = 2131820705;
        public static final int Namco_Coin_recycle_08_19 = 2131820706;
        public static final int Namco_Coin_recycle_08_20 = 2131820707;
        public static final int Namco_Coin_recycle_08_21 = 2131820708;
        public static final int Namco_Coin_recycle_08_22 = 2131820709;
        public static final int Namco_Coin_recycle_08_23 = 2131820710;
        public static final int Namco_Coin_recycle_08_24 = 2131820711;
        public static final int Namco_Coin_recycle_08_25 = 2131820712;
        public static final int Namco_Coin_recycle_08_26 = 2131820713;
        public static final int a0100300021 = 2131820714;
        public static final int a0100300031 = 2131820715;
        public static final int a0101200011 = 2131820716;
        public static final int a0101200031 = 2131820717;
        public static final int a0101200051 = 2131820718;
        public static final int a0101200141 = 2131820719;
        public static final int a0101200151 = 2131820720;
        public static final int a0101300141 = 2131820721;
        public static final int a0101300341 = 2131820722;
        public static final int a0101500101 = 2131820723;
        public static final int app_name = 2131820752;
        public static final int button_ok = 2131820760;
        public static final int mammaciao_android_pad_01_03 = 2131820824;
        public static final int msg_camera_framework_bug = 2131820853;
        public static final int sweep_code = 2131820970;
        public static final int test_add_counter = 2131820971;
        public static final int test_add_recycle = 2131820972;
        public static final int test_add_summary = 2131820973;
        public static final int test_check = 2131820974;
        public static final int test_gyro = 2131820975;
        public static final int test_init = 2131820976;
        public static final int test_mode = 2131820977;
        public static final int test_push_rod = 2131820978;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityTranslucent = 2131886080;
        public static final int BottomDialogAnimation = 2131886357;
        public static final int BottomDialogFragmentTheme = 2131886358;
        public static final int BottomInputDialogFragmentTheme = 2131886359;
        public static final int GoodsSupplementOrChangeTabLayoutStyle = 2131886365;
        public static final int MyAlertDialogFragmentNotFloatingStyle = 2131886391;
        public static final int ReplenishAndChangeTabLayoutStyle = 2131886414;
        public static final int Theme_App_Starting = 2131886619;
        public static final int Theme_mmc = 2131886724;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CustomPasswordEditText = {2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
        public static final int CustomPasswordEditText_et_bg_item_background = 0;
        public static final int CustomPasswordEditText_et_bg_item_color = 1;
        public static final int CustomPasswordEditText_et_cipher = 2;
        public static final int CustomPasswordEditText_et_cipher_text = 3;
        public static final int CustomPasswordEditText_et_number = 4;
        public static final int CustomPasswordEditText_et_text_color = 5;
        public static final int CustomPasswordEditText_et_text_size = 6;
        public static final int[] NavigationCheckedTextView = {2130968755, 2130968756, 2130969510, 2130969511};
        public static final int NavigationCheckedTextView_checkedDrawableHeight = 0;
        public static final int NavigationCheckedTextView_checkedDrawableWidth = 1;
        public static final int NavigationCheckedTextView_normalDrawableHeight = 2;
        public static final int NavigationCheckedTextView_normalDrawableWidth = 3;
        public static final int[] YouthPwdEditText = {2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018};
        public static final int YouthPwdEditText_yp_et_cipher = 0;
        public static final int YouthPwdEditText_yp_et_cipher_text = 1;
        public static final int YouthPwdEditText_yp_et_height = 2;
        public static final int YouthPwdEditText_yp_et_number = 3;
        public static final int YouthPwdEditText_yp_et_show_cursor = 4;
        public static final int YouthPwdEditText_yp_et_text_color = 5;
        public static final int YouthPwdEditText_yp_et_text_size = 6;
        public static final int YouthPwdEditText_yp_et_width = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int device_filter = 2132017154;
        public static final int provider_paths = 2132017157;

        private xml() {
        }
    }

    private R() {
    }
}
