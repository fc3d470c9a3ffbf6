package com.common.app;

public final class R {
  private R() {}

  public static final class anim {
    public static final int loading_anim = 2130772000;

    private anim() {}
  }

  public static final class attr {
    public static final int aIcon = 2130968578;

    public static final int aRightIcon = 2130968579;

    public static final int aRightName = 2130968580;

    public static final int aTitle = 2130968581;

    public static final int bottomLineColor = 2130968688;

    public static final int leftDrawable = 2130969316;

    public static final int leftDrawableHeight = 2130969317;

    public static final int leftDrawableWidth = 2130969318;

    public static final int leftText = 2130969319;

    public static final int leftTextBold = 2130969320;

    public static final int leftTextColor = 2130969321;

    public static final int leftTextSize = 2130969322;

    public static final int maxHeight = 2130969404;

    public static final int rightDrawable = 2130969617;

    public static final int rightDrawableHeight = 2130969618;

    public static final int rightDrawableWidth = 2130969619;

    public static final int rightText = 2130969620;

    public static final int rightTextBold = 2130969621;

    public static final int rightTextColor = 2130969622;

    public static final int rightTextSize = 2130969623;

    public static final int showBottomLine = 2130969655;

    public static final int titleText = 2130969916;

    public static final int titleTextBold = 2130969918;

    public static final int titleTextColor = 2130969919;

    public static final int titleTextMarquee = 2130969920;

    public static final int titleTextSize = 2130969921;

    public static final int triangle_color = 2130969951;

    public static final int triangle_color_list = 2130969952;

    public static final int triangle_direction = 2130969953;

    public static final int triangle_resolutionHeight = 2130969954;

    public static final int triangle_resolutionWidth = 2130969955;

    private attr() {}
  }

  public static final class color {
    public static final int color_0041C0 = 2131099700;

    public static final int color_00CADA = 2131099702;

    public static final int color_08C9DF = 2131099704;

    public static final int color_090909 = 2131099705;

    public static final int color_0B0B0B = 2131099706;

    public static final int color_121212 = 2131099707;

    public static final int color_141414 = 2131099708;

    public static final int color_222222 = 2131099710;

    public static final int color_242424 = 2131099712;

    public static final int color_252525 = 2131099713;

    public static final int color_262626 = 2131099715;

    public static final int color_282828 = 2131099716;

    public static final int color_2A2A2A = 2131099717;

    public static final int color_2E2E2E = 2131099718;

    public static final int color_303030 = 2131099719;

    public static final int color_323232 = 2131099720;

    public static final int color_333333 = 2131099721;

    public static final int color_343434 = 2131099722;

    public static final int color_3B74C6 = 2131099729;

    public static final int color_3C3C3C = 2131099730;

    public static final int color_444444 = 2131099731;

    public static final int color_4E4E4E = 2131099733;

    public static final int color_50C4F1 = 2131099734;

    public static final int color_51C4F1 = 2131099735;

    public static final int color_52C3F1 = 2131099736;

    public static final int color_54DFDFDF = 2131099737;

    public static final int color_626262 = 2131099738;

    public static final int color_666666 = 2131099739;

    public static final int color_696969 = 2131099740;

    public static final int color_7F7F7F = 2131099741;

    public static final int color_858585 = 2131099742;

    public static final int color_999999 = 2131099743;

    public static final int color_A2A2A2 = 2131099744;

    public static final int color_A9A9A9 = 2131099745;

    public static final int color_AAAAAA = 2131099746;

    public static final int color_B9B9B9 = 2131099747;

    public static final int color_BBBBBB = 2131099748;

    public static final int color_BCBCBC = 2131099749;

    public static final int color_C8C8C8 = 2131099750;

    public static final int color_CC52C3F1 = 2131099751;

    public static final int color_CCEB8B23 = 2131099752;

    public static final int color_D3D3D4 = 2131099754;

    public static final int color_DADADA = 2131099755;

    public static final int color_DCDCDC = 2131099756;

    public static final int color_DFE5E9 = 2131099758;

    public static final int color_E0DFDD = 2131099759;

    public static final int color_E3E3E3 = 2131099761;

    public static final int color_E4E4E4 = 2131099762;

    public static final int color_E8E8E8 = 2131099764;

    public static final int color_EAEAEA = 2131099766;

    public static final int color_EB8B23 = 2131099767;

    public static final int color_EFEFEF = 2131099771;

    public static final int color_F3F3F3 = 2131099772;

    public static final int color_F5F5F5 = 2131099773;

    public static final int color_F7F7F7 = 2131099774;

    public static final int color_F9F9F9 = 2131099775;

    public static final int color_FD9E11 = 2131099776;

    public static final int color_FDAC3E = 2131099778;

    public static final int color_FE1E1E = 2131099779;

    public static final int color_FF3D3D = 2131099780;

    public static final int color_FF4D40 = 2131099781;

    public static final int color_FFECD8 = 2131099782;

    public static final int color_black = 2131099783;

    public static final int color_transparent = 2131099786;

    public static final int color_white = 2131099787;

    public static final int main_bg_color = 2131100170;

    public static final int main_color = 2131100171;

    public static final int main_color_bg = 2131100172;

    private color() {}
  }

  public static final class dimen {
    public static final int dp_0 = 2131165337;

    public static final int dp_0_5 = 2131165338;

    public static final int dp_0_6 = 2131165339;

    public static final int dp_1 = 2131165340;

    public static final int dp_10 = 2131165341;

    public static final int dp_100 = 2131165342;

    public static final int dp_102 = 2131165343;

    public static final int dp_103 = 2131165344;

    public static final int dp_104 = 2131165345;

    public static final int dp_105 = 2131165346;

    public static final int dp_106 = 2131165347;

    public static final int dp_107 = 2131165348;

    public static final int dp_108 = 2131165349;

    public static final int dp_109 = 2131165350;

    public static final int dp_11 = 2131165351;

    public static final int dp_110 = 2131165352;

    public static final int dp_111 = 2131165353;

    public static final int dp_112 = 2131165354;

    public static final int dp_113 = 2131165355;

    public static final int dp_114 = 2131165356;

    public static final int dp_115 = 2131165357;

    public static final int dp_116 = 2131165358;

    public static final int dp_117 = 2131165359;

    public static final int dp_118 = 2131165360;

    public static final int dp_119 = 2131165361;

    public static final int dp_12 = 2131165362;

    public static final int dp_120 = 2131165363;

    public static final int dp_121 = 2131165364;

    public static final int dp_122 = 2131165365;

    public static final int dp_123 = 2131165366;

    public static final int dp_124 = 2131165367;

    public static final int dp_125 = 2131165368;

    public static final int dp_126 = 2131165369;

    public static final int dp_127 = 2131165370;

    public static final int dp_128 = 2131165371;

    public static final int dp_129 = 2131165372;

    public static final int dp_13 = 2131165373;

    public static final int dp_130 = 2131165374;

    public static final int dp_131 = 2131165375;

    public static final int dp_132 = 2131165376;

    public static final int dp_133 = 2131165377;

    public static final int dp_134 = 2131165378;

    public static final int dp_135 = 2131165379;

    public static final int dp_136 = 2131165380;

    public static final int dp_137 = 2131165381;

    public static final int dp_138 = 2131165382;

    public static final int dp_139 = 2131165383;

    public static final int dp_14 = 2131165384;

    public static final int dp_140 = 2131165385;

    public static final int dp_141 = 2131165386;

    public static final int dp_142 = 2131165387;

    public static final int dp_143 = 2131165388;

    public static final int dp_144 = 2131165389;

    public static final int dp_145 = 2131165390;

    public static final int dp_146 = 2131165391;

    public static final int dp_147 = 2131165392;

    public static final int dp_148 = 2131165393;

    public static final int dp_149 = 2131165394;

    public static final int dp_15 = 2131165395;

    public static final int dp_150 = 2131165396;

    public static final int dp_151 = 2131165397;

    public static final int dp_152 = 2131165398;

    public static final int dp_153 = 2131165399;

    public static final int dp_154 = 2131165400;

    public static final int dp_155 = 2131165401;

    public static final int dp_156 = 2131165402;

    public static final int dp_157 = 2131165403;

    public static final int dp_158 = 2131165404;

    public static final int dp_159 = 2131165405;

    public static final int dp_16 = 2131165406;

    public static final int dp_160 = 2131165407;

    public static final int dp_161 = 2131165408;

    public static final int dp_162 = 2131165409;

    public static final int dp_163 = 2131165410;

    public static final int dp_164 = 2131165411;

    public static final int dp_165 = 2131165412;

    public static final int dp_166 = 2131165413;

    public static final int dp_167 = 2131165414;

    public static final int dp_168 = 2131165415;

    public static final int dp_169 = 2131165416;

    public static final int dp_17 = 2131165417;

    public static final int dp_170 = 2131165418;

    public static final int dp_171 = 2131165419;

    public static final int dp_172 = 2131165420;

    public static final int dp_173 = 2131165421;

    public static final int dp_174 = 2131165422;

    public static final int dp_175 = 2131165423;

    public static final int dp_176 = 2131165424;

    public static final int dp_177 = 2131165425;

    public static final int dp_178 = 2131165426;

    public static final int dp_179 = 2131165427;

    public static final int dp_18 = 2131165428;

    public static final int dp_180 = 2131165429;

    public static final int dp_181 = 2131165430;

    public static final int dp_182 = 2131165431;

    public static final int dp_183 = 2131165432;

    public static final int dp_184 = 2131165433;

    public static final int dp_185 = 2131165434;

    public static final int dp_186 = 2131165435;

    public static final int dp_187 = 2131165436;

    public static final int dp_188 = 2131165437;

    public static final int dp_189 = 2131165438;

    public static final int dp_19 = 2131165439;

    public static final int dp_190 = 2131165440;

    public static final int dp_191 = 2131165441;

    public static final int dp_192 = 2131165442;

    public static final int dp_193 = 2131165443;

    public static final int dp_194 = 2131165444;

    public static final int dp_195 = 2131165445;

    public static final int dp_196 = 2131165446;

    public static final int dp_197 = 2131165447;

    public static final int dp_198 = 2131165448;

    public static final int dp_199 = 2131165449;

    public static final int dp_2 = 2131165450;

    public static final int dp_20 = 2131165451;

    public static final int dp_200 = 2131165452;

    public static final int dp_202 = 2131165453;

    public static final int dp_203 = 2131165454;

    public static final int dp_205 = 2131165455;

    public static final int dp_206 = 2131165456;

    public static final int dp_207 = 2131165457;

    public static final int dp_21 = 2131165458;

    public static final int dp_210 = 2131165459;

    public static final int dp_212 = 2131165460;

    public static final int dp_218 = 2131165461;

    public static final int dp_22 = 2131165462;

    public static final int dp_223 = 2131165463;

    public static final int dp_226 = 2131165464;

    public static final int dp_23 = 2131165465;

    public static final int dp_230 = 2131165466;

    public static final int dp_235 = 2131165467;

    public static final int dp_237 = 2131165468;

    public static final int dp_238 = 2131165469;

    public static final int dp_24 = 2131165470;

    public static final int dp_240 = 2131165471;

    public static final int dp_243 = 2131165472;

    public static final int dp_244 = 2131165473;

    public static final int dp_245 = 2131165474;

    public static final int dp_246 = 2131165475;

    public static final int dp_248 = 2131165476;

    public static final int dp_249 = 2131165477;

    public static final int dp_25 = 2131165478;

    public static final int dp_250 = 2131165479;

    public static final int dp_252 = 2131165480;

    public static final int dp_256 = 2131165481;

    public static final int dp_258 = 2131165482;

    public static final int dp_26 = 2131165483;

    public static final int dp_260 = 2131165484;

    public static final int dp_264 = 2131165485;

    public static final int dp_268 = 2131165486;

    public static final int dp_27 = 2131165487;

    public static final int dp_28 = 2131165488;

    public static final int dp_280 = 2131165489;

    public static final int dp_282 = 2131165490;

    public static final int dp_284 = 2131165491;

    public static final int dp_287 = 2131165492;

    public static final int dp_29 = 2131165493;

    public static final int dp_290 = 2131165494;

    public static final int dp_295 = 2131165495;

    public static final int dp_3 = 2131165496;

    public static final int dp_30 = 2131165497;

    public static final int dp_300 = 2131165498;

    public static final int dp_307 = 2131165499;

    public static final int dp_31 = 2131165500;

    public static final int dp_312 = 2131165501;

    public static final int dp_314 = 2131165502;

    public static final int dp_316 = 2131165503;

    public static final int dp_32 = 2131165504;

    public static final int dp_320 = 2131165505;

    public static final int dp_321 = 2131165506;

    public static final int dp_322 = 2131165507;

    public static final int dp_323 = 2131165508;

    public static final int dp_326 = 2131165509;

    public static final int dp_327 = 2131165510;

    public static final int dp_328 = 2131165511;

    public static final int dp_329 = 2131165512;

    public static final int dp_33 = 2131165513;

    public static final int dp_330 = 2131165514;

    public static final int dp_337 = 2131165515;

    public static final int dp_34 = 2131165516;

    public static final int dp_340 = 2131165517;

    public static final int dp_348 = 2131165518;

    public static final int dp_35 = 2131165519;

    public static final int dp_350 = 2131165520;

    public static final int dp_352 = 2131165521;

    public static final int dp_36 = 2131165522;

    public static final int dp_37 = 2131165523;

    public static final int dp_374 = 2131165524;

    public static final int dp_376 = 2131165525;

    public static final int dp_38 = 2131165526;

    public static final int dp_380 = 2131165527;

    public static final int dp_387 = 2131165528;

    public static final int dp_39 = 2131165529;

    public static final int dp_4 = 2131165530;

    public static final int dp_40 = 2131165531;

    public static final int dp_405 = 2131165532;

    public static final int dp_41 = 2131165533;

    public static final int dp_414 = 2131165534;

    public static final int dp_42 = 2131165535;

    public static final int dp_420 = 2131165536;

    public static final int dp_421 = 2131165537;

    public static final int dp_43 = 2131165538;

    public static final int dp_44 = 2131165539;

    public static final int dp_45 = 2131165540;

    public static final int dp_46 = 2131165541;

    public static final int dp_47 = 2131165542;

    public static final int dp_475 = 2131165543;

    public static final int dp_479 = 2131165544;

    public static final int dp_48 = 2131165545;

    public static final int dp_489 = 2131165546;

    public static final int dp_49 = 2131165547;

    public static final int dp_5 = 2131165548;

    public static final int dp_50 = 2131165549;

    public static final int dp_51 = 2131165550;

    public static final int dp_510 = 2131165551;

    public static final int dp_517 = 2131165552;

    public static final int dp_52 = 2131165553;

    public static final int dp_53 = 2131165554;

    public static final int dp_54 = 2131165555;

    public static final int dp_55 = 2131165556;

    public static final int dp_56 = 2131165557;

    public static final int dp_560 = 2131165558;

    public static final int dp_561 = 2131165559;

    public static final int dp_57 = 2131165560;

    public static final int dp_58 = 2131165561;

    public static final int dp_59 = 2131165562;

    public static final int dp_6 = 2131165563;

    public static final int dp_60 = 2131165564;

    public static final int dp_61 = 2131165565;

    public static final int dp_62 = 2131165566;

    public static final int dp_63 = 2131165567;

    public static final int dp_64 = 2131165568;

    public static final int dp_65 = 2131165569;

    public static final int dp_66 = 2131165570;

    public static final int dp_67 = 2131165571;

    public static final int dp_68 = 2131165572;

    public static final int dp_69 = 2131165573;

    public static final int dp_7 = 2131165574;

    public static final int dp_70 = 2131165575;

    public static final int dp_71 = 2131165576;

    public static final int dp_72 = 2131165577;

    public static final int dp_73 = 2131165578;

    public static final int dp_74 = 2131165579;

    public static final int dp_75 = 2131165580;

    public static final int dp_76 = 2131165581;

    public static final int dp_77 = 2131165582;

    public static final int dp_78 = 2131165583;

    public static final int dp_79 = 2131165584;

    public static final int dp_8 = 2131165585;

    public static final int dp_80 = 2131165586;

    public static final int dp_81 = 2131165587;

    public static final int dp_82 = 2131165588;

    public static final int dp_83 = 2131165589;

    public static final int dp_84 = 2131165590;

    public static final int dp_85 = 2131165591;

    public static final int dp_86 = 2131165592;

    public static final int dp_87 = 2131165593;

    public static final int dp_88 = 2131165594;

    public static final int dp_89 = 2131165595;

    public static final int dp_9 = 2131165596;

    public static final int dp_90 = 2131165597;

    public static final int dp_91 = 2131165598;

    public static final int dp_92 = 2131165599;

    public static final int dp_93 = 2131165600;

    public static final int dp_94 = 2131165601;

    public static final int dp_95 = 2131165602;

    public static final int dp_96 = 2131165603;

    public static final int dp_97 = 2131165604;

    public static final int dp_98 = 2131165605;

    public static final int dp_99 = 2131165606;

    public static final int dp_m_4 = 2131165607;

    public static final int dp_m_50 = 2131165608;

    public static final int dp_m_8 = 2131165609;

    public static final int sp_1 = 2131166078;

    public static final int sp_10 = 2131166079;

    public static final int sp_11 = 2131166080;

    public static final int sp_12 = 2131166081;

    public static final int sp_13 = 2131166082;

    public static final int sp_14 = 2131166083;

    public static final int sp_15 = 2131166084;

    public static final int sp_16 = 2131166085;

    public static final int sp_17 = 2131166086;

    public static final int sp_18 = 2131166087;

    public static final int sp_19 = 2131166088;

    public static final int sp_2 = 2131166089;

    public static final int sp_20 = 2131166090;

    public static final int sp_21 = 2131166091;

    public static final int sp_22 = 2131166092;

    public static final int sp_23 = 2131166093;

    public static final int sp_24 = 2131166094;

    public static final int sp_25 = 2131166095;

    public static final int sp_26 = 2131166096;

    public static final int sp_27 = 2131166097;

    public static final int sp_28 = 2131166098;

    public static final int sp_29 = 2131166099;

    public static final int sp_3 = 2131166100;

    public static final int sp_30 = 2131166101;

    public static final int sp_31 = 2131166102;

    public static final int sp_32 = 2131166103;

    public static final int sp_33 = 2131166104;

    public static final int sp_34 = 2131166105;

    public static final int sp_35 = 2131166106;

    public static final int sp_36 = 2131166107;

    public static final int sp_37 = 2131166108;

    public static final int sp_4 = 2131166109;

    public static final int sp_5 = 2131166110;

    public static final int sp_50 = 2131166111;

    public static final int sp_6 = 2131166112;

    public static final int sp_7 = 2131166113;

    public static final int sp_8 = 2131166114;

    public static final int sp_9 = 2131166115;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_back = 2131230862;

    public static final int ic_loading = 2131230875;

    public static final int icon_back = 2131230884;

    public static final int layer_list_web_view_progress = 2131230923;

    public static final int ripple_cancel_btn_bg = 2131230990;

    public static final int ripple_personal_cancel_btn_bg = 2131230991;

    public static final int selector_alert_dialog_fragment_confirm_btn = 2131230992;

    public static final int selector_alert_dialog_fragment_orange_btn = 2131230993;

    public static final int selector_normal_cancel_btn = 2131230997;

    public static final int selector_normal_confirm_btn = 2131230998;

    public static final int shape_alert_dialog_fragment_bg = 2131231004;

    public static final int shape_left_select_btn = 2131231021;

    public static final int shape_left_unselect_btn = 2131231022;

    public static final int shape_loading_dialog_fragment_bg = 2131231023;

    public static final int shape_right_select_btn = 2131231035;

    public static final int shape_right_unselect_btn = 2131231036;

    public static final int shape_toast = 2131231049;

    public static final int svg_web_view_close = 2131231052;

    private drawable() {}
  }

  public static final class id {
    public static final int app_title_bar = 2131361889;

    public static final int bottom = 2131361904;

    public static final int cancel_btn = 2131361925;

    public static final int close_web_view_text_view = 2131361957;

    public static final int confirm_btn = 2131361964;

    public static final int empty_retry = 2131362038;

    public static final int error_retry = 2131362045;

    public static final int error_tv = 2131362046;

    public static final int frame_base_container_layout = 2131362076;

    public static final int frame_base_root = 2131362077;

    public static final int frame_title_root = 2131362078;

    public static final int iv_back = 2131362134;

    public static final int iv_icon = 2131362141;

    public static final int iv_img = 2131362145;

    public static final int iv_right = 2131362153;

    public static final int last_click_time = 2131362165;

    public static final int layout_back = 2131362171;

    public static final int left = 2131362190;

    public static final int loading_view = 2131362207;

    public static final int message_tv = 2131362268;

    public static final int msg_tv = 2131362279;

    public static final int progress_bar = 2131362358;

    public static final int right = 2131362368;

    public static final int root_cl = 2131362377;

    public static final int space = 2131362425;

    public static final int titleLine = 2131362501;

    public static final int title_bar = 2131362502;

    public static final int title_bar_cl = 2131362503;

    public static final int title_bar_left_group = 2131362504;

    public static final int title_bar_left_tv = 2131362505;

    public static final int title_bar_right_group = 2131362506;

    public static final int title_bar_right_tv = 2131362507;

    public static final int title_bar_title_tv = 2131362508;

    public static final int top = 2131362512;

    public static final int top_space = 2131362514;

    public static final int tvText = 2131362524;

    public static final int tv_leftName = 2131362561;

    public static final int tv_rightExtra = 2131362578;

    public static final int tv_rightName = 2131362579;

    public static final int tv_titleName = 2131362596;

    public static final int web_view = 2131362622;

    private id() {}
  }

  public static final class layout {
    public static final int activity_web = 2131558439;

    public static final int base_empty_layout = 2131558440;

    public static final int base_error_layout = 2131558441;

    public static final int base_loading_layout = 2131558442;

    public static final int dialog_fragment_alert = 2131558471;

    public static final int dialog_fragment_door_alert = 2131558472;

    public static final int dialog_fragment_loading = 2131558473;

    public static final int dialog_with_icon_fragment_alert = 2131558477;

    public static final int frame_base_container = 2131558478;

    public static final int frame_include_title = 2131558479;

    public static final int title_bar_layout = 2131558617;

    public static final int view_toast_custom = 2131558618;

    public static final int web_view_error_page = 2131558620;

    private layout() {}
  }

  public static final class mipmap {
    public static final int icon_alipay = 2131623953;

    public static final int icon_aupay = 2131623954;

    public static final int icon_creditcard = 2131623958;

    public static final int icon_googlepay = 2131623961;

    public static final int icon_linepay = 2131623963;

    public static final int icon_paypay = 2131623968;

    public static final int icon_r_pay = 2131623969;

    public static final int icon_wechatpay = 2131623981;

    private mipmap() {}
  }

  public static final class string {
    public static final int CANCEL = 2131820544;

    public static final int CONFIRM = 2131820545;

    public static final int HTTP_error_str = 2131820546;

    public static final int NO_BLUETOOTH_PERMISSION = 2131820547;

    public static final int NO_CAMERA_PERMISSION = 2131820548;

    public static final int NO_LOCATION_PERMISSION = 2131820549;

    public static final int brvah_load_complete = 2131820756;

    public static final int brvah_load_end = 2131820757;

    public static final int brvah_load_failed = 2131820758;

    public static final int brvah_loading = 2131820759;

    public static final int connection_error_str = 2131820784;

    public static final int connection_timed_out_str = 2131820785;

    public static final int fail_to_load_str = 2131820800;

    public static final int host_not_found_str = 2131820805;

    public static final int network_error_str = 2131820890;

    public static final int no_data_str = 2131820892;

    public static final int no_network_str = 2131820893;

    public static final int parsing_error_str = 2131820894;

    public static final int please_open_the_system_location_service = 2131820948;

    public static final int request_times_out_str = 2131820949;

    public static final int server_error_str = 2131820951;

    public static final int srl_footer_failed = 2131820954;

    public static final int srl_footer_finish = 2131820955;

    public static final int srl_footer_loading = 2131820956;

    public static final int srl_footer_nothing = 2131820957;

    public static final int srl_footer_pulling = 2131820958;

    public static final int srl_footer_refreshing = 2131820959;

    public static final int srl_footer_release = 2131820960;

    public static final int srl_header_failed = 2131820961;

    public static final int srl_header_finish = 2131820962;

    public static final int srl_header_loading = 2131820963;

    public static final int srl_header_pulling = 2131820964;

    public static final int srl_header_refreshing = 2131820965;

    public static final int srl_header_release = 2131820966;

    public static final int srl_header_secondary = 2131820967;

    public static final int srl_header_update = 2131820968;

    public static final int the_interface_is_down_str = 2131820979;

    public static final int unknown_error_str = 2131820980;

    private string() {}
  }

  public static final class style {
    public static final int MyAlertDialogFragmentStyle = 2131886392;

    public static final int MyLoadingDialogFragmentStyle = 2131886393;

    private style() {}
  }

  public static final class styleable {
    public static final int[] AppTitleBar = new int[] {
      2130968688, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969655, 2130969916, 2130969918, 2130969919, 2130969920, 2130969921
    };

    public static final int AppTitleBar_bottomLineColor = 0;

    public static final int AppTitleBar_leftDrawable = 1;

    public static final int AppTitleBar_leftDrawableHeight = 2;

    public static final int AppTitleBar_leftDrawableWidth = 3;

    public static final int AppTitleBar_leftText = 4;

    public static final int AppTitleBar_leftTextBold = 5;

    public static final int AppTitleBar_leftTextColor = 6;

    public static final int AppTitleBar_leftTextSize = 7;

    public static final int AppTitleBar_rightDrawable = 8;

    public static final int AppTitleBar_rightDrawableHeight = 9;

    public static final int AppTitleBar_rightDrawableWidth = 10;

    public static final int AppTitleBar_rightText = 11;

    public static final int AppTitleBar_rightTextBold = 12;

    public static final int AppTitleBar_rightTextColor = 13;

    public static final int AppTitleBar_rightTextSize = 14;

    public static final int AppTitleBar_showBottomLine = 15;

    public static final int AppTitleBar_titleText = 16;

    public static final int AppTitleBar_titleTextBold = 17;

    public static final int AppTitleBar_titleTextColor = 18;

    public static final int AppTitleBar_titleTextMarquee = 19;

    public static final int AppTitleBar_titleTextSize = 20;

    public static final int[] MaxHeightRecyclerView = new int[] {
      2130969404
    };

    public static final int MaxHeightRecyclerView_maxHeight = 0;

    public static final int[] TitleBar = new int[] {
      2130968578, 2130968579, 2130968580, 2130968581
    };

    public static final int TitleBar_aIcon = 0;

    public static final int TitleBar_aRightIcon = 1;

    public static final int TitleBar_aRightName = 2;

    public static final int TitleBar_aTitle = 3;

    public static final int[] Triangle = new int[] {
      2130969951, 2130969952, 2130969953, 2130969954, 2130969955
    };

    public static final int Triangle_triangle_color = 0;

    public static final int Triangle_triangle_color_list = 1;

    public static final int Triangle_triangle_direction = 2;

    public static final int Triangle_triangle_resolutionHeight = 3;

    public static final int Triangle_triangle_resolutionWidth = 4;

    private styleable() {}
  }

  public static final class xml {
    public static final int network_config = 2132017156;

    private xml() {}
  }
}
