package com.dortenix.textrepeater;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in_text = 2130771996;
        public static int pulse_animation = 2130772013;
        public static int slide_in = 2130772014;
        public static int slide_out = 2130772015;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int copy_color = 2131099711;
        public static int emoji_view_color = 2131099754;
        public static int love = 2131099761;
        public static int mother_layout_color = 2131100361;
        public static int navigation_color = 2131100417;
        public static int primary_text = 2131100424;
        public static int secondary_text = 2131100431;
        public static int status_bar_light = 2131100436;
        public static int sub_layout_color = 2131100437;
        public static int toolbar_text_color = 2131100444;
        public static int view_color = 2131100447;
        public static int white = 2131100448;

        private color() {
        }
    }

    public static final class drawable {
        public static int angina_logo = 2131230842;
        public static int baseline_arrow_back_ios_24 = 2131230845;
        public static int baseline_arrow_forward_ios_24 = 2131230846;
        public static int baseline_content_copy_24 = 2131230847;
        public static int baseline_keyboard_arrow_right_24 = 2131230848;
        public static int baseline_refresh_24 = 2131230849;
        public static int baseline_repeat_24 = 2131230850;
        public static int baseline_settings_24 = 2131230851;
        public static int baseline_share_24 = 2131230852;
        public static int baseline_text_fields_24 = 2131230853;
        public static int baseline_wrap_text_24 = 2131230854;
        public static int blank_image = 2131230855;
        public static int button_back = 2131230864;
        public static int button_backround = 2131230865;
        public static int constant_back = 2131230885;
        public static int constant_second_back = 2131230886;
        public static int copy_share_back = 2131230887;
        public static int decoration_image = 2131230888;
        public static int dialog_background = 2131230894;
        public static int dot_active = 2131230895;
        public static int dot_inactive = 2131230896;
        public static int drawer_color_item = 2131230897;
        public static int edittext_backround = 2131230898;
        public static int ic_launcher_background = 2131230911;
        public static int ic_launcher_foreground = 2131230912;
        public static int image_art = 2131230921;
        public static int image_stylish = 2131230922;
        public static int info = 2131230924;
        public static int loading_background = 2131230925;
        public static int logo = 2131230926;
        public static int message_image = 2131230948;
        public static int night_mode = 2131230987;
        public static int privacy = 2131231003;
        public static int pulsing_dot = 2131231004;
        public static int question_mark = 2131231005;
        public static int random_image = 2131231006;
        public static int repeater_image = 2131231007;
        public static int settings_layout_back = 2131231008;
        public static int share = 2131231009;
        public static int sms_item_back = 2131231010;
        public static int star = 2131231011;
        public static int text_to_emoji = 2131231013;
        public static int view_back = 2131231016;

        private drawable() {
        }
    }

    public static final class font {
        public static int abhaya_libre = 2131296256;
        public static int abril_fatface = 2131296257;
        public static int acme = 2131296258;
        public static int adamina = 2131296259;
        public static int advent_pro_medium = 2131296260;
        public static int advent_pro_semibold = 2131296261;
        public static int afacad_medium = 2131296262;
        public static int agbalumo = 2131296263;
        public static int aladin = 2131296264;
        public static int alata = 2131296265;
        public static int alatsi = 2131296266;
        public static int aleo_medium_italic = 2131296267;
        public static int alexandria = 2131296268;
        public static int alice = 2131296269;
        public static int alkatra = 2131296270;
        public static int alkatra_medium = 2131296271;
        public static int allerta = 2131296272;
        public static int almendra = 2131296273;
        public static int amaranth = 2131296274;
        public static int amaranth_bold = 2131296275;
        public static int andika_italic = 2131296276;
        public static int anek_bangla_medium = 2131296277;
        public static int archivo_black = 2131296278;
        public static int arima_madurai_bold = 2131296279;
        public static int arima_madurai_medium = 2131296280;
        public static int artifika = 2131296281;

        private font() {
        }
    }

    public static final class id {
        public static int aboutUs = 2131361806;
        public static int ad_container = 2131361864;
        public static int appBar = 2131361877;
        public static int blankLayout_Copy = 2131361892;
        public static int blankLayout_Share = 2131361893;
        public static int blank_Display = 2131361894;
        public static int blank_MaterialToolbar = 2131361895;
        public static int blank_New_Line = 2131361896;
        public static int blank_buttonRepeat = 2131361897;
        public static int blank_editEnterlimit = 2131361898;
        public static int blank_layout_Copy_Share = 2131361899;
        public static int bottomSheet = 2131361902;
        public static int buttonChoose = 2131361913;
        public static int buttonEmoji = 2131361914;
        public static int buttonRepeat = 2131361916;
        public static int cardView = 2131361920;
        public static int cardViewCopy = 2131361921;
        public static int cardViewShare = 2131361922;
        public static int checkBoxAlphabet = 2131361932;
        public static int checkBoxAscii = 2131361933;
        public static int checkBoxDigit = 2131361934;
        public static int checkBoxEmoji = 2131361935;
        public static int checkBoxLine = 2131361936;
        public static int checkBoxSms = 2131361937;
        public static int checkBoxSpecial = 2131361938;
        public static int clear_Data = 2131361943;
        public static int constraintLayout = 2131361953;
        public static int constraintLayout14 = 2131361954;
        public static int constraintLayout2 = 2131361955;
        public static int constraintLayout3 = 2131361956;
        public static int constraintLayout4 = 2131361957;
        public static int constraintLayout8 = 2131361958;
        public static int constraintLayout9 = 2131361959;
        public static int constraintLayoutEmoji_Copy = 2131361960;
        public static int constraintLayout_About_Us = 2131361961;
        public static int constraintLayout_Contact = 2131361962;
        public static int constraintLayout_Emoji_Share = 2131361963;
        public static int constraintLayout_Privacy = 2131361964;
        public static int constraintLayout_Rate_Us = 2131361965;
        public static int constraintLayout_Share = 2131361966;
        public static int copy_share_Layout = 2131361973;
        public static int decoration_MaterialToolbar = 2131361986;
        public static int decoration_RecyclerView = 2131361987;
        public static int decoration_editEnterText = 2131361988;
        public static int dialog_Dismis_Button = 2131361997;
        public static int dot_layout = 2131362006;
        public static int editEnterText = 2131362021;
        public static int editLimit = 2131362022;
        public static int editStylish_Text = 2131362023;
        public static int emojiTextView = 2131362028;
        public static int emoji_Copy_share_Layout = 2131362029;
        public static int emoji_GridView = 2131362030;
        public static int emoji_RecyclerView = 2131362031;
        public static int emoji_editEnterText = 2131362032;
        public static int fab = 2131362041;
        public static int faqUs = 2131362043;
        public static int imageBlank = 2131362084;
        public static int imageDecoration = 2131362085;
        public static int imageEmojiArt = 2131362086;
        public static int imageRandom = 2131362087;
        public static int imageStylish_Font = 2131362088;
        public static int imageText = 2131362089;
        public static int imageText1 = 2131362090;
        public static int imageTextToEmoji = 2131362091;
        public static int imageView = 2131362092;
        public static int imageView07 = 2131362093;
        public static int imageView10 = 2131362094;
        public static int imageView17 = 2131362095;
        public static int imageView2 = 2131362096;
        public static int imageView25 = 2131362097;
        public static int imageView28 = 2131362098;
        public static int imageView3 = 2131362099;
        public static int imageView4 = 2131362100;
        public static int imageView40 = 2131362101;
        public static int imageView417 = 2131362102;
        public static int imageView47 = 2131362103;
        public static int imageView5 = 2131362104;
        public static int imageView54 = 2131362105;
        public static int imageView60 = 2131362106;
        public static int imageView67 = 2131362107;
        public static int imageView8 = 2131362108;
        public static int imageView9 = 2131362109;
        public static int imageView98 = 2131362110;
        public static int itemLayoutStyle = 2131362118;
        public static int layoutCopy = 2131362124;
        public static int layoutShare = 2131362125;
        public static int layout_Blank_Text = 2131362126;
        public static int layout_Decoration_Text = 2131362127;
        public static int layout_Random_Text = 2131362128;
        public static int layout_Stylish_Font = 2131362129;
        public static int layout_Stylish_Number = 2131362130;
        public static int layout_Text_Repeat = 2131362131;
        public static int layout_Text_To_Imoji = 2131362132;
        public static int layout_message = 2131362133;
        public static int loadingContainer = 2131362144;
        public static int loadingPercentage = 2131362145;
        public static int loadingProgressBar = 2131362146;
        public static int loadingSubText = 2131362147;
        public static int loadingText = 2131362148;
        public static int main = 2131362150;
        public static int materialToolbar = 2131362155;
        public static int messages_materialToolbar = 2131362178;
        public static int nestedScrollView = 2131362219;
        public static int nextButton = 2131362223;
        public static int nightSwitch = 2131362224;
        public static int nightSwitch1 = 2131362225;
        public static int positionText = 2131362270;
        public static int pulsingDot = 2131362275;
        public static int random_ButtonGenerate = 2131362278;
        public static int random_Copy_share_Layout = 2131362279;
        public static int random_Display = 2131362280;
        public static int random_LayoutCopy = 2131362281;
        public static int random_LayoutShare = 2131362282;
        public static int random_MaterialToolbar = 2131362283;
        public static int random_editEnterText = 2131362284;
        public static int rateUs = 2131362285;
        public static int rcyclerView = 2131362287;
        public static int recyclerView = 2131362289;
        public static int request_button = 2131362291;
        public static int select_Emoji_Button = 2131362322;
        public static int select_text_emoji = 2131362324;
        public static int settings_button = 2131362327;
        public static int shareUs = 2131362328;
        public static int skipButton = 2131362336;
        public static int sliderDesc = 2131362340;
        public static int sliderImage = 2131362341;
        public static int sliderTitle = 2131362342;
        public static int sliderViewPager = 2131362343;
        public static int smsItemClick = 2131362344;
        public static int smsItemText = 2131362345;
        public static int smsText = 2131362346;
        public static int status_text = 2131362370;
        public static int stylish_MaterialToolbar = 2131362373;
        public static int stylish_RecyclerView = 2131362374;
        public static int tabLayout = 2131362378;
        public static int tabLayoutDialog = 2131362379;
        public static int tabLayoutDialog1 = 2131362380;
        public static int text1 = 2131362396;
        public static int textPosition = 2131362399;
        public static int textPositionStyle = 2131362400;
        public static int textRepeat_materialToolbar = 2131362401;
        public static int textSeeAll = 2131362402;
        public static int textView = 2131362407;
        public static int textView001 = 2131362408;
        public static int textView014 = 2131362409;
        public static int textView017 = 2131362410;
        public static int textView02 = 2131362411;
        public static int textView031 = 2131362412;
        public static int textView037 = 2131362413;
        public static int textView06 = 2131362414;
        public static int textView071 = 2131362415;
        public static int textView081 = 2131362416;
        public static int textView09 = 2131362417;
        public static int textView14 = 2131362418;
        public static int textView2 = 2131362419;
        public static int textView20 = 2131362420;
        public static int textView24 = 2131362421;
        public static int textView3 = 2131362422;
        public static int textView37 = 2131362423;
        public static int textView4 = 2131362424;
        public static int textView41 = 2131362425;
        public static int textView5 = 2131362426;
        public static int textView6 = 2131362427;
        public static int textView63 = 2131362428;
        public static int textView64 = 2131362429;
        public static int textView8 = 2131362430;
        public static int textView84 = 2131362431;
        public static int textViewRepeat = 2131362432;
        public static int textView_Email = 2131362433;
        public static int textView_Website = 2131362434;
        public static int text_to_Emoji_Display = 2131362438;
        public static int texttoImoji_MaterialToolbar = 2131362445;
        public static int view = 2131362473;
        public static int viewPager = 2131362474;
        public static int viewPagerDialog1 = 2131362475;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_blank_text = 2131558428;
        public static int activity_decoration_text = 2131558429;
        public static int activity_emoji_art = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_message = 2131558432;
        public static int activity_navigation = 2131558433;
        public static int activity_notification_permission = 2131558434;
        public static int activity_random_text = 2131558435;
        public static int activity_settings = 2131558436;
        public static int activity_splash_screen = 2131558437;
        public static int activity_stylish_font = 2131558438;
        public static int activity_text_repeat = 2131558439;
        public static int activity_text_to_imoji = 2131558440;
        public static int dialog_about_us = 2131558460;
        public static int dialog_sms_bottom_sheet = 2131558461;
        public static int emoji_art_layout = 2131558462;
        public static int emoji_dailog = 2131558463;
        public static int enoji_item_layout = 2131558464;
        public static int fragment_dynamic_category = 2131558465;
        public static int fragment_funny_ = 2131558466;
        public static int fragment_romantic_s_ = 2131558467;
        public static int fragment_sad_ = 2131558468;
        public static int fragment_sms = 2131558469;
        public static int item_repeat = 2131558472;
        public static int item_sms = 2131558473;
        public static int item_stylish_text = 2131558474;
        public static int message_item = 2131558494;
        public static int slider_screen = 2131558537;
        public static int sms_item_dailog = 2131558538;

        private layout() {
        }
    }

    public static final class menu {
        public static int settings_item = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ADMOB_APP_ID = 2131951616;
        public static int app_name = 2131951645;
        public static int description_1 = 2131951683;
        public static int description_2 = 2131951684;
        public static int description_3 = 2131951685;
        public static int diolog_description = 2131951686;
        public static int gcm_defaultSenderId = 2131951696;
        public static int google_api_key = 2131951697;
        public static int google_app_id = 2131951698;
        public static int google_crash_reporting_api_key = 2131951699;
        public static int google_storage_bucket = 2131951700;
        public static int item_sub_title1 = 2131951703;
        public static int item_sub_title2 = 2131951704;
        public static int item_sub_title3 = 2131951705;
        public static int item_sub_title4 = 2131951706;
        public static int item_sub_title5 = 2131951707;
        public static int item_sub_title6 = 2131951708;
        public static int item_sub_title7 = 2131951709;
        public static int item_title1 = 2131951710;
        public static int item_title2 = 2131951711;
        public static int item_title3 = 2131951712;
        public static int item_title4 = 2131951713;
        public static int item_title5 = 2131951714;
        public static int item_title6 = 2131951715;
        public static int item_title7 = 2131951716;
        public static int main_title = 2131951734;
        public static int messages_des = 2131951757;
        public static int project_id = 2131951839;
        public static int short_message = 2131951851;
        public static int title_1 = 2131951855;
        public static int title_2 = 2131951856;
        public static int title_3 = 2131951857;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_TextRepeater = 2132017272;
        public static int BottomSheetDialogAnimation = 2132017440;
        public static int CollapsedTextAppearance = 2132017444;
        public static int DialogTabLayoutTextAppearance = 2132017445;
        public static int ExpandedTextAppearance = 2132017446;
        public static int MyTabLayoutTextAppearance = 2132017467;
        public static int RobotoBoldTextAppearance = 2132017482;
        public static int Theme_TextRepeater = 2132017789;
        public static int Toolbar_TitleText = 2132017904;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int gma_ad_services_config = 2132148226;

        private xml() {
        }
    }
}
