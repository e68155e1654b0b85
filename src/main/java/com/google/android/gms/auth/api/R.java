package com.google.android.gms.auth.api;

public final class R
{

    public static final class styleable
    {

        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView[] = {
            0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int SignInButton[] = {
            0x7f010004, 0x7f010005, 0x7f010006
        };

    }

    public static final class xml
    {

        public static final int provider_paths = 0x7f050000;

    }

    public static final class style
    {

        public static final int ComposerDark = 0x7f0a0000;
        public static final int ComposerLight = 0x7f0a0001;
        public static final int Theme_NoShadow = 0x7f0a000a;
        public static final int tw__ComposerAvatar = 0x7f0a0002;
        public static final int tw__ComposerCharCount = 0x7f0a0003;
        public static final int tw__ComposerCharCountOverflow = 0x7f0a0004;
        public static final int tw__ComposerClose = 0x7f0a0005;
        public static final int tw__ComposerDivider = 0x7f0a0006;
        public static final int tw__ComposerToolbar = 0x7f0a0007;
        public static final int tw__ComposerTweetButton = 0x7f0a0008;
        public static final int tw__EditTweet = 0x7f0a0009;

    }

    public static final class string
    {

        public static final int IDA_APP_DEBUGGER_TIMEOUT_INFO = 0x7f070020;
        public static final int IDA_APP_UNABLE_LISTEN_ERROR = 0x7f07001e;
        public static final int IDA_APP_WAITING_DEBUGGER_TITLE = 0x7f07001d;
        public static final int IDA_APP_WAITING_DEBUGGER_WARNING = 0x7f07001f;
        public static final int IDA_CERTIFICATE_DETAILS = 0x7f070042;
        public static final int IDA_CURL_INTERFACE_ALLSESS = 0x7f07003c;
        public static final int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 0x7f070041;
        public static final int IDA_CURL_INTERFACE_CNAME_MSG = 0x7f07003f;
        public static final int IDA_CURL_INTERFACE_NOSESS = 0x7f070039;
        public static final int IDA_CURL_INTERFACE_OK = 0x7f07003a;
        public static final int IDA_CURL_INTERFACE_SERVER = 0x7f07003d;
        public static final int IDA_CURL_INTERFACE_THISSESS = 0x7f070038;
        public static final int IDA_CURL_INTERFACE_TRUSTSER = 0x7f07003e;
        public static final int IDA_CURL_INTERFACE_UNVERSER_2 = 0x7f07003b;
        public static final int IDA_CURL_INTERFACE_VIEW_CERT = 0x7f070040;
        public static final int IDA_CURL_SSL_SECURITY_WARNING = 0x7f070037;
        public static final int app_name = 0x7f07001c;
        public static final int app_version = 0x7f070021;
        public static final int application_name = 0x7f070016;
        public static final int audio_files = 0x7f070027;
        public static final int button_cancel = 0x7f070018;
        public static final int button_continue = 0x7f070019;
        public static final int button_exit = 0x7f070023;
        public static final int button_install = 0x7f070022;
        public static final int button_install_air_from_playstore = 0x7f070035;
        public static final int button_no = 0x7f07001b;
        public static final int button_ok = 0x7f07002a;
        public static final int button_yes = 0x7f07001a;
        public static final int common_google_play_services_enable_button = 0x7f070005;
        public static final int common_google_play_services_enable_text = 0x7f070006;
        public static final int common_google_play_services_enable_title = 0x7f070007;
        public static final int common_google_play_services_install_button = 0x7f070008;
        public static final int common_google_play_services_install_text = 0x7f070009;
        public static final int common_google_play_services_install_title = 0x7f07000a;
        public static final int common_google_play_services_notification_channel_name = 0x7f07000b;
        public static final int common_google_play_services_notification_ticker = 0x7f07000c;
        public static final int common_google_play_services_unknown_issue = 0x7f070004;
        public static final int common_google_play_services_unsupported_text = 0x7f07000d;
        public static final int common_google_play_services_update_button = 0x7f07000e;
        public static final int common_google_play_services_update_text = 0x7f07000f;
        public static final int common_google_play_services_update_title = 0x7f070010;
        public static final int common_google_play_services_updating_text = 0x7f070011;
        public static final int common_google_play_services_wear_update_text = 0x7f070012;
        public static final int common_open_on_phone = 0x7f070013;
        public static final int common_signin_button_text = 0x7f070014;
        public static final int common_signin_button_text_long = 0x7f070015;
        public static final int empty_file_list = 0x7f07002b;
        public static final int file_download = 0x7f070025;
        public static final int file_save_as = 0x7f070024;
        public static final int file_upload = 0x7f070026;
        public static final int flash_browser_plugin = 0x7f070017;
        public static final int image_files = 0x7f070028;
        public static final int text_air_missing_header = 0x7f070033;
        public static final int text_air_missing_text = 0x7f070034;
        public static final int text_dont_show_again = 0x7f070036;
        public static final int text_gamepreview_loading = 0x7f070030;
        public static final int text_gamepreview_loading_error = 0x7f070031;
        public static final int text_install_gamepreview_app = 0x7f070032;
        public static final int text_install_runtime = 0x7f07002e;
        public static final int text_runtime_on_external_storage = 0x7f07002f;
        public static final int text_runtime_required = 0x7f07002d;
        public static final int title_adobe_air = 0x7f07002c;
        public static final int tw__composer_hint = 0x7f070001;
        public static final int tw__login_btn_txt = 0x7f070000;
        public static final int tw__max_tweet_chars = 0x7f070002;
        public static final int tw__post_tweet = 0x7f070003;
        public static final int video_files = 0x7f070029;

    }

    public static final class raw
    {

        public static final int adobelogo = 0x7f060000;
        public static final int debugger = 0x7f060001;
        public static final int debuginfo = 0x7f060002;
        public static final int icon = 0x7f060003;
        public static final int mms_cfg = 0x7f060004;
        public static final int rgba8888 = 0x7f060005;
        public static final int ss_cfg = 0x7f060006;
        public static final int ss_sgn = 0x7f060007;
        public static final int startga = 0x7f060008;

    }

    public static final class mipmap
    {

        public static final int icon = 0x7f030000;

    }

    public static final class layout
    {

        public static final int activity_static_page = 0x7f040000;
        public static final int expandable_chooser_row = 0x7f040001;
        public static final int expandable_multiple_chooser_row = 0x7f040002;
        public static final int main = 0x7f040003;
        public static final int multiple_file_selection_panel = 0x7f040004;
        public static final int ssl_certificate_warning = 0x7f040005;
        public static final int tw__activity_composer = 0x7f040006;
        public static final int tw__activity_oauth = 0x7f040007;
        public static final int tw__composer_view = 0x7f040008;

    }

    public static final class integer
    {

        public static final int google_play_services_version = 0x7f0b0000;

    }

    public static final class id
    {

        public static final int CertificateDetails = 0x7f0c001c;
        public static final int Footer = 0x7f0c001b;
        public static final int Header = 0x7f0c0015;
        public static final int Line1 = 0x7f0c001a;
        public static final int Line2 = 0x7f0c001d;
        public static final int NegativeButton = 0x7f0c0020;
        public static final int NeutralButton = 0x7f0c001f;
        public static final int PositiveButton = 0x7f0c0021;
        public static final int ROW1 = 0x7f0c0016;
        public static final int ROW2 = 0x7f0c0018;
        public static final int ServerName = 0x7f0c0019;
        public static final int TrustQuestion = 0x7f0c001e;
        public static final int WarningImage = 0x7f0c0017;
        public static final int adjust_height = 0x7f0c0000;
        public static final int adjust_width = 0x7f0c0001;
        public static final int adview = 0x7f0c0009;
        public static final int auto = 0x7f0c0006;
        public static final int button_cancel = 0x7f0c0014;
        public static final int button_ok = 0x7f0c0013;
        public static final int dark = 0x7f0c0007;
        public static final int empty = 0x7f0c0012;
        public static final int file_save_button = 0x7f0c000f;
        public static final int file_save_label = 0x7f0c000e;
        public static final int file_save_name = 0x7f0c0010;
        public static final int file_save_panel = 0x7f0c000d;
        public static final int filecheck = 0x7f0c000c;
        public static final int filename = 0x7f0c000a;
        public static final int filepath = 0x7f0c000b;
        public static final int icon_only = 0x7f0c0003;
        public static final int light = 0x7f0c0008;
        public static final int list = 0x7f0c0011;
        public static final int none = 0x7f0c0002;
        public static final int standard = 0x7f0c0004;
        public static final int tw__author_avatar = 0x7f0c0028;
        public static final int tw__char_count = 0x7f0c002f;
        public static final int tw__composer_close = 0x7f0c0026;
        public static final int tw__composer_header = 0x7f0c0025;
        public static final int tw__composer_profile_divider = 0x7f0c0029;
        public static final int tw__composer_scroll_view = 0x7f0c002a;
        public static final int tw__composer_toolbar = 0x7f0c002e;
        public static final int tw__composer_toolbar_divider = 0x7f0c002d;
        public static final int tw__composer_view = 0x7f0c0022;
        public static final int tw__edit_tweet = 0x7f0c002b;
        public static final int tw__image_view = 0x7f0c002c;
        public static final int tw__post_tweet = 0x7f0c0030;
        public static final int tw__spinner = 0x7f0c0024;
        public static final int tw__twitter_logo = 0x7f0c0027;
        public static final int tw__web_view = 0x7f0c0023;
        public static final int wide = 0x7f0c0005;

    }

    public static final class drawable
    {

        public static final int air_72px_mobile_eula = 0x7f020000;
        public static final int banner = 0x7f020001;
        public static final int common_full_open_on_phone = 0x7f020002;
        public static final int common_google_signin_btn_icon_dark = 0x7f020003;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020005;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f020006;
        public static final int common_google_signin_btn_icon_disabled = 0x7f020007;
        public static final int common_google_signin_btn_icon_light = 0x7f020008;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020009;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02000a;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f02000b;
        public static final int common_google_signin_btn_text_dark = 0x7f02000c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02000d;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f02000f;
        public static final int common_google_signin_btn_text_disabled = 0x7f020010;
        public static final int common_google_signin_btn_text_light = 0x7f020011;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020012;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020013;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f020014;
        public static final int googleg_disabled_color_18 = 0x7f020015;
        public static final int googleg_standard_color_18 = 0x7f020016;
        public static final int home = 0x7f020017;
        public static final int icon = 0x7f020018;
        public static final int mp_warning_32x32_n = 0x7f020019;
        public static final int ouya_icon = 0x7f02001a;
        public static final int tw__btn_composer_tweet = 0x7f02001b;
        public static final int tw__composer_close = 0x7f02001c;
        public static final int tw__composer_logo_blue = 0x7f02001d;
        public static final int tw__composer_logo_white = 0x7f02001e;
        public static final int tw__ic_logo_default = 0x7f02001f;
        public static final int tw__login_btn = 0x7f020020;
        public static final int tw__login_btn_default = 0x7f020021;
        public static final int tw__login_btn_disabled = 0x7f020022;
        public static final int tw__login_btn_pressed = 0x7f020023;

    }

    public static final class dimen
    {

        public static final int tw__composer_avatar_size = 0x7f080006;
        public static final int tw__composer_char_count_height = 0x7f080007;
        public static final int tw__composer_close_size = 0x7f080008;
        public static final int tw__composer_divider_height = 0x7f080009;
        public static final int tw__composer_font_size_small = 0x7f08000a;
        public static final int tw__composer_logo_height = 0x7f08000b;
        public static final int tw__composer_logo_width = 0x7f08000c;
        public static final int tw__composer_spacing_large = 0x7f08000d;
        public static final int tw__composer_spacing_medium = 0x7f08000e;
        public static final int tw__composer_spacing_small = 0x7f08000f;
        public static final int tw__composer_tweet_btn_height = 0x7f080010;
        public static final int tw__composer_tweet_btn_radius = 0x7f080011;
        public static final int tw__login_btn_drawable_padding = 0x7f080000;
        public static final int tw__login_btn_height = 0x7f080001;
        public static final int tw__login_btn_left_padding = 0x7f080002;
        public static final int tw__login_btn_radius = 0x7f080005;
        public static final int tw__login_btn_right_padding = 0x7f080003;
        public static final int tw__login_btn_text_size = 0x7f080004;

    }

    public static final class color
    {

        public static final int common_google_signin_btn_text_dark = 0x7f090014;
        public static final int common_google_signin_btn_text_dark_default = 0x7f09000b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f09000c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f09000d;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f09000e;
        public static final int common_google_signin_btn_text_light = 0x7f090015;
        public static final int common_google_signin_btn_text_light_default = 0x7f09000f;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f090010;
        public static final int common_google_signin_btn_text_light_focused = 0x7f090011;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f090012;
        public static final int common_google_signin_btn_tint = 0x7f090016;
        public static final int opaque_blue = 0x7f090013;
        public static final int tw__blue_default = 0x7f090000;
        public static final int tw__blue_pressed = 0x7f090001;
        public static final int tw__composer_black = 0x7f090004;
        public static final int tw__composer_blue = 0x7f090005;
        public static final int tw__composer_blue_text = 0x7f090006;
        public static final int tw__composer_deep_gray = 0x7f090007;
        public static final int tw__composer_light_gray = 0x7f090008;
        public static final int tw__composer_red = 0x7f090009;
        public static final int tw__composer_white = 0x7f09000a;
        public static final int tw__light_gray = 0x7f090002;
        public static final int tw__solid_white = 0x7f090003;

    }

    public static final class attr
    {

        public static final int buttonSize = 0x7f010004;
        public static final int circleCrop = 0x7f010003;
        public static final int colorScheme = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010002;
        public static final int imageAspectRatioAdjust = 0x7f010001;
        public static final int scopeUris = 0x7f010006;
        public static final int tw__twitter_logo = 0x7f010000;

    }

}
