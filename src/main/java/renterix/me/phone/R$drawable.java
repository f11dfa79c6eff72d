/*
 * Maps drawable names to the integer IDs that Android's resource APIs accept, as 536 public static
 * final int fields in one final class with no methods and no mutable state. A caller reads a field
 * and can pass its value to platform calls such as Resources.getDrawable or
 * View.setBackgroundResource, which resolve it against the resource table packaged with the app.
 * Every value begins with 0x7f02, which is the package byte 0x7f and the type byte 0x02 of
 * Android's 0xPPTTEEEE resource ID layout, so only the low 16 bits tell entries apart. Each field
 * is a Java constant expression, so its number is copied into any class that reads it when that
 * class is compiled.
 */
package renterix.me.phone;

/**
 * The class holds only constants, so nothing has to be constructed or initialised first, and
 * fields can be read from any thread and in any order. Values are inlined into the classes that
 * use them. Editing a number here therefore leaves classes compiled earlier still holding the old
 * number until they are rebuilt, and the two then disagree without any error.
 */
public final class R$drawable {
    /**
     * The first entry has entry index zero: 0x7f020000 splits into package 0x7f, type 0x02 and
     * entry 0x0000. The top byte 0x7f is below 0x80, so every value in this class is a positive
     * int and compares or sorts as a plain number without sign handling.
     */
    public static final int about_logo=0x7f020000;
    /**
     * These fields are compile-time constants, so they may be used as case labels in a switch over
     * a drawable ID, which a non-constant field could not be.
     */
    public static final int about_phone_logo_zh=0x7f020001;
    public static final int action_quality=0x7f020002;
    public static final int actionbar_option_style_drawable=0x7f020003;
    public static final int actor_default=0x7f020004;
    public static final int addon_detail_poster=0x7f020005;
    public static final int addons_down_processing=0x7f020006;
    public static final int addons_icon=0x7f020007;
    public static final int addons_install_disable=0x7f020008;
    public static final int addons_install_focus=0x7f020009;
    public static final int addons_install_normal=0x7f02000a;
    public static final int addons_intall_btn_selectior=0x7f02000b;
    public static final int addons_no_have_channel=0x7f02000c;
    public static final int addons_start=0x7f02000d;
    public static final int addons_start_channel_focus=0x7f02000e;
    public static final int addons_start_channel_normal=0x7f02000f;
    public static final int addons_start_gray=0x7f020010;
    public static final int airplay_icon_phone=0x7f020011;
    public static final int airplay_icon_phone_g=0x7f020012;
    public static final int airplay_phone=0x7f020013;
    public static final int anddons_thumb_default=0x7f020014;
    /**
     * This value lies outside the run around it. Its neighbours hold entries 0x014 and 0x015,
     * while this field holds 0x213, which is 531. It is one of twenty fields whose entries run
     * from 0x204 to 0x217, above the last in-run value 0x203 at the bottom of the class. For these
     * names, the position in this listing does not predict the ID.
     */
    public static final int app_background=0x7f020213;
    /**
     * The run resumes here. The field two lines up ended at 0x014, and this one takes 0x015, so
     * the out-of-run field between them used up no entry from this sequence. From here on the IDs
     * keep rising line by line, except for the other out-of-run fields.
     */
    public static final int arrow_right=0x7f020015;
    public static final int auto_play=0x7f020016;
    public static final int auto_play_select=0x7f020017;
    public static final int back=0x7f020018;
    public static final int backup_bar_style=0x7f020019;
    public static final int backup_btn_item_selector=0x7f02001a;
    public static final int backup_btn_line=0x7f02001b;
    public static final int backup_btn_normal=0x7f02001c;
    public static final int backup_navigation_bg=0x7f02001d;
    public static final int backup_up_pro=0x7f02001e;
    public static final int backup_up_pro_fail=0x7f02001f;
    public static final int backup_upload_logo=0x7f020020;
    public static final int battery_bg=0x7f020021;
    public static final int battery_charge=0x7f020022;
    public static final int battery_content=0x7f020023;
    public static final int battery_low=0x7f020024;
    public static final int bg_edittext=0x7f020025;
    public static final int bg_edittext_focused=0x7f020026;
    public static final int bg_edittext_normal=0x7f020027;
    public static final int bg_edittext_userinfo=0x7f020028;
    public static final int bg_title=0x7f020029;
    public static final int btn_169=0x7f02002a;
    public static final int btn_43=0x7f02002b;
    public static final int btn_addhomeserver_on=0x7f02002c;
    public static final int btn_back=0x7f02002d;
    public static final int btn_btn=0x7f02002e;
    public static final int btn_btn_on=0x7f02002f;
    public static final int btn_btn_selector=0x7f020030;
    public static final int btn_check=0x7f020031;
    public static final int btn_check_on=0x7f020032;
    public static final int btn_del_on=0x7f020033;
    public static final int btn_delete=0x7f020034;
    public static final int btn_delete_select=0x7f020035;
    public static final int btn_download_enable=0x7f020036;
    public static final int btn_edit_on=0x7f020037;
    public static final int btn_episode=0x7f020038;
    public static final int btn_episode_on=0x7f020039;
    public static final int btn_ff=0x7f02003a;
    public static final int btn_file_back=0x7f02003b;
    public static final int btn_file_download=0x7f02003c;
    public static final int btn_file_download_on=0x7f02003d;
    public static final int btn_file_movie=0x7f02003e;
    public static final int btn_file_picture=0x7f02003f;
    public static final int btn_filter_on=0x7f020040;
    public static final int btn_folder_press=0x7f020041;
    public static final int btn_forward=0x7f020042;
    public static final int btn_fr=0x7f020043;
    public static final int btn_fullscreen=0x7f020044;
    public static final int btn_fullscreen_grey=0x7f020045;
    public static final int btn_info=0x7f020046;
    public static final int btn_info_gra=0x7f020047;
    public static final int btn_info_on=0x7f020048;
    public static final int btn_next=0x7f020049;
    public static final int btn_next_opacity=0x7f02004a;
    public static final int btn_normal=0x7f02004b;
    public static final int btn_pause=0x7f02004c;
    public static final int btn_play=0x7f02004d;
    public static final int btn_pre=0x7f02004e;
    public static final int btn_preview=0x7f02004f;
    public static final int btn_preview_opacity=0x7f020050;
    public static final int btn_screen_16_9_grey=0x7f020051;
    public static final int btn_screen_4_3_grey=0x7f020052;
    public static final int btn_screen_normal_grey=0x7f020053;
    public static final int btn_search=0x7f020054;
    public static final int btn_search_on=0x7f020055;
    public static final int btn_season=0x7f020056;
    public static final int btn_server_on=0x7f020057;
    public static final int btn_tvshow_select=0x7f020058;
    public static final int btn_tvshow_unselect=0x7f020059;
    public static final int btn_v_server=0x7f02005a;
    /**
     * All sixteen c_ fields fall in the out-of-run block, and their order here does not follow
     * their values. This line holds entry 0x214 (532), while the next line holds 0x209 (521). Code
     * that walks IDs numerically, or that assumes adjacent fields have adjacent values, visits
     * these in a different order from this listing.
     */
    public static final int c_00a2ff=0x7f020214;
    public static final int c_1a86eb=0x7f020209;
    public static final int c_1b1b1b=0x7f020217;
    public static final int c_1e1e1e=0x7f02020a;
    public static final int c_1f1f1f=0x7f02020c;
    public static final int c_222222=0x7f020215;
    public static final int c_232323=0x7f020211;
    public static final int c_252525=0x7f020212;
    public static final int c_2a2a2a=0x7f020216;
    public static final int c_2d2d2d=0x7f02020b;
    public static final int c_383838=0x7f02020f;
    public static final int c_3b3b3b=0x7f020210;
    public static final int c_535353=0x7f02020e;
    public static final int c_d32020=0x7f020208;
    /**
     * Entry 0x206 is 518, the smallest among the c_ fields, and the next line follows with 0x207.
     * The lowest c_ numbers therefore sit near the end of the c_ lines rather than at the start.
     */
    public static final int c_e1c87c=0x7f020206;
    public static final int c_f0e2b2=0x7f020207;
    /**
     * Back in the run: the last in-run value before the c_ lines was 0x05a on the btn_v_server
     * line, and this field takes 0x05b. The sixteen c_ lines in between used up no entry from the
     * main sequence.
     */
    public static final int channel_start_btn=0x7f02005b;
    public static final int check_false=0x7f02005c;
    public static final int check_style_drawable=0x7f02005d;
    public static final int check_true=0x7f02005e;
    public static final int collect=0x7f02005f;
    public static final int collect_grey=0x7f020060;
    public static final int collect_play=0x7f020061;
    public static final int collect_select=0x7f020062;
    public static final int collect_video=0x7f020063;
    public static final int create_vms_server_tip=0x7f020064;
    /**
     * Another out-of-run field. Entry 0x205 is 517, second in the block after transparent at
     * 0x204, even though this line sits between fields holding 0x064 and 0x065.
     */
    public static final int cursor_drawable=0x7f020205;
    public static final int default_big_image=0x7f020065;
    public static final int default_image=0x7f020066;
    public static final int default_playlist_bg=0x7f020067;
    public static final int default_poster=0x7f020068;
    public static final int dialogback=0x7f020069;
    public static final int dialogsava=0x7f02006a;
    public static final int directory_guide=0x7f02006b;
    public static final int down_bar_style=0x7f02006c;
    public static final int down_check=0x7f02006d;
    public static final int down_check_select=0x7f02006e;
    public static final int down_down_selector=0x7f02006f;
    public static final int down_error_bar_style=0x7f020070;
    public static final int down_error_selector=0x7f020071;
    public static final int down_pause_selector=0x7f020072;
    public static final int down_seekbar=0x7f020073;
    public static final int down_sub_bg=0x7f020074;
    public static final int down_sub_normarl=0x7f020075;
    public static final int down_sub_select=0x7f020076;
    public static final int down_sub_style_drawable=0x7f020077;
    public static final int down_thumbar=0x7f020078;
    public static final int down_wait_selector=0x7f020079;
    public static final int download_list_no_task=0x7f02007a;
    public static final int download_time=0x7f02007b;
    public static final int dy_error=0x7f02007c;
    public static final int edit_normal=0x7f02007d;
    public static final int edit_select=0x7f02007e;
    public static final int edit_style_drawable=0x7f02007f;
    public static final int edittext_default_bg=0x7f020080;
    public static final int edittext_default_bg_press=0x7f020081;
    public static final int encryption=0x7f020082;
    public static final int episode_style_drawable=0x7f020083;
    /**
     * Each value is only an index into the packaged resource table. A number copied from here into
     * stored data, such as preferences or a database, identifies a drawable only while the app
     * ships that same table, whereas storing the field name stays readable when the table changes.
     */
    public static final int facebook_icon=0x7f020084;
    public static final int facebook_icon_focus=0x7f020085;
    public static final int facebook_icon_selector=0x7f020086;
    public static final int file_back_selector=0x7f020087;
    public static final int file_download_selector=0x7f020088;
    public static final int file_folder_selector=0x7f020089;
    public static final int file_info_selector=0x7f02008a;
    public static final int file_movie_selector=0x7f02008b;
    public static final int file_picture_selector=0x7f02008c;
    public static final int fit_screen_normal=0x7f02008d;
    public static final int fit_screen_selected=0x7f02008e;
    public static final int fliter_arrow_normao=0x7f02008f;
    public static final int fliter_arrow_select=0x7f020090;
    public static final int fliter_item_arrow_selector=0x7f020091;
    public static final int fliter_search_btn_selector=0x7f020092;
    public static final int fliter_search_edith=0x7f020093;
    public static final int fliter_search_normal=0x7f020094;
    public static final int fliter_search_select=0x7f020095;
    public static final int ftp_code_choose=0x7f020096;
    public static final int ftp_code_chooseimg=0x7f020097;
    public static final int ftp_icon_selector=0x7f020098;
    public static final int fullstar=0x7f020099;
    public static final int general_down=0x7f02009a;
    public static final int gesture=0x7f02009b;
    public static final int gesture_control_phone_icon=0x7f02009c;
    public static final int google_icon=0x7f02009d;
    public static final int google_icon_focus=0x7f02009e;
    public static final int google_icon_selector=0x7f02009f;
    public static final int guide=0x7f0200a0;
    public static final int high_speed=0x7f0200a1;
    public static final int hight_down_pause_selector=0x7f0200a2;
    public static final int history_arrow=0x7f0200a3;
    public static final int history_arrow_on=0x7f0200a4;
    public static final int history_arrow_selector=0x7f0200a5;
    public static final int history_time=0x7f0200a6;
    public static final int history_time_on=0x7f0200a7;
    public static final int history_time_selector=0x7f0200a8;
    public static final int home_collect=0x7f0200a9;
    public static final int home_collect_icon_selector=0x7f0200aa;
    public static final int home_collect_select=0x7f0200ab;
    public static final int horizontal_thumb=0x7f0200ac;
    public static final int ic_action_refresh=0x7f0200ad;
    public static final int icon=0x7f0200ae;
    public static final int icon_about=0x7f0200af;
    public static final int icon_airplay=0x7f0200b0;
    public static final int icon_autoplay_selector=0x7f0200b1;
    public static final int icon_back=0x7f0200b2;
    public static final int icon_cancel_select_normal=0x7f0200b3;
    public static final int icon_cancel_select_press=0x7f0200b4;
    public static final int icon_chars=0x7f0200b5;
    public static final int icon_chars_on=0x7f0200b6;
    public static final int icon_chars_selector=0x7f0200b7;
    public static final int icon_check_box_brow_grayed=0x7f0200b8;
    public static final int icon_check_box_grayed=0x7f0200b9;
    public static final int icon_check_box_normal=0x7f0200ba;
    public static final int icon_check_box_press=0x7f0200bb;
    public static final int icon_clean=0x7f0200bc;
    public static final int icon_collect_selector=0x7f0200bd;
    public static final int icon_delete_grayed=0x7f0200be;
    public static final int icon_delete_normal=0x7f0200bf;
    public static final int icon_delete_press=0x7f0200c0;
    public static final int icon_download_list=0x7f0200c1;
    public static final int icon_dynamic=0x7f0200c2;
    public static final int icon_edit=0x7f0200c3;
    public static final int icon_edit_grayed=0x7f0200c4;
    public static final int icon_failed_normal=0x7f0200c5;
    public static final int icon_failed_press=0x7f0200c6;
    public static final int icon_faq=0x7f0200c7;
    public static final int icon_ftp_normal=0x7f0200c8;
    public static final int icon_gesture=0x7f0200c9;
    public static final int icon_goto_download_grayed=0x7f0200ca;
    public static final int icon_goto_download_normal=0x7f0200cb;
    public static final int icon_high_dowanload_normal=0x7f0200cc;
    public static final int icon_high_dowanload_press=0x7f0200cd;
    public static final int icon_mail=0x7f0200ce;
    public static final int icon_my_favorites=0x7f0200cf;
    public static final int icon_new=0x7f0200d0;
    public static final int icon_notify=0x7f0200d1;
    public static final int icon_ok=0x7f0200d2;
    public static final int icon_online=0x7f0200d3;
    public static final int icon_pause_normal=0x7f0200d4;
    public static final int icon_pause_press=0x7f0200d5;
    public static final int icon_play=0x7f0200d6;
    public static final int icon_replay=0x7f0200d7;
    public static final int icon_search=0x7f0200d8;
    public static final int icon_search_delete_normal=0x7f0200d9;
    public static final int icon_search_delete_press=0x7f0200da;
    public static final int icon_select_normal=0x7f0200db;
    public static final int icon_select_press=0x7f0200dc;
    public static final int icon_server_normal=0x7f0200dd;
    public static final int icon_set=0x7f0200de;
    public static final int icon_settingpassword=0x7f0200df;
    public static final int icon_sharing=0x7f0200e0;
    public static final int icon_smb_normal=0x7f0200e1;
    public static final int icon_sound=0x7f0200e2;
    public static final int icon_sound_hover=0x7f0200e3;
    public static final int icon_sub=0x7f0200e4;
    public static final int icon_sub_on=0x7f0200e5;
    public static final int icon_sub_selector=0x7f0200e6;
    public static final int icon_subtitle_selector=0x7f0200e7;
    public static final int icon_title=0x7f0200e8;
    public static final int icon_update=0x7f0200e9;
    public static final int icon_upload=0x7f0200ea;
    public static final int icon_upnp_normal=0x7f0200eb;
    public static final int icon_wait_normal=0x7f0200ec;
    public static final int icon_wait_press=0x7f0200ed;
    public static final int icon_word=0x7f0200ee;
    public static final int iphone_backup_default=0x7f0200ef;
    public static final int item_play_on=0x7f0200f0;
    public static final int item_selector=0x7f0200f1;
    public static final int line=0x7f0200f2;
    public static final int listitem_checkbox=0x7f0200f3;
    public static final int listitem_edit_cancel_selectall=0x7f0200f4;
    public static final int listitem_edit_delete=0x7f0200f5;
    public static final int listitem_edit_selectall=0x7f0200f6;
    public static final int listview_item_selector=0x7f0200f7;
    public static final int loading=0x7f0200f8;
    public static final int loading_server=0x7f0200f9;
    public static final int loading_small=0x7f0200fa;
    public static final int local_move_search_bg=0x7f0200fb;
    public static final int login_back=0x7f0200fc;
    public static final int login_back_on=0x7f0200fd;
    public static final int login_back_selector=0x7f0200fe;
    public static final int logo=0x7f0200ff;
    public static final int main_icon_menu=0x7f020100;
    public static final int main_icon_setting=0x7f020101;
    public static final int media_source_auto=0x7f020102;
    public static final int media_source_auto_on=0x7f020103;
    public static final int media_source_auto_selecter=0x7f020104;
    public static final int media_source_movie=0x7f020105;
    public static final int media_source_movie_on=0x7f020106;
    public static final int media_source_movie_selecter=0x7f020107;
    public static final int media_source_photo=0x7f020108;
    public static final int media_source_photo_on=0x7f020109;
    public static final int media_source_photo_selecter=0x7f02010a;
    public static final int media_source_tvshow=0x7f02010b;
    public static final int media_source_tvshow_on=0x7f02010c;
    public static final int media_source_tvshow_selecter=0x7f02010d;
    public static final int media_source_video=0x7f02010e;
    public static final int media_source_video_on=0x7f02010f;
    public static final int media_source_video_selecter=0x7f020110;
    public static final int mediacontroller_collect=0x7f020111;
    public static final int mediacontroller_lock=0x7f020112;
    public static final int mediacontroller_unlock=0x7f020113;
    public static final int mediaplayer_bottom_lock_selector=0x7f020114;
    public static final int mediaplayer_lock_selector=0x7f020115;
    public static final int menu_item_style_drawable=0x7f020116;
    public static final int menu_line=0x7f020117;
    /**
     * Out-of-run: entry 0x20d is 525, which falls inside the range held by the c_ fields, while
     * the neighbouring lines hold 0x117 and 0x118. Refer to this drawable by its field name rather
     * than by a number inferred from its place in the list.
     */
    public static final int menu_select_on=0x7f02020d;
    public static final int music=0x7f020118;
    public static final int my_collect_no_task=0x7f020119;
    public static final int navigation_btn=0x7f02011a;
    public static final int navigation_btn_on=0x7f02011b;
    public static final int navigation_btn_selector=0x7f02011c;
    public static final int netmedia_guide=0x7f02011d;
    public static final int new_update_notice=0x7f02011e;
    public static final int next_normal=0x7f02011f;
    public static final int next_select=0x7f020120;
    public static final int next_style_drawable=0x7f020121;
    public static final int no_bluray_data=0x7f020122;
    public static final int no_collect_video=0x7f020123;
    public static final int no_sdcard=0x7f020124;
    public static final int nowifi=0x7f020125;
    public static final int nullstar=0x7f020126;
    public static final int off=0x7f020127;
    public static final int on=0x7f020128;
    public static final int onoff_bg=0x7f020129;
    public static final int original_normal=0x7f02012a;
    public static final int original_selected=0x7f02012b;
    public static final int paly_seekbar_bg=0x7f02012c;
    public static final int paly_seekbar_blue=0x7f02012d;
    public static final int pause=0x7f02012e;
    public static final int pause_btn_selector=0x7f02012f;
    public static final int pausedisable=0x7f020130;
    public static final int photo_bg=0x7f020131;
    public static final int pic_nofile=0x7f020132;
    public static final int pic_nointernet=0x7f020133;
    public static final int pic_noserver=0x7f020134;
    public static final int pic_nowifi=0x7f020135;
    public static final int picture_back=0x7f020136;
    public static final int picture_bg=0x7f020137;
    public static final int picture_copy=0x7f020138;
    public static final int picture_copy_selector=0x7f020139;
    public static final int picure_copy_on=0x7f02013a;
    public static final int play=0x7f02013b;
    public static final int play_btn_selector=0x7f02013c;
    public static final int play_list=0x7f02013d;
    public static final int play_seekbar_style=0x7f02013e;
    public static final int play_seekbar_thumbail_selector=0x7f02013f;
    public static final int playbar=0x7f020140;
    public static final int playbar_on=0x7f020141;
    public static final int playdisabel=0x7f020142;
    public static final int playing=0x7f020143;
    public static final int playlist_icon_selector=0x7f020144;
    public static final int playlist_on_bg=0x7f020145;
    public static final int playlist_select=0x7f020146;
    public static final int playlist_title_bg=0x7f020147;
    public static final int pull_to_refresh_header_background=0x7f020148;
    public static final int qihu_bg=0x7f020149;
    public static final int qq_icon=0x7f02014a;
    public static final int quality_bg_even=0x7f02014b;
    public static final int quality_bg_odd=0x7f02014c;
    public static final int quality_item_even_selector=0x7f02014d;
    public static final int quality_item_odd_selector=0x7f02014e;
    public static final int qucik_video_list=0x7f02014f;
    public static final int rating_style=0x7f020150;
    public static final int screen_16_9_normal=0x7f020151;
    public static final int screen_16_9_selected=0x7f020152;
    public static final int screen_4_3_normal=0x7f020153;
    public static final int screen_4_3_selected=0x7f020154;
    public static final int screen_divi_line=0x7f020155;
    public static final int screen_yes=0x7f020156;
    public static final int search=0x7f020157;
    public static final int search_btn_select=0x7f020158;
    public static final int search_check_selector=0x7f020159;
    public static final int search_clean_selector=0x7f02015a;
    public static final int search_v_bg=0x7f02015b;
    public static final int searchbar_on=0x7f02015c;
    public static final int season_style_drawable=0x7f02015d;
    public static final int selected=0x7f02015e;
    public static final int selected_server=0x7f02015f;
    public static final int server_add_icon=0x7f020160;
    public static final int set_btn_setting=0x7f020161;
    public static final int setting_item_selector=0x7f020162;
    public static final int setting_list_btn=0x7f020163;
    public static final int share=0x7f020164;
    public static final int share_delete=0x7f020165;
    public static final int share_delete_gray=0x7f020166;
    public static final int share_gray=0x7f020167;
    public static final int sina_icon=0x7f020168;
    public static final int sina_icon_focus=0x7f020169;
    public static final int sina_icon_selector=0x7f02016a;
    public static final int smb_icon_selector=0x7f02016b;
    public static final int sort_asc=0x7f02016c;
    public static final int sort_desc=0x7f02016d;
    public static final int sort_serverfile=0x7f02016e;
    public static final int sort_serverfile_grayed=0x7f02016f;
    public static final int sound_bg=0x7f020170;
    public static final int sound_blue=0x7f020171;
    public static final int sound_btn_selector=0x7f020172;
    public static final int sound_gray=0x7f020173;
    public static final int sound_img=0x7f020174;
    public static final int sound_seekbar_style=0x7f020175;
    public static final int spinnr_bg=0x7f020176;
    public static final int spinnr_bg_on=0x7f020177;
    public static final int splash_bg=0x7f020178;
    public static final int splash_bg_drawable=0x7f020179;
    public static final int splash_phone=0x7f02017a;
    public static final int splash_phone_zh=0x7f02017b;
    public static final int subtile_setting_progress_icon=0x7f02017c;
    public static final int subtitle_add_focus=0x7f02017d;
    public static final int subtitle_add_nomal=0x7f02017e;
    public static final int subtitle_add_selector=0x7f02017f;
    public static final int subtitle_choose=0x7f020180;
    public static final int subtitle_color=0x7f020181;
    public static final int subtitle_dec_focus=0x7f020182;
    public static final int subtitle_dec_nomal=0x7f020183;
    public static final int subtitle_dec_selector=0x7f020184;
    public static final int subtitle_font=0x7f020185;
    public static final int subtitle_gesture=0x7f020186;
    public static final int subtitle_logo_choose=0x7f020187;
    public static final int subtitle_logo_normal=0x7f020188;
    public static final int subtitle_logo_selector=0x7f020189;
    public static final int subtitle_seekbar_style=0x7f02018a;
    public static final int subtitle_sys_bg=0x7f02018b;
    public static final int subtitle_typeface=0x7f02018c;
    public static final int switch_btn=0x7f02018d;
    public static final int switch_off=0x7f02018e;
    public static final int switch_off_bg=0x7f02018f;
    public static final int switch_on=0x7f020190;
    public static final int switch_on_bg=0x7f020191;
    public static final int switch_selector=0x7f020192;
    public static final int tab_indicator=0x7f020193;
    public static final int tab_select=0x7f020194;
    public static final int thumbnail_background=0x7f020195;
    public static final int thumbnail_bg=0x7f020196;
    public static final int toast_bg=0x7f020197;
    /**
     * This field holds 0x204, which is 516. That is the lowest out-of-run entry and exactly one
     * past the highest in-run entry, 0x203, on the last line. The in-run fields therefore span
     * 0x000 to 0x203, and the out-of-run ones continue from 0x204 up to 0x217.
     */
    public static final int transparent=0x7f020204;
    public static final int tvshow_season_bg=0x7f020198;
    public static final int tvshow_title_style_drawable=0x7f020199;
    public static final int twiter_icon_selector=0x7f02019a;
    public static final int twitter_icon=0x7f02019b;
    public static final int twitter_icon_focus=0x7f02019c;
    /**
     * The umeng_ prefixed fields form one unbroken stretch from 0x19d to 0x1dd. Here 0x1dd minus
     * 0x19d is 0x40, which is 64, and adding the first entry gives the 65 lines that carry this
     * prefix.
     */
    public static final int umeng_common_gradient_green=0x7f02019d;
    public static final int umeng_common_gradient_orange=0x7f02019e;
    public static final int umeng_common_gradient_red=0x7f02019f;
    public static final int umeng_fb_arrow_right=0x7f0201a0;
    public static final int umeng_fb_back_normal=0x7f0201a1;
    public static final int umeng_fb_back_selected=0x7f0201a2;
    public static final int umeng_fb_back_selector=0x7f0201a3;
    public static final int umeng_fb_bar_bg=0x7f0201a4;
    public static final int umeng_fb_btn_bg_selector=0x7f0201a5;
    public static final int umeng_fb_conversation_bg=0x7f0201a6;
    public static final int umeng_fb_gradient_green=0x7f0201a7;
    public static final int umeng_fb_gradient_orange=0x7f0201a8;
    public static final int umeng_fb_gray_frame=0x7f0201a9;
    public static final int umeng_fb_list_item=0x7f0201aa;
    public static final int umeng_fb_list_item_pressed=0x7f0201ab;
    public static final int umeng_fb_list_item_selector=0x7f0201ac;
    public static final int umeng_fb_logo=0x7f0201ad;
    public static final int umeng_fb_point_new=0x7f0201ae;
    public static final int umeng_fb_point_normal=0x7f0201af;
    public static final int umeng_fb_reply_left_bg=0x7f0201b0;
    public static final int umeng_fb_reply_right_bg=0x7f0201b1;
    public static final int umeng_fb_see_list_normal=0x7f0201b2;
    public static final int umeng_fb_see_list_pressed=0x7f0201b3;
    public static final int umeng_fb_see_list_selector=0x7f0201b4;
    public static final int umeng_fb_statusbar_icon=0x7f0201b5;
    public static final int umeng_fb_submit_selector=0x7f0201b6;
    public static final int umeng_fb_tick_normal=0x7f0201b7;
    public static final int umeng_fb_tick_selected=0x7f0201b8;
    public static final int umeng_fb_tick_selector=0x7f0201b9;
    public static final int umeng_fb_top_banner=0x7f0201ba;
    public static final int umeng_fb_user_bubble=0x7f0201bb;
    public static final int umeng_fb_write_normal=0x7f0201bc;
    public static final int umeng_fb_write_pressed=0x7f0201bd;
    public static final int umeng_fb_write_selector=0x7f0201be;
    /**
     * Long names like these are still ordinary identifiers with ordinary values; this one is entry
     * 0x1bf, which is 447, and it sits one below its neighbour on the next line.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0201bf;
    public static final int umeng_update_btn_check_off_holo_light=0x7f0201c0;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0201c1;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0201c2;
    public static final int umeng_update_btn_check_on_holo_light=0x7f0201c3;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0201c4;
    public static final int umeng_update_button_cancel=0x7f0201c5;
    public static final int umeng_update_button_cancel_bg_focused=0x7f0201c6;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0201c7;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0201c8;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0201c9;
    public static final int umeng_update_button_cancel_normal=0x7f0201ca;
    public static final int umeng_update_button_cancel_on=0x7f0201cb;
    public static final int umeng_update_button_cancel_selector=0x7f0201cc;
    public static final int umeng_update_button_cancel_tap=0x7f0201cd;
    public static final int umeng_update_button_check_selector=0x7f0201ce;
    public static final int umeng_update_button_close_bg_selector=0x7f0201cf;
    public static final int umeng_update_button_ok=0x7f0201d0;
    public static final int umeng_update_button_ok_bg_focused=0x7f0201d1;
    public static final int umeng_update_button_ok_bg_normal=0x7f0201d2;
    public static final int umeng_update_button_ok_bg_selector=0x7f0201d3;
    public static final int umeng_update_button_ok_bg_tap=0x7f0201d4;
    public static final int umeng_update_button_ok_normal=0x7f0201d5;
    public static final int umeng_update_button_ok_on=0x7f0201d6;
    public static final int umeng_update_button_ok_selector=0x7f0201d7;
    public static final int umeng_update_button_ok_tap=0x7f0201d8;
    public static final int umeng_update_close_bg_normal=0x7f0201d9;
    public static final int umeng_update_close_bg_tap=0x7f0201da;
    public static final int umeng_update_dialog_bg=0x7f0201db;
    public static final int umeng_update_title_bg=0x7f0201dc;
    public static final int umeng_update_wifi_disable=0x7f0201dd;
    public static final int update_icon_on=0x7f0201de;
    public static final int upnp_icon_selector=0x7f0201df;
    /**
     * The v_ fields start at 0x1e0, right after the 0x1df on the line above, and the video_ fields
     * that follow keep counting upward from 0x1e2.
     */
    public static final int v_default_height=0x7f0201e0;
    public static final int v_default_poster=0x7f0201e1;
    public static final int video_bg=0x7f0201e2;
    public static final int video_brightness_bg=0x7f0201e3;
    public static final int video_btn_selected=0x7f0201e4;
    public static final int video_btn_selector=0x7f0201e5;
    public static final int video_controll_bg=0x7f0201e6;
    public static final int video_list_length_bg=0x7f0201e7;
    public static final int video_num_bg=0x7f0201e8;
    public static final int video_num_front=0x7f0201e9;
    public static final int video_runtime=0x7f0201ea;
    public static final int video_setting=0x7f0201eb;
    public static final int video_setting_bg=0x7f0201ec;
    public static final int video_setting_listitem_selector=0x7f0201ed;
    public static final int video_setting_tip_bg=0x7f0201ee;
    public static final int video_setting_triangle=0x7f0201ef;
    public static final int video_settingdisable=0x7f0201f0;
    public static final int video_share=0x7f0201f1;
    public static final int video_volumn_bg=0x7f0201f2;
    public static final int videosetting_btn_selector=0x7f0201f3;
    public static final int videosetting_halvingline=0x7f0201f4;
    public static final int videosetting_tag_selector=0x7f0201f5;
    public static final int videosettng_list_item_click_selector=0x7f0201f6;
    /**
     * The renterix_ fields sit here in ID order, holding 0x1f7 and 0x1f8 right after 0x1f6,
     * although by spelling they would fall near rating_style much higher up. A lookup by name
     * therefore cannot rely on this listing being alphabetically sorted.
     */
    public static final int renterix_icon_selector=0x7f0201f7;
    public static final int renterix_search_delete=0x7f0201f8;
    /**
     * The selvevel_ fields continue the run at 0x1f9 and 0x1fa, and vms_code_icon follows at
     * 0x1fb. The break in ordering here is in the names, not in the numbers.
     */
    public static final int selvevel_delete_selector=0x7f0201f9;
    public static final int selvevel_fliter_searchbtn_selector=0x7f0201fa;
    public static final int vms_code_icon=0x7f0201fb;
    public static final int vms_left_menu_logo=0x7f0201fc;
    public static final int web_back=0x7f0201fd;
    public static final int web_back_gra=0x7f0201fe;
    public static final int web_next=0x7f0201ff;
    public static final int web_next_gra=0x7f020200;
    public static final int wifi=0x7f020201;
    public static final int wifi_code_phone=0x7f020202;
    /**
     * This is the last in-run entry: 0x203 is 515, so 516 lines cover 0x000 through 0x203, and the
     * twenty out-of-run fields cover 0x204 through 0x217, for 536 constants in total. A constant
     * added by hand needs a number not already used here. It resolves only when the packaged table
     * actually holds a drawable at that entry.
     */
    public static final int wifi_ftp_bg=0x7f020203;
}
