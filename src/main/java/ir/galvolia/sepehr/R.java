package ir.galvolia.sepehr;

public final class R {
    private R() {
    }

    public static final class animator {
        public static int slidetoact_animator_ic_check = 2130837548;

        private animator() {
        }
    }

    public static final class array {
        public static int sura_names = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static int animate_completion = 2130968636;
        public static int animation_duration = 2130968638;
        public static int area_margin = 2130968643;
        public static int border_radius = 2130968715;
        public static int bounce_duration = 2130968723;
        public static int bounce_on_start = 2130968724;
        public static int bounce_repeat = 2130968725;
        public static int bump_vibration = 2130968739;
        public static int complete_icon = 2130968924;
        public static int icon_margin = 2130969265;
        public static int inner_color = 2130969290;
        public static int outer_color = 2130969652;
        public static int pcv_colorBackground = 2130969680;
        public static int pcv_colorDayName = 2130969681;
        public static int pcv_colorHoliday = 2130969682;
        public static int pcv_colorHolidaySelected = 2130969683;
        public static int pcv_colorNormalDay = 2130969684;
        public static int pcv_colorNormalDaySelected = 2130969685;
        public static int pcv_eventUnderlineColor = 2130969686;
        public static int pcv_fontSize = 2130969687;
        public static int pcv_headersFontSize = 2130969688;
        public static int pcv_headersTypefacePath = 2130969689;
        public static int pcv_selectedDayBackground = 2130969690;
        public static int pcv_todayBackground = 2130969691;
        public static int pcv_typefacePath = 2130969692;
        public static int rotate_icon = 2130969758;
        public static int slideToActViewStyle = 2130969847;
        public static int slider_height = 2130969849;
        public static int slider_icon = 2130969850;
        public static int slider_icon_color = 2130969851;
        public static int slider_locked = 2130969852;
        public static int slider_reversed = 2130969853;
        public static int state_complete = 2130969889;
        public static int text = 2130969963;
        public static int text_appearance = 2130970041;
        public static int text_color = 2130970042;
        public static int text_size = 2130970043;
        public static int text_style = 2130970044;
        public static int toastBackgroundType = 2130970096;
        public static int toastColorBackground = 2130970097;
        public static int toastDrawableBackground = 2130970098;
        public static int toastDrawableTint = 2130970099;
        public static int toastFont = 2130970100;
        public static int toastGradientEndColor = 2130970101;
        public static int toastGradientStartColor = 2130970102;
        public static int toastGravity = 2130970103;
        public static int toastIconEnd = 2130970104;
        public static int toastIconSize = 2130970105;
        public static int toastIconStart = 2130970106;
        public static int toastLength = 2130970107;
        public static int toastRadius = 2130970108;
        public static int toastStrokeColor = 2130970109;
        public static int toastStrokeWidth = 2130970110;
        public static int toastTextBold = 2130970111;
        public static int toastTextColor = 2130970112;
        public static int toastTextSize = 2130970113;

        private attr() {
        }
    }

    public static final class color {
        public static int background = 2131099677;
        public static int bg_danger_pastel = 2131099682;
        public static int bg_info_pastel = 2131099683;
        public static int bg_success_pastel = 2131099684;
        public static int bg_warning_pastel = 2131099685;
        public static int black = 2131099686;
        public static int border = 2131099687;
        public static int border_color = 2131099688;
        public static int gray = 2131099767;
        public static int gray_lite = 2131099768;
        public static int green_300 = 2131099769;
        public static int green_500 = 2131099770;
        public static int green_700 = 2131099771;
        public static int header_color = 2131099772;
        public static int holo_green_dark = 2131099775;
        public static int primary = 2131100619;
        public static int primary_dark = 2131100620;
        public static int red = 2131100629;
        public static int slide_to_act_defaultAccent = 2131100636;
        public static int slide_to_act_white = 2131100637;
        public static int surface_card = 2131100638;
        public static int text_primary = 2131100645;
        public static int text_second = 2131100646;
        public static int text_title = 2131100647;
        public static int toast_default_background = 2131100648;
        public static int toast_default_gradient_end_color = 2131100649;
        public static int toast_default_gradient_start_color = 2131100650;
        public static int toast_default_text_color = 2131100651;
        public static int toolbar_color = 2131100652;
        public static int transparent = 2131100655;
        public static int white = 2131100656;
        public static int window_background = 2131100657;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_layout_height = 2131165266;
        public static int card_margin = 2131165267;
        public static int card_margin_s = 2131165268;
        public static int day_item_event_size = 2131165280;
        public static int day_item_select_size = 2131165281;
        public static int day_item_size = 2131165282;
        public static int default_corner_radius = 2131165284;
        public static int fab_margin = 2131165372;
        public static int size_16dp = 2131166343;
        public static int size_1dp = 2131166344;
        public static int slide_to_act_default_area_margin = 2131166345;
        public static int slide_to_act_default_icon_margin = 2131166346;
        public static int slide_to_act_default_text_size = 2131166347;
        public static int toast_default_corner_radius = 2131166349;
        public static int toast_default_text_size = 2131166350;
        public static int toast_drawable_padding = 2131166351;
        public static int toast_horizontal_padding = 2131166352;
        public static int toast_horizontal_padding_empty_side = 2131166353;
        public static int toast_horizontal_padding_icon_side = 2131166354;
        public static int toast_icon_size = 2131166355;
        public static int toast_vertical_padding = 2131166356;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int autumn_forest = 2131230839;
        public static int background_prayer = 2131230842;
        public static int background_transparent_white = 2131230843;
        public static int bg_circle_number = 2131230844;
        public static int bg_curved_header = 2131230845;
        public static int bg_notification_date = 2131230846;
        public static int bg_spinner = 2131230847;
        public static int bg_tile_button = 2131230848;
        public static int circle_current_day = 2131230857;
        public static int circle_select = 2131230858;
        public static int expand_more_24 = 2131230964;
        public static int ic_add = 2131230967;
        public static int ic_arrow_back = 2131230968;
        public static int ic_back = 2131230970;
        public static int ic_bad_emo = 2131230971;
        public static int ic_bad_emo_normal = 2131230972;
        public static int ic_compass_dial = 2131230981;
        public static int ic_copy = 2131230982;
        public static int ic_crystal_ball = 2131230983;
        public static int ic_disappointing_emo = 2131230984;
        public static int ic_disappointing_emo_normal = 2131230985;
        public static int ic_great_emo = 2131230988;
        public static int ic_great_emo_normal = 2131230989;
        public static int ic_handshake = 2131230990;
        public static int ic_info = 2131230991;
        public static int ic_launcher = 2131230993;
        public static int ic_menu = 2131230997;
        public static int ic_message = 2131230998;
        public static int ic_moon_star = 2131230999;
        public static int ic_mosque = 2131231000;
        public static int ic_notifications = 2131231006;
        public static int ic_ok_emo = 2131231007;
        public static int ic_ok_emo_normal = 2131231008;
        public static int ic_pause = 2131231009;
        public static int ic_play = 2131231010;
        public static int ic_preview = 2131231011;
        public static int ic_qibla_needle = 2131231012;
        public static int ic_quran = 2131231013;
        public static int ic_remove = 2131231014;
        public static int ic_settings = 2131231016;
        public static int ic_terrible_emo = 2131231017;
        public static int ic_terrible_emo_normal = 2131231018;
        public static int ic_today = 2131231019;
        public static int man_1 = 2131231055;
        public static int man_2 = 2131231056;
        public static int man_3 = 2131231057;
        public static int round_view_bg = 2131231155;
        public static int sepehr_logo = 2131231156;
        public static int slidetoact_animated_ic_check = 2131231157;
        public static int slidetoact_ic_arrow = 2131231158;
        public static int slidetoact_ic_check = 2131231159;
        public static int spring_landscape = 2131231160;
        public static int summer_nature = 2131231161;
        public static int winter_mountain = 2131231165;
        public static int woman_1 = 2131231166;
        public static int woman_2 = 2131231167;
        public static int woman_3 = 2131231168;

        private drawable() {
        }
    }

    public static final class font {
        public static int b_yekan = 2131296256;
        public static int iran_sans_mobile = 2131296257;
        public static int montserrat_extrabold = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int BOTTOM = 2131361793;
        public static int CENTER = 2131361796;
        public static int GRADIENT = 2131361799;
        public static int LEFT = 2131361800;
        public static int LONG = 2131361801;
        public static int SHORT = 2131361805;
        public static int SOLID = 2131361809;
        public static int TOP = 2131361811;
        public static int ad_viewpager = 2131361872;
        public static int appBarLayout = 2131361887;
        public static int app_bar = 2131361888;
        public static int app_bar_layout = 2131361889;
        public static int avatar_man_1 = 2131361901;
        public static int avatar_man_2 = 2131361902;
        public static int avatar_man_3 = 2131361903;
        public static int avatar_woman_1 = 2131361904;
        public static int avatar_woman_2 = 2131361905;
        public static int avatar_woman_3 = 2131361906;
        public static int barrierBanner = 2131361909;
        public static int barrierContent = 2131361910;
        public static int bold = 2131361917;
        public static int btnDelete = 2131361923;
        public static int btnForgotPassword = 2131361924;
        public static int btnGoToLogin = 2131361925;
        public static int btnGoToRegister = 2131361926;
        public static int btnLogin = 2131361927;
        public static int btnModeOtp = 2131361928;
        public static int btnModePassword = 2131361929;
        public static int btnNegative = 2131361930;
        public static int btnPositive = 2131361931;
        public static int btnRegister = 2131361932;
        public static int btnSettings = 2131361933;
        public static int btnStart = 2131361934;
        public static int btnSubmit = 2131361935;
        public static int btn_asr_after = 2131361936;
        public static int btn_asr_before = 2131361937;
        public static int btn_asr_muezzin = 2131361938;
        public static int btn_back = 2131361939;
        public static int btn_cancel = 2131361940;
        public static int btn_change_city = 2131361941;
        public static int btn_copy = 2131361942;
        public static int btn_dhuhr_after = 2131361943;
        public static int btn_dhuhr_before = 2131361944;
        public static int btn_dhuhr_muezzin = 2131361945;
        public static int btn_do_istikhara = 2131361946;
        public static int btn_fajr_after = 2131361947;
        public static int btn_fajr_before = 2131361948;
        public static int btn_fajr_muezzin = 2131361949;
        public static int btn_isha_after = 2131361950;
        public static int btn_isha_before = 2131361951;
        public static int btn_isha_muezzin = 2131361952;
        public static int btn_istikhara = 2131361953;
        public static int btn_logout = 2131361954;
        public static int btn_maghrib_after = 2131361955;
        public static int btn_maghrib_before = 2131361956;
        public static int btn_maghrib_muezzin = 2131361957;
        public static int btn_midnight_after = 2131361958;
        public static int btn_midnight_before = 2131361959;
        public static int btn_midnight_muezzin = 2131361960;
        public static int btn_minus = 2131361961;
        public static int btn_play_asr_after = 2131361962;
        public static int btn_play_asr_before = 2131361963;
        public static int btn_play_asr_muezzin = 2131361964;
        public static int btn_play_dhuhr_after = 2131361965;
        public static int btn_play_dhuhr_before = 2131361966;
        public static int btn_play_dhuhr_muezzin = 2131361967;
        public static int btn_play_fajr_after = 2131361968;
        public static int btn_play_fajr_before = 2131361969;
        public static int btn_play_fajr_muezzin = 2131361970;
        public static int btn_play_isha_after = 2131361971;
        public static int btn_play_isha_before = 2131361972;
        public static int btn_play_isha_muezzin = 2131361973;
        public static int btn_play_maghrib_after = 2131361974;
        public static int btn_play_maghrib_before = 2131361975;
        public static int btn_play_maghrib_muezzin = 2131361976;
        public static int btn_play_midnight_muezzin = 2131361977;
        public static int btn_play_pause = 2131361978;
        public static int btn_play_sunrise_muezzin = 2131361979;
        public static int btn_play_sunset_muezzin = 2131361980;
        public static int btn_plus = 2131361981;
        public static int btn_qaza = 2131361982;
        public static int btn_qibla = 2131361983;
        public static int btn_reset = 2131361984;
        public static int btn_save = 2131361985;
        public static int btn_share = 2131361986;
        public static int btn_sunrise_after = 2131361987;
        public static int btn_sunrise_before = 2131361988;
        public static int btn_sunrise_muezzin = 2131361989;
        public static int btn_sunset_after = 2131361990;
        public static int btn_sunset_before = 2131361991;
        public static int btn_sunset_muezzin = 2131361992;
        public static int btn_tasbih = 2131361993;
        public static int btn_tool_1 = 2131361994;
        public static int btn_tool_2 = 2131361995;
        public static int btn_tool_3 = 2131361996;
        public static int btn_tool_4 = 2131361997;
        public static int btn_tool_5 = 2131361998;
        public static int btn_tool_6 = 2131361999;
        public static int btn_update = 2131362000;
        public static int btn_verify_otp = 2131362001;
        public static int button_blog = 2131362003;
        public static int button_drawer_menu = 2131362004;
        public static int button_notifications = 2131362005;
        public static int button_user_account = 2131362006;
        public static int calendar_view = 2131362008;
        public static int card_ads = 2131362012;
        public static int card_asr = 2131362013;
        public static int card_audio_player = 2131362014;
        public static int card_counter = 2131362015;
        public static int card_dhuhr = 2131362016;
        public static int card_events = 2131362017;
        public static int card_fajr = 2131362018;
        public static int card_hadith = 2131362019;
        public static int card_isha = 2131362020;
        public static int card_location = 2131362021;
        public static int card_maghrib = 2131362022;
        public static int card_midnight = 2131362023;
        public static int card_result = 2131362024;
        public static int card_sunrise = 2131362025;
        public static int card_sunset = 2131362026;
        public static int compass_container = 2131362046;
        public static int container_dhuhr = 2131362051;
        public static int container_fajr = 2131362052;
        public static int container_maghrib = 2131362053;
        public static int container_midnight = 2131362054;
        public static int container_sunrise = 2131362055;
        public static int container_sunset = 2131362056;
        public static int coordinator_layout = 2131362062;
        public static int date_container = 2131362071;
        public static int desc = 2131362079;
        public static int drawer_layout = 2131362102;
        public static int editTextMobile = 2131362109;
        public static int editTextPassword = 2131362110;
        public static int edit_confirm_password = 2131362111;
        public static int edit_new_password = 2131362112;
        public static int edit_otp_code = 2131362113;
        public static int edt_first_name = 2131362116;
        public static int edt_last_name = 2131362117;
        public static int emptyState = 2131362120;
        public static int etMobile = 2131362129;
        public static int etRegisterConfirmPassword = 2131362130;
        public static int etRegisterMobileNumber = 2131362131;
        public static int etRegisterPassword = 2131362132;
        public static int event = 2131362133;
        public static int expanded_date_section = 2131362186;
        public static int fab_today = 2131362188;
        public static int fragment_persian_calendar = 2131362207;
        public static int grid_tools = 2131362216;
        public static int header_layout = 2131362222;
        public static int imageView = 2131362239;
        public static int image_ad_item = 2131362240;
        public static int imgArrow = 2131362241;
        public static int img_avatar = 2131362242;
        public static int img_compass_base = 2131362243;
        public static int img_compass_needle = 2131362244;
        public static int img_header_season = 2131362245;
        public static int img_update_icon = 2131362246;
        public static int italic = 2131362255;
        public static int ivCircularBanner = 2131362257;
        public static int ivDialogBanner = 2131362258;
        public static int ivRateImo = 2131362259;
        public static int layout_asr_details = 2131362264;
        public static int layout_dhuhr_details = 2131362265;
        public static int layout_fajr_details = 2131362266;
        public static int layout_isha_details = 2131362267;
        public static int layout_maghrib_details = 2131362268;
        public static int layout_midnight_details = 2131362269;
        public static int layout_sunrise_details = 2131362270;
        public static int layout_sunset_details = 2131362271;
        public static int lbl_dhuhr = 2131362272;
        public static int lbl_dohr_daymonth = 2131362273;
        public static int lbl_fajr = 2131362274;
        public static int lbl_goroub_daymonth = 2131362275;
        public static int lbl_maghrib = 2131362276;
        public static int lbl_magreb_daymonth = 2131362277;
        public static int lbl_midnight = 2131362278;
        public static int lbl_midnight_daymonth = 2131362279;
        public static int lbl_sobh_daymonth = 2131362280;
        public static int lbl_sunrise = 2131362281;
        public static int lbl_sunset = 2131362282;
        public static int lbl_toloe_daymonth = 2131362283;
        public static int linear_layout = 2131362291;
        public static int llCustomView = 2131362294;
        public static int loadingIndicator = 2131362295;
        public static int loading_overlay = 2131362296;
        public static int lottie = 2131362298;
        public static int main = 2131362302;
        public static int main_container = 2131362303;
        public static int main_content = 2131362304;
        public static int mask = 2131362306;
        public static int month_recycler = 2131362342;
        public static int nav_about_us_left = 2131362372;
        public static int nav_account_info = 2131362373;
        public static int nav_daily_deeds = 2131362375;
        public static int nav_date_conversion = 2131362376;
        public static int nav_go_to_date = 2131362377;
        public static int nav_islamic_tools = 2131362379;
        public static int nav_privacy = 2131362380;
        public static int nav_quran = 2131362381;
        public static int nav_send_app = 2131362382;
        public static int nav_settings = 2131362383;
        public static int nav_support = 2131362384;
        public static int nav_support_sepehr = 2131362385;
        public static int nav_update_app = 2131362386;
        public static int navigation_app_view = 2131362387;
        public static int navigation_setting_view = 2131362398;
        public static int normal = 2131362405;
        public static int num = 2131362410;
        public static int otp_root = 2131362433;
        public static int permiss_root = 2131362449;
        public static int persian_calendar = 2131362450;
        public static int progress = 2131362456;
        public static int progressBarDeterminate = 2131362457;
        public static int progressBarIndeterminate = 2131362458;
        public static int progressBarOtp = 2131362459;
        public static int progressBarRegister = 2131362460;
        public static int progress_bar = 2131362461;
        public static int progress_container = 2131362463;
        public static int progress_download = 2131362464;
        public static int qaza_chart = 2131362467;
        public static int ratingBar = 2131362469;
        public static int recycler = 2131362472;
        public static int recycler_view = 2131362473;
        public static int rootLayout = 2131362483;
        public static int rvAnnouncements = 2131362487;
        public static int rvRatingBar = 2131362488;
        public static int rv_features = 2131362489;
        public static int scroll_description = 2131362499;
        public static int scroll_view = 2131362500;
        public static int seek_bar = 2131362512;
        public static int select_day = 2131362513;
        public static int slideToStop = 2131362527;
        public static int slider_asr_volume = 2131362528;
        public static int slider_dhuhr_volume = 2131362529;
        public static int slider_fajr_volume = 2131362530;
        public static int slider_isha_volume = 2131362531;
        public static int slider_maghrib_volume = 2131362532;
        public static int slider_midnight_volume = 2131362533;
        public static int slider_sunrise_volume = 2131362534;
        public static int slider_sunset_volume = 2131362535;
        public static int spinner_calendar_type = 2131362547;
        public static int spinner_city = 2131362548;
        public static int spinner_day = 2131362549;
        public static int spinner_method = 2131362550;
        public static int spinner_month = 2131362551;
        public static int spinner_province = 2131362552;
        public static int spinner_year = 2131362553;
        public static int swipeRefresh = 2131362578;
        public static int switch_asr = 2131362579;
        public static int switch_dhuhr = 2131362580;
        public static int switch_fajr = 2131362581;
        public static int switch_isha = 2131362582;
        public static int switch_maghrib = 2131362583;
        public static int switch_master_adhan = 2131362584;
        public static int switch_midnight = 2131362585;
        public static int switch_sunrise = 2131362586;
        public static int switch_sunset = 2131362587;
        public static int switch_vibrate = 2131362588;
        public static int text_arabic = 2131362612;
        public static int text_audio_time = 2131362613;
        public static int text_ayah_arabic = 2131362614;
        public static int text_ayah_number = 2131362615;
        public static int text_ayah_translation = 2131362616;
        public static int text_content = 2131362617;
        public static int text_counter = 2131362618;
        public static int text_day_number = 2131362619;
        public static int text_day_of_week = 2131362620;
        public static int text_events = 2131362621;
        public static int text_gregorian_date = 2131362622;
        public static int text_hadith_body = 2131362623;
        public static int text_hadith_source = 2131362624;
        public static int text_hijri_date = 2131362625;
        public static int text_instructions = 2131362629;
        public static int text_istikhara_status = 2131362630;
        public static int text_no_sensor_hint = 2131362631;
        public static int text_oghat = 2131362632;
        public static int text_otp_description = 2131362633;
        public static int text_prayer_name = 2131362634;
        public static int text_qaza_count = 2131362635;
        public static int text_qibla_degree = 2131362636;
        public static int text_shamsi_month_year = 2131362637;
        public static int text_subject = 2131362638;
        public static int text_sura_ayah_info = 2131362639;
        public static int text_sura_info = 2131362640;
        public static int text_sura_name = 2131362641;
        public static int text_sura_number = 2131362642;
        public static int text_timer = 2131362643;
        public static int text_translation = 2131362644;
        public static int textview = 2131362652;
        public static int tilConfirmPassword = 2131362653;
        public static int tilFirst_name = 2131362654;
        public static int tilLast_name = 2131362655;
        public static int tilMobile = 2131362656;
        public static int tilMobileNumber = 2131362657;
        public static int tilNewPassword = 2131362658;
        public static int tilOpt = 2131362659;
        public static int tilPassword = 2131362660;
        public static int tilRegisterConfirmPassword = 2131362661;
        public static int tilRegisterMobileNumber = 2131362662;
        public static int tilRegisterPassword = 2131362663;
        public static int title = 2131362665;
        public static int today = 2131362668;
        public static int toggleLoginMode = 2131362670;
        public static int toolbar = 2131362671;
        public static int toolbar_title = 2131362672;
        public static int tvContent = 2131362688;
        public static int tvDate = 2131362689;
        public static int tvDescription = 2131362690;
        public static int tvDialogMsg = 2131362691;
        public static int tvDialogTitle = 2131362692;
        public static int tvTitle = 2131362693;
        public static int tv_feature_name = 2131362694;
        public static int txtGroup = 2131362695;
        public static int txtProgress = 2131362696;
        public static int txtSection = 2131362697;
        public static int txt_coordinates = 2131362698;
        public static int txt_current_city = 2131362699;
        public static int txt_day = 2131362700;
        public static int txt_dhuhr = 2131362701;
        public static int txt_event = 2131362702;
        public static int txt_fajr = 2131362703;
        public static int txt_full_persian_date = 2131362704;
        public static int txt_link = 2131362705;
        public static int txt_maghrib = 2131362706;
        public static int txt_midnight = 2131362707;
        public static int txt_month = 2131362708;
        public static int txt_next_prayer_info = 2131362709;
        public static int txt_other_dates = 2131362710;
        public static int txt_phone_number = 2131362711;
        public static int txt_progress_percent = 2131362712;
        public static int txt_result_1 = 2131362713;
        public static int txt_result_2 = 2131362714;
        public static int txt_selected_date_full = 2131362715;
        public static int txt_sunrise = 2131362716;
        public static int txt_sunset = 2131362717;
        public static int txt_update_description = 2131362718;
        public static int txt_update_title = 2131362719;
        public static int txt_version_info = 2131362720;
        public static int txt_weekday = 2131362721;
        public static int webView = 2131362740;

        private id() {
        }
    }

    public static final class integer {
        public static int defaultBackgroundAlpha = 2131427335;
        public static int fullBackgroundAlpha = 2131427340;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_account_info = 2131558428;
        public static int activity_adhan_setting = 2131558429;
        public static int activity_alarm_prayer = 2131558430;
        public static int activity_all_features = 2131558431;
        public static int activity_announcements = 2131558432;
        public static int activity_city_selection = 2131558433;
        public static int activity_date_conversion = 2131558434;
        public static int activity_forgot_password = 2131558435;
        public static int activity_html_content = 2131558436;
        public static int activity_invite_friends = 2131558437;
        public static int activity_islamic_tools = 2131558438;
        public static int activity_istikhara = 2131558439;
        public static int activity_login = 2131558440;
        public static int activity_mafatih_detail = 2131558441;
        public static int activity_mafatih_list = 2131558442;
        public static int activity_main = 2131558443;
        public static int activity_otp = 2131558444;
        public static int activity_permission = 2131558445;
        public static int activity_qaza = 2131558446;
        public static int activity_qibla = 2131558447;
        public static int activity_quran_detail = 2131558448;
        public static int activity_quran_list = 2131558449;
        public static int activity_register = 2131558450;
        public static int activity_splash = 2131558451;
        public static int activity_tasbih = 2131558452;
        public static int activity_update_app = 2131558453;
        public static int activity_webview = 2131558454;
        public static int bottom_action_dialog = 2131558455;
        public static int dialog_avatar_picker = 2131558472;
        public static int dialog_go_to_date = 2131558473;
        public static int item_ad_slider = 2131558486;
        public static int item_announcement = 2131558487;
        public static int item_day = 2131558488;
        public static int item_feature_tile = 2131558489;
        public static int item_header = 2131558490;
        public static int item_mafatih_content = 2131558491;
        public static int item_mafatih_menu = 2131558492;
        public static int item_permission = 2131558493;
        public static int item_qaza = 2131558494;
        public static int item_quran_ayah = 2131558495;
        public static int item_section = 2131558496;
        public static int item_sura = 2131558497;
        public static int nav_header_side = 2131558555;
        public static int notification_date = 2131558558;
        public static int notification_date_standard = 2131558559;
        public static int toast_layout = 2131558577;
        public static int vh_rating_bar = 2131558578;
        public static int view_calendar = 2131558579;
        public static int view_month = 2131558580;
        public static int view_persian_calendar = 2131558581;
        public static int widget_rating_bar = 2131558582;

        private layout() {
        }
    }

    public static final class menu {
        public static int app_features_menu = 2131689472;
        public static int settings_menu = 2131689473;

        private menu() {
        }
    }

    public static final class raw {
        public static int check_anim = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static int Friday = 2131886080;
        public static int Monday = 2131886081;
        public static int Saturday = 2131886082;
        public static int Sunday = 2131886083;
        public static int Thursday = 2131886084;
        public static int Tuesday = 2131886085;
        public static int Wednesday = 2131886086;
        public static int _02_00 = 2131886087;
        public static int _0_0 = 2131886088;
        public static int about_us = 2131886116;
        public static int account_info_title = 2131886117;
        public static int adc = 2131886118;
        public static int all_tools = 2131886119;
        public static int app_name = 2131886121;
        public static int azan = 2131886123;
        public static int azan_for_full = 2131886124;
        public static int cancel = 2131886143;
        public static int cancel_back = 2131886144;
        public static int category_about = 2131886145;
        public static int category_access = 2131886146;
        public static int category_account = 2131886147;
        public static int category_features = 2131886148;
        public static int category_popular = 2131886149;
        public static int change_city = 2131886150;
        public static int choose_avatar_title = 2131886154;
        public static int confirm_continue = 2131886174;
        public static int continue_step = 2131886175;
        public static int continue_step_permission = 2131886176;
        public static int default_city = 2131886177;
        public static int delete_message = 2131886178;
        public static int dialog_title = 2131886180;
        public static int enable_adhan = 2131886181;
        public static int enter_mobile_desc = 2131886182;
        public static int feature_access_denied = 2131886240;
        public static int first_name_label = 2131886241;
        public static int for_only = 2131886242;
        public static int for_position = 2131886243;
        public static int friends = 2131886244;
        public static int go_to_login = 2131886245;
        public static int go_today = 2131886246;
        public static int grant = 2131886247;
        public static int header = 2131886248;
        public static int istekhare = 2131886251;
        public static int last_name_label = 2131886253;
        public static int link_copied = 2131886254;
        public static int locaition = 2131886255;
        public static int location = 2131886256;
        public static int login = 2131886257;
        public static int login_with_otp = 2131886258;
        public static int login_with_password = 2131886259;
        public static int logout_account = 2131886260;
        public static int logout_confirm_msg = 2131886261;
        public static int logout_confirm_title = 2131886262;
        public static int mafatih_aljinan = 2131886282;
        public static int menu_sepher = 2131886310;
        public static int mobile = 2131886311;
        public static int mobile_hint = 2131886312;
        public static int nav_account_info = 2131886385;
        public static int nav_daily_deeds = 2131886388;
        public static int nav_date_conversion = 2131886389;
        public static int nav_go_to_date = 2131886390;
        public static int nav_islamic_tools = 2131886391;
        public static int nav_news_sepehr = 2131886392;
        public static int nav_practical_tools = 2131886393;
        public static int nav_privacy = 2131886394;
        public static int nav_quran = 2131886395;
        public static int nav_send_app = 2131886398;
        public static int nav_support = 2131886399;
        public static int nav_support_sepehr = 2131886400;
        public static int nav_update_app = 2131886401;
        public static int new_account = 2131886402;
        public static int next = 2131886403;
        public static int ok = 2131886404;
        public static int ok_register = 2131886405;
        public static int otp_code_hint = 2131886406;
        public static int otp_input_6 = 2131886407;
        public static int password = 2131886408;
        public static int personal_info_label = 2131886414;
        public static int prayer_asr = 2131886415;
        public static int prayer_dhuhr = 2131886416;
        public static int prayer_fajr = 2131886417;
        public static int prayer_isha = 2131886418;
        public static int prayer_maghrib = 2131886419;
        public static int prayer_midnight = 2131886420;
        public static int prayer_none = 2131886421;
        public static int prayer_sunrise = 2131886422;
        public static int prayer_sunset = 2131886423;
        public static int previous = 2131886424;
        public static int quran_kareem = 2131886425;
        public static int rating_bar_image = 2131886426;
        public static int register = 2131886427;
        public static int repeat_password = 2131886428;
        public static int sample_date = 2131886429;
        public static int sample_location = 2131886430;
        public static int sample_month = 2131886431;
        public static int sample_num_day = 2131886432;
        public static int sample_select_city = 2131886433;
        public static int sample_text = 2131886434;
        public static int sample_text_ofog = 2131886435;
        public static int sample_time = 2131886436;
        public static int sample_weekday = 2131886437;
        public static int select_alarm = 2131886442;
        public static int select_moazen = 2131886443;
        public static int sent_otp = 2131886444;
        public static int sepehr_logo = 2131886445;
        public static int set_adiuo_after = 2131886446;
        public static int set_adiuo_before = 2131886447;
        public static int set_vulome = 2131886448;
        public static int setting_adhan = 2131886449;
        public static int settings = 2131886450;
        public static int slide_to_act_accessibility_action_description = 2131886453;
        public static int stekhare = 2131886455;
        public static int text_istikhare = 2131886456;
        public static int tools_reg = 2131886457;
        public static int tools_shortcut = 2131886458;
        public static int tools_star = 2131886459;
        public static int tools_sto = 2131886460;
        public static int txt_new_register = 2131886461;
        public static int update_info_button = 2131886462;
        public static int user_info_desc = 2131886463;
        public static int verify_and_login = 2131886464;
        public static int web_page_denied = 2131886465;

        private string() {
        }
    }

    public static final class style {
        public static int AppToolbar = 2131951627;
        public static int Base_Theme_Sepehr = 2131951744;
        public static int DialogStyle = 2131951920;
        public static int MainDateDayNumberStyle = 2131951953;
        public static int MainDateSecondaryStyle = 2131951954;
        public static int OghatItemStyle = 2131951992;
        public static int OghatLabelStyle = 2131951993;
        public static int OghatValueStyle = 2131951994;
        public static int SlideToActView = 2131952163;
        public static int TextLabel = 2131952319;
        public static int TextLabel_Bold = 2131952320;
        public static int Theme_Alarm = 2131952321;
        public static int Theme_Sepehr = 2131952513;
        public static int TileButton = 2131952675;

        private style() {
        }
    }

    public static final class styleable {
        public static int PersianCalendarView_pcv_colorBackground = 0x00000000;
        public static int PersianCalendarView_pcv_colorDayName = 0x00000001;
        public static int PersianCalendarView_pcv_colorHoliday = 0x00000002;
        public static int PersianCalendarView_pcv_colorHolidaySelected = 0x00000003;
        public static int PersianCalendarView_pcv_colorNormalDay = 0x00000004;
        public static int PersianCalendarView_pcv_colorNormalDaySelected = 0x00000005;
        public static int PersianCalendarView_pcv_eventUnderlineColor = 0x00000006;
        public static int PersianCalendarView_pcv_fontSize = 0x00000007;
        public static int PersianCalendarView_pcv_headersFontSize = 0x00000008;
        public static int PersianCalendarView_pcv_headersTypefacePath = 0x00000009;
        public static int PersianCalendarView_pcv_selectedDayBackground = 0x0000000a;
        public static int PersianCalendarView_pcv_todayBackground = 0x0000000b;
        public static int PersianCalendarView_pcv_typefacePath = 0x0000000c;
        public static int SlideToActView_animate_completion = 0x00000000;
        public static int SlideToActView_animation_duration = 0x00000001;
        public static int SlideToActView_area_margin = 0x00000002;
        public static int SlideToActView_border_radius = 0x00000003;
        public static int SlideToActView_bounce_duration = 0x00000004;
        public static int SlideToActView_bounce_on_start = 0x00000005;
        public static int SlideToActView_bounce_repeat = 0x00000006;
        public static int SlideToActView_bump_vibration = 0x00000007;
        public static int SlideToActView_complete_icon = 0x00000008;
        public static int SlideToActView_icon_margin = 0x00000009;
        public static int SlideToActView_inner_color = 0x0000000a;
        public static int SlideToActView_outer_color = 0x0000000b;
        public static int SlideToActView_rotate_icon = 0x0000000c;
        public static int SlideToActView_slider_height = 0x0000000d;
        public static int SlideToActView_slider_icon = 0x0000000e;
        public static int SlideToActView_slider_icon_color = 0x0000000f;
        public static int SlideToActView_slider_locked = 0x00000010;
        public static int SlideToActView_slider_reversed = 0x00000011;
        public static int SlideToActView_state_complete = 0x00000012;
        public static int SlideToActView_text = 0x00000013;
        public static int SlideToActView_text_appearance = 0x00000014;
        public static int SlideToActView_text_color = 0x00000015;
        public static int SlideToActView_text_size = 0x00000016;
        public static int SlideToActView_text_style = 0x00000017;
        public static int SlideToActViewTheme_slideToActViewStyle = 0x00000000;
        public static int ToastCompat_toastBackgroundType = 0x00000000;
        public static int ToastCompat_toastColorBackground = 0x00000001;
        public static int ToastCompat_toastDrawableBackground = 0x00000002;
        public static int ToastCompat_toastDrawableTint = 0x00000003;
        public static int ToastCompat_toastFont = 0x00000004;
        public static int ToastCompat_toastGradientEndColor = 0x00000005;
        public static int ToastCompat_toastGradientStartColor = 0x00000006;
        public static int ToastCompat_toastGravity = 0x00000007;
        public static int ToastCompat_toastIconEnd = 0x00000008;
        public static int ToastCompat_toastIconSize = 0x00000009;
        public static int ToastCompat_toastIconStart = 0x0000000a;
        public static int ToastCompat_toastLength = 0x0000000b;
        public static int ToastCompat_toastRadius = 0x0000000c;
        public static int ToastCompat_toastStrokeColor = 0x0000000d;
        public static int ToastCompat_toastStrokeWidth = 0x0000000e;
        public static int ToastCompat_toastTextBold = 0x0000000f;
        public static int ToastCompat_toastTextColor = 0x00000010;
        public static int ToastCompat_toastTextSize = 0x00000011;
        public static int[] PersianCalendarView = {2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692};
        public static int[] SlideToActView = {2130968636, 2130968638, 2130968643, 2130968715, 2130968723, 2130968724, 2130968725, 2130968739, 2130968924, 2130969265, 2130969290, 2130969652, 2130969758, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969889, 2130969963, 2130970041, 2130970042, 2130970043, 2130970044};
        public static int[] SlideToActViewTheme = {2130969847};
        public static int[] ToastCompat = {2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;

        private xml() {
        }
    }
}
