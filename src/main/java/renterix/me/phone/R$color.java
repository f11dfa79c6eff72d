/*
 * Assigns color names int resource identifiers whose upper half is always 0x7f07, so white, the
 * lowest at 0x7f070000, equals 2131165184 in decimal. The fields hold identifiers, not the colors
 * themselves.
 */
package renterix.me.phone;

public final class R$color {
    public static final int black=0x7f070002;
    /**
     * The hex digits in names such as c_00a0e7 are part of the name only: this field holds
     * 0x7f070013, index 0x13 in the color range, not the number written in its name.
     */
    public static final int c_00a0e7=0x7f070013;
    public static final int c_00a2ff=0x7f07001e;
    public static final int c_00aeff=0x7f07001c;
    public static final int c_00d2ff=0x7f070019;
    public static final int c_079cd3=0x7f070015;
    public static final int c_1493f5=0x7f070004;
    public static final int c_1885e2=0x7f07000c;
    public static final int c_188ce6=0x7f070009;
    public static final int c_1b1b1b=0x7f070026;
    public static final int c_202020=0x7f070005;
    public static final int c_242424=0x7f070011;
    public static final int c_252525=0x7f07000d;
    public static final int c_272727=0x7f070020;
    public static final int c_2a2a2a=0x7f070023;
    public static final int c_2d2d2d=0x7f07001b;
    public static final int c_33a6ff=0x7f07000a;
    public static final int c_363636=0x7f070022;
    public static final int c_3b3b3b=0x7f070025;
    public static final int c_3d3d3d=0x7f070027;
    public static final int c_434343=0x7f07001a;
    public static final int c_494949=0x7f070014;
    public static final int c_636363=0x7f070021;
    public static final int c_6c6c6c=0x7f070012;
    public static final int c_707070=0x7f070007;
    public static final int c_7c7c7c=0x7f070008;
    public static final int c_838383=0x7f070024;
    public static final int c_848484=0x7f07000f;
    public static final int c_8a8a8a=0x7f070016;
    public static final int c_989898=0x7f07000b;
    public static final int c_aaaaaa=0x7f07001f;
    public static final int c_bfbfbf=0x7f070006;
    public static final int c_d2d2d2=0x7f070010;
    public static final int c_ee9415=0x7f07000e;
    /**
     * c_ffffff and white are separate identifiers, 0x7f07001d and 0x7f070000, so comparing one
     * with the other by value gives false.
     */
    public static final int c_ffffff=0x7f07001d;
    /**
     * The names from channel_detail_btn onward take 0x28 through 0x32, above every c_ entry, whose
     * highest is c_3d3d3d at 0x27. The exceptions are transparent, white and the two umeng_fb
     * entries listed among them, which keep low indexes.
     */
    public static final int channel_detail_btn=0x7f070028;
    public static final int channel_install_btn_select_color=0x7f070029;
    public static final int filter_bg_color=0x7f070003;
    public static final int history_item_text_select_color=0x7f07002a;
    public static final int more_detail_select_color=0x7f07002b;
    public static final int navigation_btn_text_color=0x7f07002c;
    public static final int season_text_select_color=0x7f07002d;
    public static final int selector_tabtext=0x7f07002e;
    public static final int selector_video_listview_item_small_text_color=0x7f07002f;
    public static final int tab_selector_text=0x7f070030;
    public static final int transparent=0x7f070001;
    public static final int tvshow_text_select_color=0x7f070031;
    public static final int umeng_fb_color_btn_normal=0x7f070018;
    public static final int umeng_fb_color_btn_pressed=0x7f070017;
    public static final int upload_tv_select=0x7f070032;
    public static final int white=0x7f070000;
}
