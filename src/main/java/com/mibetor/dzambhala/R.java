package com.mibetor.dzambhala;

public final class R {
    private R() {}

    public static final class attr {
        public static int largePercent = 2130903676;
        public static int maxSize = 2130903837;
        public static int minSize = 2130903848;
        public static int rate = 2130903975;
        public static int rotationAnimate = 2130903991;
        public static int xAnimate = 2130904306;
        public static int yAnimate = 2130904307;

        private attr() {}
    }

    public static final class bool {
        public static int is_tablet = 2130968581;

        private bool() {}
    }

    public static final class color {
        public static int about = 2131034137;
        public static int apprater_button_end_color = 2131034142;
        public static int apprater_button_start_color = 2131034143;
        public static int apprater_button_text_color = 2131034144;
        public static int bg_main = 2131034149;
        public static int black_overlay = 2131034150;
        public static int chantsLabel = 2131034169;
        public static int colorAccent = 2131034170;
        public static int colorPrimary = 2131034171;
        public static int colorPrimaryDark = 2131034172;
        public static int footer = 2131034228;
        public static int header = 2131034231;
        public static int listDivider = 2131034234;
        public static int option_button_end_color = 2131034874;
        public static int option_button_start_color = 2131034875;
        public static int option_button_text_color = 2131034876;
        public static int songTitle = 2131034891;
        public static int subFooter = 2131034892;
        public static int subLabel = 2131034893;
        public static int subTitle = 2131034894;
        public static int topDivider = 2131034903;
        public static int white = 2131034904;

        private color() {}
    }

    public static final class dimen {
        public static int buttons = 2131099732;
        public static int chantsLabel = 2131099736;
        public static int coinWidth = 2131099738;
        public static int footer = 2131099800;
        public static int listImage = 2131099811;
        public static int mainButtons = 2131100193;
        public static int mantrasText = 2131100194;
        public static int marginCoin = 2131100195;
        public static int songTitle = 2131100445;
        public static int stars = 2131100446;
        public static int subLabel = 2131100447;
        public static int subTitle = 2131100448;
        public static int timerTxt = 2131100449;
        public static int topButtons = 2131100458;
        public static int topLabelHeight = 2131100459;

        private dimen() {}
    }

    public static final class drawable {
        public static int arrow = 2131165305;
        public static int bar_details = 2131165308;
        public static int bg_about = 2131165309;
        public static int bg_footer = 2131165310;
        public static int bg_main = 2131165311;
        public static int bg_playlist = 2131165312;
        public static int btn_next = 2131165317;
        public static int btn_norepeat = 2131165318;
        public static int btn_options = 2131165319;
        public static int btn_pause = 2131165320;
        public static int btn_play = 2131165321;
        public static int btn_playlist = 2131165322;
        public static int btn_previous = 2131165323;
        public static int btn_repeat = 2131165328;
        public static int fall01 = 2131165353;
        public static int fall02 = 2131165354;
        public static int fall03 = 2131165355;
        public static int fall04 = 2131165356;
        public static int fall05 = 2131165357;
        public static int fall06 = 2131165358;
        public static int fall07 = 2131165359;
        public static int gradient_bg = 2131165362;
        public static int gradient_bg_hover = 2131165363;
        public static int ic_abt = 2131165364;
        public static int ic_fb = 2131165374;
        public static int ic_launcher = 2131165376;
        public static int ic_mail = 2131165380;
        public static int ic_ques = 2131165385;
        public static int ic_rate = 2131165386;
        public static int ic_share = 2131165388;
        public static int ic_youtube = 2131165389;
        public static int icon_00 = 2131165390;
        public static int icon_01 = 2131165391;
        public static int icon_02 = 2131165392;
        public static int icon_03 = 2131165393;
        public static int icon_04 = 2131165394;
        public static int icon_05 = 2131165395;
        public static int img_00 = 2131165396;
        public static int img_01 = 2131165397;
        public static int img_02 = 2131165398;
        public static int img_03 = 2131165399;
        public static int img_04 = 2131165400;
        public static int img_05 = 2131165401;
        public static int img_btn_next = 2131165402;
        public static int img_btn_next_pressed = 2131165403;
        public static int img_btn_norepeat = 2131165404;
        public static int img_btn_norepeat_pressed = 2131165405;
        public static int img_btn_options = 2131165406;
        public static int img_btn_options_pressed = 2131165407;
        public static int img_btn_pause = 2131165408;
        public static int img_btn_pause_pressed = 2131165409;
        public static int img_btn_play = 2131165410;
        public static int img_btn_play_pressed = 2131165411;
        public static int img_btn_playlist = 2131165412;
        public static int img_btn_playlist_pressed = 2131165413;
        public static int img_btn_previous = 2131165414;
        public static int img_btn_previous_pressed = 2131165415;
        public static int img_btn_repeat = 2131165416;
        public static int img_btn_repeat_pressed = 2131165417;
        public static int img_seekbar_bg = 2131165418;
        public static int img_seekbar_progress_blue = 2131165419;
        public static int img_seekbar_progress_blue2 = 2131165420;
        public static int list_selector = 2131165421;
        public static int progressbar_bg = 2131165495;
        public static int rect_more = 2131165496;
        public static int seek_handler = 2131165497;
        public static int seek_handler2 = 2131165498;
        public static int seekbar_progress = 2131165499;
        public static int seekbar_progress_bg = 2131165500;
        public static int text_off = 2131165503;
        public static int text_on = 2131165504;
        public static int tog_off = 2131165505;
        public static int tog_on = 2131165506;
        public static int zoom_down = 2131165509;
        public static int zoom_up = 2131165510;

        private drawable() {}
    }

    public static final class id {
        public static int LinearLayout01 = 2131230725;
        public static int arrow = 2131230805;
        public static int banner_container = 2131230813;
        public static int bottomView = 2131230822;
        public static int bottom_layout = 2131230823;
        public static int btnPlay = 2131230833;
        public static int btnRepeat = 2131230834;
        public static int buttonLater = 2131230835;
        public static int buttonYes = 2131230837;
        public static int chantsLabel = 2131230850;
        public static int coin_btn = 2131230860;
        public static int copyright = 2131230871;
        public static int develop_by = 2131230892;
        public static int drop_animation_view = 2131230909;
        public static int fb_linear = 2131230928;
        public static int five_star = 2131230938;
        public static int listImage = 2131230988;
        public static int mantrasText = 2131230992;
        public static int message = 2131231018;
        public static int more_apps = 2131231027;
        public static int player_footer_bg = 2131231103;
        public static int rate_text = 2131231110;
        public static int songCurrentDurationLabel = 2131231158;
        public static int songProgressBar = 2131231159;
        public static int songTitle = 2131231160;
        public static int songTotalDurationLabel = 2131231161;
        public static int subLabel = 2131231183;
        public static int subLabel_linear = 2131231184;
        public static int subTitle = 2131231185;
        public static int templateContainer = 2131231203;
        public static int thumb_scroll = 2131231220;
        public static int timerDisplay = 2131231222;
        public static int title = 2131231223;
        public static int titles = 2131231226;
        public static int tog_text = 2131231227;
        public static int topLabel = 2131231230;

        private id() {}
    }

    public static final class layout {
        public static int about = 2131427356;
        public static int activity_main = 2131427357;
        public static int custom_dialog = 2131427361;
        public static int options_menu = 2131427436;
        public static int playlist = 2131427437;
        public static int playlist_item = 2131427438;

        private layout() {}
    }

    public static final class raw {
        public static int signi00 = 2131623936;
        public static int signi00cn = 2131623937;
        public static int signi00rus = 2131623938;
        public static int signi01 = 2131623939;
        public static int signi01cn = 2131623940;
        public static int signi01rus = 2131623941;
        public static int signi02 = 2131623942;
        public static int signi02cn = 2131623943;
        public static int signi02rus = 2131623944;
        public static int signi03 = 2131623945;
        public static int signi03cn = 2131623946;
        public static int signi03rus = 2131623947;
        public static int signi04 = 2131623948;
        public static int signi04cn = 2131623949;
        public static int signi04rus = 2131623950;
        public static int signi05 = 2131623951;
        public static int signi05cn = 2131623952;
        public static int signi05rus = 2131623953;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int apprater_app_title = 2131689502;
        public static int apprater_market_url = 2131689503;
        public static int apps_support = 2131689504;
        public static int ask_ringtone_desc = 2131689505;
        public static int ask_ringtone_title = 2131689506;
        public static int ask_wallpaper_desc = 2131689507;
        public static int ask_wallpaper_title = 2131689508;
        public static int confirm_quit_desc = 2131689544;
        public static int confirm_quit_title = 2131689545;
        public static int email_client = 2131689547;
        public static int exit = 2131689550;
        public static int extra_text = 2131689552;
        public static int fan_banner = 2131689558;
        public static int fan_interstitial = 2131689559;
        public static int fan_native_template = 2131689560;
        public static int go_online = 2131689561;
        public static int img_00 = 2131689564;
        public static int img_01 = 2131689565;
        public static int img_02 = 2131689566;
        public static int img_03 = 2131689567;
        public static int img_04 = 2131689568;
        public static int img_05 = 2131689569;
        public static int like_us = 2131689571;
        public static int made_by = 2131689588;
        public static int mantra00 = 2131689589;
        public static int mantra01 = 2131689590;
        public static int mantra02 = 2131689591;
        public static int mantra03 = 2131689592;
        public static int mantra04 = 2131689593;
        public static int mantra05 = 2131689594;
        public static int more_apps = 2131689617;
        public static int network_conn_error = 2131689683;
        public static int ok = 2131689694;
        public static int options_no = 2131689695;
        public static int options_title = 2131689696;
        public static int options_yes = 2131689697;
        public static int other_apps = 2131689698;
        public static int permission_denied = 2131689704;
        public static int permission_required = 2131689705;
        public static int rate = 2131689706;
        public static int rate_cancel = 2131689707;
        public static int rate_later = 2131689708;
        public static int rate_message = 2131689709;
        public static int rate_title = 2131689710;
        public static int ringtone_changed = 2131689711;
        public static int ringtone_fail = 2131689712;
        public static int rt_name = 2131689713;
        public static int sdcard_permission_text = 2131689721;
        public static int share_via = 2131689726;
        public static int sponsored = 2131689729;
        public static int sub_00 = 2131689731;
        public static int sub_01 = 2131689732;
        public static int sub_02 = 2131689733;
        public static int sub_03 = 2131689734;
        public static int sub_04 = 2131689735;
        public static int sub_05 = 2131689736;
        public static int textBtn1 = 2131689737;
        public static int textBtn2 = 2131689738;
        public static int textBtn3 = 2131689739;
        public static int textBtn4 = 2131689740;
        public static int textBtn5 = 2131689741;
        public static int textBtn6 = 2131689742;
        public static int textRingtone = 2131689743;
        public static int title_00 = 2131689744;
        public static int title_01 = 2131689745;
        public static int title_02 = 2131689746;
        public static int title_03 = 2131689747;
        public static int title_04 = 2131689748;
        public static int title_05 = 2131689749;
        public static int video_id = 2131689750;
        public static int wallpaper_changed = 2131689751;
        public static int write_settings_desc = 2131689753;
        public static int write_settings_title = 2131689754;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131755019;

        private style() {}
    }

    public static final class styleable {
        public static int DropAnimationView_largePercent;
        public static int DropAnimationView_maxSize = 1;
        public static int DropAnimationView_minSize = 2;
        public static int DropAnimationView_rate = 3;
        public static int DropAnimationView_rotationAnimate = 4;
        public static int DropAnimationView_xAnimate = 5;
        public static int DropAnimationView_yAnimate = 6;
        public static int FlowLayout_Layout_android_layout_gravity;
        public static int FlowLayout_android_gravity;
        public static int FlowLayout_itemSpacing = 1;
        public static int FlowLayout_lineSpacing = 2;
        public static int[] DropAnimationView = new int[]{
            R.attr.largePercent,
            R.attr.maxSize,
            R.attr.minSize,
            R.attr.rate,
            R.attr.rotationAnimate,
            R.attr.xAnimate,
            R.attr.yAnimate
        };
        public static int[] FlowLayout = new int[]{
            android.R.attr.gravity,
            2130903659,
            2130903757
        };
        public static int[] FlowLayout_Layout = new int[]{
            android.R.attr.layout_gravity
        };

        private styleable() {}
    }

    public static final class xml {
        public static int network_security_config = 2131886081;

        private xml() {}
    }
}
