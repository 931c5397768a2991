package com.belravel.spanishgrammar;

public final class R {
    public static final class array {
        public static final int config_category=0x7f080000;
        public static final int config_level=0x7f080001;
        public static final int config_number=0x7f080002;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f010006;
        public static final int circleCrop=0x7f010005;
        public static final int colorScheme=0x7f010007;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int scopeUris=0x7f010008;
    }
    public static final class color {
        public static final int button_color=0x7f090010;
        public static final int common_google_signin_btn_text_dark=0x7f090011;
        public static final int common_google_signin_btn_text_dark_default=0x7f090000;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f090001;
        public static final int common_google_signin_btn_text_dark_focused=0x7f090002;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f090003;
        public static final int common_google_signin_btn_text_light=0x7f090012;
        public static final int common_google_signin_btn_text_light_default=0x7f090004;
        public static final int common_google_signin_btn_text_light_disabled=0x7f090005;
        public static final int common_google_signin_btn_text_light_focused=0x7f090006;
        public static final int common_google_signin_btn_text_light_pressed=0x7f090007;
        public static final int common_plus_signin_btn_text_dark=0x7f090013;
        public static final int common_plus_signin_btn_text_dark_default=0x7f090008;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f090009;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f09000a;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f09000b;
        public static final int common_plus_signin_btn_text_light=0x7f090014;
        public static final int common_plus_signin_btn_text_light_default=0x7f09000c;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f09000d;
        public static final int common_plus_signin_btn_text_light_focused=0x7f09000e;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f09000f;
        public static final int row_color=0x7f090015;
        public static final int row_lession_color=0x7f090016;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int answer_false=0x7f020000;
        public static final int answer_true=0x7f020001;
        public static final int bg_blue=0x7f020002;
        public static final int bg_dark_blue=0x7f020003;
        public static final int bg_green=0x7f020004;
        public static final int bg_orange=0x7f020005;
        public static final int bg_red=0x7f020006;
        public static final int bg_row=0x7f020007;
        public static final int border=0x7f020008;
        public static final int common_full_open_on_phone=0x7f020009;
        public static final int common_google_signin_btn_icon_dark=0x7f02000a;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f02000b;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f02000c;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f02000d;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f02000e;
        public static final int common_google_signin_btn_icon_light=0x7f02000f;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020010;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020011;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020012;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f020013;
        public static final int common_google_signin_btn_text_dark=0x7f020014;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020015;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020016;
        public static final int common_google_signin_btn_text_dark_normal=0x7f020017;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020018;
        public static final int common_google_signin_btn_text_light=0x7f020019;
        public static final int common_google_signin_btn_text_light_disabled=0x7f02001a;
        public static final int common_google_signin_btn_text_light_focused=0x7f02001b;
        public static final int common_google_signin_btn_text_light_normal=0x7f02001c;
        public static final int common_google_signin_btn_text_light_pressed=0x7f02001d;
        public static final int common_ic_googleplayservices=0x7f02001e;
        public static final int common_plus_signin_btn_icon_dark=0x7f02001f;
        public static final int common_plus_signin_btn_icon_dark_disabled=0x7f020020;
        public static final int common_plus_signin_btn_icon_dark_focused=0x7f020021;
        public static final int common_plus_signin_btn_icon_dark_normal=0x7f020022;
        public static final int common_plus_signin_btn_icon_dark_pressed=0x7f020023;
        public static final int common_plus_signin_btn_icon_light=0x7f020024;
        public static final int common_plus_signin_btn_icon_light_disabled=0x7f020025;
        public static final int common_plus_signin_btn_icon_light_focused=0x7f020026;
        public static final int common_plus_signin_btn_icon_light_normal=0x7f020027;
        public static final int common_plus_signin_btn_icon_light_pressed=0x7f020028;
        public static final int common_plus_signin_btn_text_dark=0x7f020029;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f02002a;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f02002b;
        public static final int common_plus_signin_btn_text_dark_normal=0x7f02002c;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f02002d;
        public static final int common_plus_signin_btn_text_light=0x7f02002e;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f02002f;
        public static final int common_plus_signin_btn_text_light_focused=0x7f020030;
        public static final int common_plus_signin_btn_text_light_normal=0x7f020031;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f020032;
        public static final int gradient_row=0x7f020033;
        public static final int gradient_row_active=0x7f020034;
        public static final int ic_action_collapse=0x7f020035;
        public static final int ic_action_done=0x7f020036;
        public static final int ic_action_expand=0x7f020037;
        public static final int ic_action_next_item=0x7f020038;
        public static final int ic_alert=0x7f020039;
        public static final int ic_check=0x7f02003a;
        public static final int ic_english_grammar=0x7f02003b;
        public static final int ic_english_listening=0x7f02003c;
        public static final int ic_expandlistviewgroup=0x7f02003d;
        public static final int ic_launcher=0x7f02003e;
        public static final int ic_love=0x7f02003f;
        public static final int ic_short_love_story=0x7f020040;
        public static final int ic_spanish_video=0x7f020041;
        public static final int ic_spanish_voc=0x7f020042;
        public static final int ic_test=0x7f020043;
        public static final int like=0x7f020044;
        public static final int liked=0x7f020045;
        public static final int next=0x7f020046;
        public static final int start_test=0x7f020047;
    }
    public static final class id {
        public static final int adView=0x7f0c0015;
        public static final int adViewContainer=0x7f0c000a;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int answer=0x7f0c000b;
        public static final int answers=0x7f0c0030;
        public static final int auto=0x7f0c0006;
        public static final int category=0x7f0c000f;
        public static final int check=0x7f0c0036;
        public static final int content=0x7f0c0017;
        public static final int dark=0x7f0c0007;
        public static final int dialogButtonCancel=0x7f0c0025;
        public static final int dialogButtonOK=0x7f0c0024;
        public static final int editTextDialogUserInput=0x7f0c002b;
        public static final int edit_layout=0x7f0c0016;
        public static final int email=0x7f0c002c;
        public static final int englishgrammar=0x7f0c001e;
        public static final int englishlistening=0x7f0c0021;
        public static final int goPro=0x7f0c003b;
        public static final int home_button=0x7f0c0018;
        public static final int icon_only=0x7f0c0003;
        public static final int image=0x7f0c001f;
        public static final int imagelsn=0x7f0c0022;
        public static final int img_result=0x7f0c000c;
        public static final int layout_root=0x7f0c002a;
        public static final int lblListHeader=0x7f0c0027;
        public static final int lblListItem=0x7f0c0029;
        public static final int lessonId=0x7f0c0028;
        public static final int light=0x7f0c0008;
        public static final int list_stories=0x7f0c000e;
        public static final int lvExp=0x7f0c0009;
        public static final int mainActivity=0x7f0c0033;
        public static final int next=0x7f0c000d;
        public static final int none=0x7f0c0002;
        public static final int number_questions=0x7f0c0010;
        public static final int q_id=0x7f0c002e;
        public static final int question=0x7f0c002f;
        public static final int rate_us=0x7f0c001a;
        public static final int report=0x7f0c0031;
        public static final int result=0x7f0c0039;
        public static final int result_wrap=0x7f0c0037;
        public static final int rowdata=0x7f0c002d;
        public static final int rowrate=0x7f0c0035;
        public static final int scroll=0x7f0c0032;
        public static final int share_face=0x7f0c0019;
        public static final int standard=0x7f0c0004;
        public static final int start=0x7f0c003a;
        public static final int test_again=0x7f0c0038;
        public static final int text=0x7f0c0020;
        public static final int textView1=0x7f0c0011;
        public static final int textView2=0x7f0c0012;
        public static final int textView3=0x7f0c0013;
        public static final int textView4=0x7f0c0014;
        public static final int textlsn=0x7f0c0023;
        public static final int txtrung=0x7f0c0034;
        public static final int videos_group_indicator=0x7f0c0026;
        public static final int vote=0x7f0c001b;
        public static final int vote_icon=0x7f0c001d;
        public static final int vote_text=0x7f0c001c;
        public static final int wide=0x7f0c0005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int answer=0x7f030001;
        public static final int config=0x7f030002;
        public static final int detail=0x7f030003;
        public static final int dialog_layout=0x7f030004;
        public static final int list_group=0x7f030005;
        public static final int list_item=0x7f030006;
        public static final int prompts=0x7f030007;
        public static final int question=0x7f030008;
        public static final int simple_spinner_dropdown_item=0x7f030009;
        public static final int simple_spinner_item=0x7f03000a;
        public static final int test_layout=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f040000;
    }
    public static final class string {
        public static final int accept=0x7f050000;
        public static final int action_settings=0x7f050025;
        public static final int app_name=0x7f050026;
        public static final int common_google_play_services_api_unavailable_text=0x7f050001;
        public static final int common_google_play_services_enable_button=0x7f050002;
        public static final int common_google_play_services_enable_text=0x7f050003;
        public static final int common_google_play_services_enable_title=0x7f050004;
        public static final int common_google_play_services_install_button=0x7f050005;
        public static final int common_google_play_services_install_text_phone=0x7f050006;
        public static final int common_google_play_services_install_text_tablet=0x7f050007;
        public static final int common_google_play_services_install_title=0x7f050008;
        public static final int common_google_play_services_invalid_account_text=0x7f050009;
        public static final int common_google_play_services_invalid_account_title=0x7f05000a;
        public static final int common_google_play_services_network_error_text=0x7f05000b;
        public static final int common_google_play_services_network_error_title=0x7f05000c;
        public static final int common_google_play_services_notification_ticker=0x7f05000d;
        public static final int common_google_play_services_resolution_required_text=0x7f05000e;
        public static final int common_google_play_services_resolution_required_title=0x7f05000f;
        public static final int common_google_play_services_restricted_profile_text=0x7f050010;
        public static final int common_google_play_services_restricted_profile_title=0x7f050011;
        public static final int common_google_play_services_sign_in_failed_text=0x7f050012;
        public static final int common_google_play_services_sign_in_failed_title=0x7f050013;
        public static final int common_google_play_services_unknown_issue=0x7f050014;
        public static final int common_google_play_services_unsupported_text=0x7f050015;
        public static final int common_google_play_services_unsupported_title=0x7f050016;
        public static final int common_google_play_services_update_button=0x7f050017;
        public static final int common_google_play_services_update_text=0x7f050018;
        public static final int common_google_play_services_update_title=0x7f050019;
        public static final int common_google_play_services_updating_text=0x7f05001a;
        public static final int common_google_play_services_updating_title=0x7f05001b;
        public static final int common_google_play_services_wear_update_text=0x7f05001c;
        public static final int common_open_on_phone=0x7f05001d;
        public static final int common_signin_button_text=0x7f05001e;
        public static final int common_signin_button_text_long=0x7f05001f;
        public static final int config_guid=0x7f050027;
        public static final int create_calendar_message=0x7f050020;
        public static final int create_calendar_title=0x7f050021;
        public static final int decline=0x7f050022;
        public static final int first_like_str=0x7f050028;
        public static final int hello_world=0x7f050029;
        public static final int like_str=0x7f05002a;
        public static final int number_of_questions=0x7f05002b;
        public static final int please_connect_internet_for_this=0x7f05002c;
        public static final int right_answer=0x7f05002d;
        public static final int save=0x7f05002e;
        public static final int start=0x7f05002f;
        public static final int store_picture_message=0x7f050023;
        public static final int store_picture_title=0x7f050024;
        public static final int why_this_wrong=0x7f050030;
        public static final int wrong_answer=0x7f050031;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int Theme_IAPTheme=0x7f070002;
        public static final int main=0x7f070003;
        public static final int row_type_text=0x7f070004;
        public static final int spinnerDropDownItemStyle=0x7f070005;
        public static final int spinnerItemStyle=0x7f070006;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
                0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={
                0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] SignInButton={
                0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
    }
}
