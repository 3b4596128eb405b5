package com.dorlalin.fytv;

public final class R {

    public static final class attr {
        public static int background_color = 2130968663;
        public static int main_theme_color = 2130969348;
        public static int text_color = 2130969798;

        private attr() {
        }
    }

    public static final class id {
        public static int No_Internet = 2131361799;
        public static int add = 2131361865;
        public static int animation_view = 2131361875;
        public static int back_button = 2131361887;
        public static int backward_10 = 2131361888;
        public static int bar = 2131361894;
        public static int beerr = 2131361897;
        public static int biirr = 2131361902;
        public static int bottom_navigation = 2131361906;
        public static int brightness_icon = 2131361911;
        public static int brightness_volume_container = 2131361912;
        public static int brightness_volume_tv = 2131361913;
        public static int buffer_progressbar = 2131361919;
        public static int buttonLogin = 2131361921;
        public static int buttonSignup = 2131361923;
        public static int category_recycler_view = 2131361931;
        public static int channel_logo = 2131361940;
        public static int channel_name = 2131361941;
        public static int constraintLayout = 2131361956;
        public static int constraintLayout3 = 2131361957;
        public static int countdownDays = 2131361965;
        public static int countdownTextView = 2131361966;
        public static int ctgimg = 2131361969;
        public static int ctgnm = 2131361970;
        public static int dateTextView = 2131361976;
        public static int double_tab_skip_forward_icon = 2131361997;
        public static int double_tap_skip_backward_icon = 2131361998;
        public static int down = 2131361999;
        public static int draw = 2131362008;
        public static int drawer_layout = 2131362009;
        public static int editTextEmail = 2131362016;
        public static int editTextPassword = 2131362017;
        public static int exit = 2131362028;
        public static int exo_player_view = 2131362062;
        public static int file_name_tv = 2131362084;
        public static int filterCricket = 2131362089;
        public static int filterFootball = 2131362090;
        public static int filterLive = 2131362091;
        public static int filterRecent = 2131362092;
        public static int filterUpcoming = 2131362093;
        public static int filterssc = 2131362094;
        public static int fit_screen_btn = 2131362101;
        public static int forward_10 = 2131362108;
        public static int fragment_container = 2131362109;
        public static int fullScreenButton = 2131362112;
        public static int header_title = 2131362124;
        public static int imageView = 2131362139;
        public static int itemContainer = 2131362151;
        public static int item_recycler_view = 2131362152;
        public static int l11 = 2131362156;
        public static int layoutDialogContainer = 2131362159;
        public static int leftCountryTextView = 2131362161;
        public static int leftImageView = 2131362162;
        public static int liveTextView = 2131362171;
        public static int lll = 2131362172;
        public static int main = 2131362175;
        public static int mar = 2131362176;
        public static int marqueeText = 2131362178;
        public static int matchNameTextView = 2131362180;
        public static int matchRecyclerView = 2131362181;
        public static int mt = 2131362221;
        public static int myl = 2131362246;
        public static int nameTextView = 2131362247;
        public static int nav_app = 2131362248;
        public static int nav_category = 2131362249;
        public static int nav_developer = 2131362250;
        public static int nav_live = 2131362251;
        public static int navigation_view = 2131362259;
        public static int nev = 2131362260;
        public static int next = 2131362264;
        public static int noDataTextView = 2131362265;
        public static int nonetDescription = 2131362269;
        public static int nonetTitle = 2131362270;
        public static int notice = 2131362273;
        public static int play = 2131362310;
        public static int playPauseButton = 2131362311;
        public static int playerView = 2131362312;
        public static int pre = 2131362316;
        public static int profile_image = 2131362319;
        public static int progress_loading = 2131362322;
        public static int quality_selection_btn = 2131362323;
        public static int recyclerView = 2131362327;
        public static int recycler_view = 2131362328;
        public static int relativeLayout = 2131362329;
        public static int rightCountryTextView = 2131362335;
        public static int rightImageView = 2131362336;
        public static int rl_layout = 2131362340;
        public static int screen_rotate_btn = 2131362348;
        public static int seek = 2131362365;
        public static int seekBar = 2131362366;
        public static int seekbut = 2131362367;
        public static int seekvd = 2131362368;
        public static int sff = 2131362372;
        public static int skip_backward = 2131362381;
        public static int skip_forward = 2131362382;
        public static int splash_image = 2131362394;
        public static int stop = 2131362412;
        public static int swipeRefreshLayoutf = 2131362418;
        public static int textch = 2131362443;
        public static int timeTextView = 2131362452;
        public static int unity_banner_container = 2131362473;
        public static int up = 2131362475;
        public static int video_seekbar = 2131362480;
        public static int volu = 2131362489;
        public static int volume_icon = 2131362490;
        public static int vsTextView = 2131362491;
        public static int webViewf = 2131362492;
        public static int ww = 2131362502;

        private id() {
        }
    }

    public static final class array {
        public static int agent_browsers_names = 2130903040;
        public static int drm_schemes = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int background_blue = 2131099677;
        public static int black = 2131099682;
        public static int dark_green = 2131099712;
        public static int day_blue = 2131099713;
        public static int default_background = 2131099714;
        public static int fade_black = 2131099766;
        public static int fade_white = 2131099767;
        public static int focus_background = 2131099768;
        public static int gray = 2131099771;
        public static int ic_launcher_background = 2131099774;
        public static int light_blue = 2131099775;
        public static int light_green = 2131099776;
        public static int light_pink = 2131099777;
        public static int navigation_item_selected_background = 2131100432;
        public static int rackley = 2131100444;
        public static int red = 2131100445;
        public static int reds = 2131100446;
        public static int select = 2131100453;
        public static int teal = 2131100460;
        public static int teals = 2131100461;
        public static int transparent = 2131100464;
        public static int white = 2131100465;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow_back_24 = 2131230840;
        public static int atn = 2131230841;
        public static int baseline_account_circle_24 = 2131230844;
        public static int baseline_add_24 = 2131230845;
        public static int baseline_airplay_24 = 2131230846;
        public static int baseline_arrow_back_24 = 2131230847;
        public static int baseline_contact_mail_24 = 2131230848;
        public static int baseline_fast_rewind_24 = 2131230849;
        public static int baseline_forward_10_24 = 2131230850;
        public static int baseline_ios_share_24 = 2131230851;
        public static int baseline_live_tv_24 = 2131230852;
        public static int baseline_menu_24 = 2131230853;
        public static int bg = 2131230854;
        public static int bg_filter = 2131230855;
        public static int bg_filter_selected = 2131230856;
        public static int brightness_6_24 = 2131230857;
        public static int bsgl = 2131230858;
        public static int bsgls = 2131230859;
        public static int create_24 = 2131230889;
        public static int crop_5_4 = 2131230890;
        public static int crop_free = 2131230891;
        public static int ctg = 2131230892;
        public static int exit_title_bg = 2131230898;
        public static int exostream = 2131230980;
        public static int facebook = 2131230981;
        public static int fast_forward = 2131230982;
        public static int fast_rewind = 2131230983;
        public static int fit_screen = 2131230984;
        public static int forward_10_24 = 2131230985;
        public static int header_bg = 2131230988;
        public static int home_24 = 2131230989;
        public static int ic_baseline_fullscreen_24 = 2131230991;
        public static int ic_baseline_fullscreen_exit_24 = 2131230992;
        public static int ic_baseline_keyboard_double_arrow_down_24 = 2131230993;
        public static int ic_baseline_keyboard_double_arrow_up_24 = 2131230994;
        public static int ic_baseline_refresh = 2131230995;
        public static int ic_baseline_refresh_24 = 2131230996;
        public static int ic_baseline_skip_next_24 = 2131230997;
        public static int ic_baseline_skip_previous_24 = 2131230998;
        public static int ic_ddon = 2131231007;
        public static int ic_fullsc = 2131231008;
        public static int ic_launcher_background = 2131231010;
        public static int ic_launcher_foreground = 2131231011;
        public static int ic_next = 2131231019;
        public static int ic_play = 2131231020;
        public static int ic_pre = 2131231021;
        public static int ic_rem = 2131231022;
        public static int ic_search = 2131231023;
        public static int ic_stop = 2131231025;
        public static int ic_up = 2131231026;
        public static int img = 2131231028;
        public static int insert_link_24 = 2131231030;
        public static int item_selector = 2131231031;
        public static int khulnatv = 2131231032;
        public static int livebg = 2131231033;
        public static int logo_sidebar = 2131231034;
        public static int lv = 2131231035;
        public static int matbgg = 2131231047;
        public static int matchbg = 2131231048;
        public static int navigation_item_background = 2131231097;
        public static int navigation_item_background_bottom = 2131231098;
        public static int navs = 2131231099;
        public static int notice = 2131231100;
        public static int outline_hd_24 = 2131231114;
        public static int play_arrow_24 = 2131231115;
        public static int refreshnew = 2131231116;
        public static int replay_10_24 = 2131231117;
        public static int round_corner = 2131231118;
        public static int rv = 2131231120;
        public static int sample_thumbnail = 2131231121;
        public static int screen_rotation_24 = 2131231122;
        public static int search_24 = 2131231123;
        public static int share_24 = 2131231124;
        public static int speedic = 2131231125;
        public static int spinner_border = 2131231126;
        public static int sports = 2131231127;
        public static int star_24 = 2131231128;
        public static int storage_24 = 2131231129;
        public static int telegram = 2131231130;
        public static int ttc = 2131231134;
        public static int volum = 2131231135;
        public static int volume_up_24 = 2131231136;
        public static int warning_24 = 2131231137;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_item = 2131558428;
        public static int activity_login = 2131558429;
        public static int activity_main = 2131558430;
        public static int activity_player = 2131558431;
        public static int activity_splash = 2131558432;
        public static int activity_tesacjfd = 2131558433;
        public static int activity_video = 2131558434;
        public static int activity_web = 2131558435;
        public static int custom_player_controller = 2131558443;
        public static int exoplayer_controller = 2131558469;
        public static int fragment_category = 2131558470;
        public static int fragment_live = 2131558471;
        public static int fragment_sports = 2131558472;
        public static int item = 2131558476;
        public static int item_category = 2131558477;
        public static int item_channel = 2131558478;
        public static int item_live = 2131558479;
        public static int item_sport = 2131558480;
        public static int lives = 2131558481;
        public static int login = 2131558482;
        public static int nav_header = 2131558536;
        public static int newactivity = 2131558537;
        public static int no_internet = 2131558538;

        private layout() {
        }
    }

    public static final class menu {
        public static int drawer_menu = 2131689472;
        public static int itdrawer = 2131689473;
        public static int menu = 2131689474;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int circleload = 2131886080;
        public static int loading = 2131886082;
        public static int loadingcrossing = 2131886083;

        private raw() {
        }
    }

    public static final class string {
        public static int adsId = 2131951643;
        public static int app_name = 2131951645;
        public static int chrome_android_agent = 2131951664;
        public static int chrome_windows_agent = 2131951665;
        public static int close = 2131951667;
        public static int content_description_fast_forward_button = 2131951686;
        public static int content_description_play_pause_button = 2131951687;
        public static int content_description_rewind_button = 2131951688;
        public static int content_description_volume_button = 2131951689;
        public static int ctg = 2131951690;
        public static int ctg_admin = 2131951691;
        public static int current_time = 2131951692;
        public static int default_drm_licence_url = 2131951693;
        public static int drm_licence_url = 2131951694;
        public static int exo_controls_fast_forward_description = 2131951700;
        public static int exo_controls_fullscreen_description = 2131951702;
        public static int exo_controls_play_pause_description = 2131951711;
        public static int exo_controls_rewind_description = 2131951717;
        public static int exo_controls_time_progress = 2131951725;
        public static int exo_controls_volume_description = 2131951726;
        public static int firefox_android_agent = 2131951758;
        public static int firefox_windows_agent = 2131951759;
        public static int gcm_defaultSenderId = 2131951760;
        public static int github_repo_link = 2131951761;
        public static int google_api_key = 2131951762;
        public static int google_app_id = 2131951763;
        public static int google_crash_reporting_api_key = 2131951764;
        public static int google_storage_bucket = 2131951765;
        public static int hello_blank_fragment = 2131951766;
        public static int item = 2131951769;
        public static int item_admin = 2131951770;
        public static int live = 2131951772;
        public static int live_admin = 2131951773;
        public static int notice = 2131951876;
        public static int open = 2131951877;
        public static int origin_value = 2131951878;
        public static int project_id = 2131951884;
        public static int referer_value = 2131951885;
        public static int total_time = 2131951893;
        public static int unityadsId = 2131951894;
        public static int video_link_text = 2131951895;
        public static int volume_control = 2131951896;
        public static int volume_level = 2131951897;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] theme = {2130968663, 2130969348, 2130969798};
        public static int theme_background_color = 0;
        public static int theme_main_theme_color = 1;
        public static int theme_text_color = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148225;
        public static int data_extraction_rules = 2132148226;

        private xml() {
        }
    }

    public static final class style {
        public static int Base_Theme_LiveTvApps = 2132017241;
        public static int Theme_LiveTvApps = 2132017756;

        private style() {
        }
    }

    private R() {
    }
}
