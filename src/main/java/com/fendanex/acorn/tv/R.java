package com.fendanex.acorn.tv;

public final class R {
    public static final class anim {
        public static final int progress_anim=0x7f040000;
    }
    public static final class array {
        public static final int jazzy_effects=0x7f050000;
    }
    public static final class attr {
        public static final int exampleColor=0x7f010002;
        public static final int exampleDimension=0x7f010001;
        public static final int exampleDrawable=0x7f010003;
        public static final int exampleString=0x7f010000;
        public static final int fadeEnabled=0x7f010005;
        public static final int outlineColor=0x7f010007;
        public static final int outlineEnabled=0x7f010006;
        public static final int style=0x7f010004;
    }
    public static final class color {
        public static final int bg_body=0x7f060000;
        public static final int text_content_color=0x7f060001;
        public static final int text_title_color=0x7f060002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int avatar_side=0x7f070002;
        public static final int dimen_10=0x7f070003;
        public static final int dimen_100=0x7f070004;
        public static final int dimen_13=0x7f070005;
        public static final int dimen_15=0x7f070006;
        public static final int dimen_18=0x7f070007;
        public static final int dimen_190=0x7f070008;
        public static final int dimen_195=0x7f070009;
        public static final int dimen_20=0x7f07000a;
        public static final int dimen_200=0x7f07000b;
        public static final int dimen_25=0x7f07000c;
        public static final int dimen_30=0x7f07000d;
        public static final int dimen_47=0x7f07000e;
        public static final int dimen_5=0x7f07000f;
        public static final int dimen_50=0x7f070010;
        public static final int dimen_60=0x7f070011;
        public static final int dimen_70=0x7f070012;
        public static final int dimen_88=0x7f070013;
        public static final int dimen_operator=0x7f070014;
        public static final int photo_side=0x7f070015;
        public static final int text_16=0x7f070016;
        public static final int text_18=0x7f070017;
        public static final int text_20=0x7f070018;
        public static final int text_24=0x7f070019;
        public static final int text_30=0x7f07001a;
        public static final int text_32=0x7f07001b;
    }
    public static final class drawable {
        public static final int bg_bt_left_selected=0x7f020000;
        public static final int bg_bt_selected=0x7f020001;
        public static final int bg_large_toast=0x7f020002;
        public static final int empty_selector=0x7f020003;
        public static final int filter_bg=0x7f020004;
        public static final int filter_item_color=0x7f02001c;
        public static final int filter_item_color_1=0x7f02001d;
        public static final int filter_item_select_color=0x7f020005;
        public static final int filter_item_trans=0x7f02001e;
        public static final int filter_scroll_thumb=0x7f02001f;
        public static final int filter_scroll_track=0x7f020020;
        public static final int ico_autoplay=0x7f020006;
        public static final int ico_code=0x7f020007;
        public static final int ico_menu=0x7f020008;
        public static final int ico_next_case=0x7f020009;
        public static final int ico_next_pic=0x7f02000a;
        public static final int ico_re_case=0x7f02000b;
        public static final int ico_re_pic=0x7f02000c;
        public static final int ico_xiaomi_watermark_first=0x7f02000d;
        public static final int icon_logo=0x7f02000e;
        public static final int icon_play=0x7f02000f;
        public static final int icon_stop=0x7f020010;
        public static final int icon_tel=0x7f020011;
        public static final int launch=0x7f020012;
        public static final int loading_refresh=0x7f020013;
        public static final int logo=0x7f020014;
        public static final int logo_xiaomi=0x7f020015;
        public static final int pic_avatar_default=0x7f020016;
        public static final int pic_default=0x7f020017;
        public static final int pic_error=0x7f020018;
        public static final int play=0x7f020019;
        public static final int selector_filter_designer_item_bg=0x7f02001a;
        public static final int selector_filter_item_bg=0x7f02001b;
    }
    public static final class id {
        public static final int accordion=0x7f080001;
        public static final int action_settings=0x7f080030;
        public static final int cancel=0x7f080018;
        public static final int center_opetator=0x7f08002f;
        public static final int cubein=0x7f080002;
        public static final int cubeout=0x7f080003;
        public static final int filter_designer=0x7f08001e;
        public static final int filter_designer_next=0x7f08001f;
        public static final int filter_menu=0x7f080026;
        public static final int filter_room=0x7f080022;
        public static final int filter_room_next=0x7f080023;
        public static final int filter_selected=0x7f08001c;
        public static final int filter_selected_next=0x7f08001d;
        public static final int filter_style=0x7f080020;
        public static final int filter_style_next=0x7f080021;
        public static final int fl_content=0x7f080028;
        public static final int fliphorizontal=0x7f080004;
        public static final int flipvertical=0x7f080005;
        public static final int gv_designer=0x7f08001a;
        public static final int gv_room=0x7f080024;
        public static final int gv_style=0x7f080025;
        public static final int iv_avatar=0x7f080010;
        public static final int iv_icon=0x7f08000d;
        public static final int iv_play=0x7f08002c;
        public static final int iv_stop=0x7f08002d;
        public static final int iv_watermark=0x7f08002e;
        public static final int line=0x7f080027;
        public static final int ll_tel=0x7f080013;
        public static final int operator_tip=0x7f08002b;
        public static final int relative_pic_blur=0x7f080000;
        public static final int rl_body=0x7f080029;
        public static final int rl_right=0x7f080016;
        public static final int rotatedown=0x7f080006;
        public static final int rotateup=0x7f080007;
        public static final int stack=0x7f080008;
        public static final int standard=0x7f080009;
        public static final int sure=0x7f080019;
        public static final int tablet=0x7f08000a;
        public static final int text_company=0x7f080012;
        public static final int text_name=0x7f080011;
        public static final int text_tel=0x7f080014;
        public static final int text_title=0x7f08000f;
        public static final int tv_content=0x7f08000e;
        public static final int tv_name=0x7f08001b;
        public static final int tv_page=0x7f080017;
        public static final int view_loading=0x7f08002a;
        public static final int vp_case=0x7f080015;
        public static final int zoomin=0x7f08000b;
        public static final int zoomout=0x7f08000c;
    }
    public static final class layout {
        public static final int il_case_item_h=0x7f030000;
        public static final int il_case_item_h_first=0x7f030001;
        public static final int il_case_item_h_last=0x7f030002;
        public static final int il_case_item_v=0x7f030003;
        public static final int il_exit_dialog=0x7f030004;
        public static final int il_filte_designer=0x7f030005;
        public static final int il_filte_designer_item=0x7f030006;
        public static final int il_filte_menu=0x7f030007;
        public static final int il_filte_room=0x7f030008;
        public static final int il_filte_selected=0x7f030009;
        public static final int il_filte_style=0x7f03000a;
        public static final int il_filte_style_item=0x7f03000b;
        public static final int il_filter=0x7f03000c;
        public static final int il_home=0x7f03000d;
        public static final int il_launch=0x7f03000e;
        public static final int il_operator_tip=0x7f03000f;
        public static final int ui_large_toast=0x7f030010;
    }
    public static final class menu {
        public static final int home=0x7f0b0000;
        public static final int il_filter=0x7f0b0001;
        public static final int launch=0x7f0b0002;
    }
    public static final class string {
        public static final int action_settings=0x7f090000;
        public static final int app_name=0x7f090001;
        public static final int case_desiger_name=0x7f090002;
        public static final int case_last_name=0x7f090003;
        public static final int case_no=0x7f090004;
        public static final int case_no_more=0x7f090005;
        public static final int desiger_no_more=0x7f090006;
        public static final int filter_designer=0x7f090007;
        public static final int filter_room=0x7f090008;
        public static final int filter_selected=0x7f090009;
        public static final int filter_style=0x7f09000a;
        public static final int hello_blank_fragment=0x7f09000b;
        public static final int hello_world=0x7f09000c;
        public static final int network_error=0x7f09000d;
        public static final int no_wifi_tip=0x7f09000e;
        public static final int page_num=0x7f09000f;
        public static final int show_first_case=0x7f090010;
        public static final int show_next_case=0x7f090011;
        public static final int show_pre_case=0x7f090012;
        public static final int title_activity_filter=0x7f090013;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int WindowIsTranslucentBaseTheme=0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] FilterMenuView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int FilterMenuView_exampleColor=2;
        public static final int FilterMenuView_exampleDimension=1;
        public static final int FilterMenuView_exampleDrawable=3;
        public static final int FilterMenuView_exampleString=0;
        public static final int[] JazzyViewPager={
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int JazzyViewPager_style=0;
        public static final int JazzyViewPager_fadeEnabled=1;
        public static final int JazzyViewPager_outlineEnabled=2;
        public static final int JazzyViewPager_outlineColor=3;
    };
}
