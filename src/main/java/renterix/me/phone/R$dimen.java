/*
 * Gives each dimension name an int resource identifier whose upper half is always 0x7f09, so
 * viewpage_pic_padding at 0x7f090000 is 2131296256 in decimal. The values are constants copied
 * into callers at compile time, so renumbering a field reaches code only once that code is
 * recompiled. Renaming a field also stops callers from compiling. Fields appear in neither strict
 * name order nor value order.
 */
package renterix.me.phone;

public final class R$dimen {
    /** About页的版权 上边距
     */
    public static final int about_copyright_margin_top=0x7f090009;
    /** About页的版权 左右边距
     */
    public static final int about_copyright_padding_left_right=0x7f09000a;
    /** About页的徽标 上边距
     */
    public static final int about_for_phone_margin_top=0x7f090008;
    /**
     * action_bar_hight and controllerbar_h take adjacent indexes 0x7f and 0x80, though they are
     * declared far apart.
     */
    public static final int action_bar_hight=0x7f09007f;
    public static final int action_bar_pro_w=0x7f090039;
    public static final int activity_horizontal_margin=0x7f09003a;
    public static final int activity_vertical_margin=0x7f09003b;
    /**
     * addserver_save_top at 0x8e and airplay_setting_item_height at 0x8d run in reverse of their
     * listing, so a field's position here says nothing about its value.
     */
    public static final int addserver_save_top=0x7f09008e;
    public static final int airplay_setting_item_height=0x7f09008d;
    public static final int channel_detail_default_icon_size=0x7f09008c;
    public static final int channel_detail_uninstall_btn_padding=0x7f090043;
    public static final int channel_detail_update_btn_pading=0x7f090042;
    public static final int channel_dtail_btn_text_pading=0x7f090044;
    public static final int channel_img_h=0x7f09003e;
    public static final int channel_install_btn_h_pading=0x7f090045;
    public static final int channel_install_btn_padding=0x7f090041;
    public static final int channel_install_btn_w_pading=0x7f090046;
    public static final int controllerbar_h=0x7f090080;
    /**
     * decodelist_h and decodelist_w are separate identifiers, 0x2f and 0x30, so passing one where
     * the other is expected compiles but selects a different resource.
     */
    public static final int decodelist_h=0x7f09002f;
    public static final int decodelist_w=0x7f090030;
    /**
     * The three dialog entries are listed as height, text height, width, while their indexes run
     * width 0x89, height 0x8a, text height 0x8b.
     */
    public static final int dialog_height=0x7f09008a;
    public static final int dialog_text_height=0x7f09008b;
    public static final int dialog_width=0x7f090089;
    public static final int directory_item_height=0x7f090072;
    public static final int edit_height=0x7f090037;
    public static final int encryption_dialog_title_padding=0x7f090093;
    public static final int file_sort_height=0x7f09006b;
    public static final int head_height=0x7f090088;
    /**
     * The home_ group spans 0x60 to 0x6a, with home_no_wifi_prompt_height at 0x60 being the lowest
     * of them.
     */
    public static final int home_device_prompt_text_margintop=0x7f090064;
    public static final int home_list_item_min_height=0x7f090065;
    public static final int home_list_item_progress_width=0x7f090067;
    public static final int home_list_item_width=0x7f090066;
    public static final int home_no_wifi_prompt_height=0x7f090060;
    public static final int home_serverinfo_item_height=0x7f09006a;
    public static final int home_serverinfo_item_margin=0x7f090069;
    public static final int home_serverinfo_textview_margin=0x7f090068;
    public static final int home_textview_drawable_padding=0x7f090061;
    public static final int home_textview_margin=0x7f090063;
    public static final int home_textview_padding=0x7f090062;
    /**
     * item_image_height at 0x75 and item_img_height at 0x86 are unrelated identifiers despite
     * their similar names.
     */
    public static final int item_image_height=0x7f090075;
    public static final int item_image_margin=0x7f090073;
    public static final int item_image_width=0x7f090076;
    public static final int item_img_height=0x7f090086;
    public static final int item_img_width=0x7f090087;
    public static final int item_text_top=0x7f090074;
    public static final int left_fragment_left=0x7f09008f;
    public static final int library_menu_top_radiobutton_width=0x7f090082;
    public static final int line_height=0x7f09007e;
    public static final int list_item_height=0x7f090038;
    public static final int list_item_horizontal_spacing=0x7f090036;
    public static final int list_item_paddingleft=0x7f090034;
    public static final int list_item_paddingright=0x7f090035;
    public static final int list_padding=0x7f09007d;
    public static final int main_title_height=0x7f090056;
    public static final int main_title_padding=0x7f090057;
    /** menu icon 右边边距
     */
    public static final int menu_icon_margin_right=0x7f090004;
    /** menu icon 上下 间距
     */
    public static final int menu_icon_padding_top_bottom=0x7f090005;
    public static final int menupop_width=0x7f09005f;
    public static final int no_channel_pic_pad=0x7f09003f;
    public static final int no_channel_text_pad=0x7f090040;
    /**
     * The photo_ entries from 0x11 to 0x15 come before photo_width and photo_height at 0x1b and
     * 0x1c. The v_photo_ and v_picture_ fields fill 0x16 to 0x1a between them.
     */
    public static final int photo_columnWidth=0x7f090012;
    public static final int photo_height=0x7f09001c;
    public static final int photo_image_padding_lr=0x7f090015;
    public static final int photo_image_padding_tb=0x7f090014;
    public static final int photo_padding_top=0x7f090013;
    public static final int photo_text_margintop=0x7f09001d;
    public static final int photo_vh_space=0x7f090011;
    public static final int photo_width=0x7f09001b;
    public static final int picture_columnWidth=0x7f090020;
    public static final int picture_height=0x7f09001f;
    public static final int picture_padding_top=0x7f090022;
    public static final int picture_vh_space=0x7f090021;
    public static final int picture_width=0x7f09001e;
    /**
     * In the pixel_value_ fields the trailing number is part of the name, not the value:
     * pixel_value_10 holds 0x7f090050. The list is ordered as text, so pixel_value_100 precedes
     * pixel_value_16.
     */
    public static final int pixel_value_10=0x7f090050;
    public static final int pixel_value_100=0x7f090053;
    public static final int pixel_value_16=0x7f090052;
    public static final int pixel_value_2=0x7f09004b;
    public static final int pixel_value_20=0x7f090049;
    public static final int pixel_value_26=0x7f09004d;
    public static final int pixel_value_270=0x7f090054;
    public static final int pixel_value_28=0x7f09004f;
    public static final int pixel_value_30=0x7f090048;
    public static final int pixel_value_32=0x7f090047;
    public static final int pixel_value_40=0x7f090051;
    public static final int pixel_value_50=0x7f09004e;
    public static final int pixel_value_58=0x7f090055;
    public static final int pixel_value_6=0x7f09004a;
    public static final int pixel_value_60=0x7f09004c;
    /**
     * playlist_w at 0x2d sits between size_360 at 0x2c and seekbar_h at 0x2e in value, though the
     * three are declared far apart.
     */
    public static final int playlist_w=0x7f09002d;
    public static final int screendialog_height=0x7f090092;
    public static final int screendialog_item_width=0x7f090091;
    public static final int screendialog_width=0x7f090090;
    public static final int search_item_height=0x7f09007b;
    public static final int search_padding_top=0x7f09007c;
    public static final int search_v_left=0x7f090033;
    public static final int search_v_poster_height=0x7f090032;
    public static final int seekbar_h=0x7f09002e;
    public static final int serch_v_poster_width=0x7f090031;
    public static final int setting_list_item_height=0x7f090081;
    public static final int shadow_width=0x7f090058;
    public static final int size_360=0x7f09002c;
    /** 滑动菜单的偏移量
     */
    public static final int slidingmenu_offset=0x7f090026;
    public static final int subordinate_item_height=0x7f090077;
    public static final int subsys_h=0x7f090094;
    /**
     * The subtile_setting_ entries take 0x95 through 0x9b, the highest indexes in this class, with
     * subtile_setting_dialog_margin_bottom at 0x9b on top.
     */
    public static final int subtile_setting_color_piece_hight=0x7f09009a;
    public static final int subtile_setting_color_piece_width=0x7f090099;
    public static final int subtile_setting_dialog_height=0x7f090097;
    public static final int subtile_setting_dialog_margin_bottom=0x7f09009b;
    public static final int subtile_setting_dialog_width=0x7f090096;
    public static final int subtile_setting_item_hight=0x7f090098;
    public static final int subtile_setting_padding=0x7f090095;
    /**
     * subtitle_setting_h and subtitle_setting_w, spelled with subtitle, are separate identifiers
     * at 0x3d and 0x3c, far below the subtile_ block.
     */
    public static final int subtitle_setting_h=0x7f09003d;
    public static final int subtitle_setting_w=0x7f09003c;
    public static final int switchbutton_height=0x7f090084;
    public static final int switchbutton_textpadding=0x7f090085;
    public static final int switchbutton_width=0x7f090083;
    /** 一般字体-大
     */
    public static final int text_large=0x7f090001;
    /** 一般字体-中
     */
    public static final int text_medium=0x7f090002;
    /**
     * Each text_number_ name carries a number that differs from its value: text_number_20 holds
     * 0x7f090070. Higher name numbers do not mean higher indexes, as text_number_40 is 0x6c.
     */
    public static final int text_number_20=0x7f090070;
    public static final int text_number_25=0x7f09006f;
    public static final int text_number_27=0x7f09006e;
    public static final int text_number_30=0x7f09006d;
    public static final int text_number_36=0x7f090071;
    public static final int text_number_40=0x7f09006c;
    /** 一般字体-小
     */
    public static final int text_small=0x7f090003;
    public static final int tip_pending_left_right=0x7f09000b;
    public static final int title_energy_right=0x7f09005e;
    public static final int v_photo_image_padding_lr=0x7f090017;
    public static final int v_photo_image_padding_tb=0x7f090016;
    public static final int v_picture_height=0x7f090019;
    public static final int v_picture_padding=0x7f09001a;
    public static final int v_picture_width=0x7f090018;
    /**
     * v_video_poster_height and v_video_poster_width are 0x0f and 0x0e, just above
     * video_poster_height at 0x0d and video_poster_width at 0x0c.
     */
    public static final int v_video_poster_height=0x7f09000f;
    public static final int v_video_poster_width=0x7f09000e;
    public static final int video_list_item_padding=0x7f090078;
    public static final int video_list_item_thumbnail_height=0x7f090079;
    public static final int video_list_item_thumbnail_width=0x7f09007a;
    public static final int video_poster_height=0x7f09000d;
    public static final int video_poster_width=0x7f09000c;
    public static final int video_runtime_margin_top=0x7f090010;
    /**
     * The video_sound_ and video_setting_ fields run 0x27 to 0x29, just below the
     * renterix_me_screen_ pair at 0x2a and 0x2b.
     */
    public static final int video_setting_item_check_right=0x7f090029;
    public static final int video_setting_width=0x7f090028;
    public static final int video_sound_right=0x7f090027;
    /**
     * The videosetting_ entries count down from 0x5d to 0x59 as they are listed.
     */
    public static final int videosetting_list_item_height=0x7f09005d;
    public static final int videosetting_list_padding_left=0x7f09005c;
    public static final int videosetting_list_pading_right=0x7f09005b;
    public static final int videosetting_tag_pading_bottom=0x7f09005a;
    public static final int videosetting_tag_pading_top=0x7f090059;
    public static final int renterix_me_screen_search_edit_h=0x7f09002a;
    public static final int renterix_me_screen_sort_title_h=0x7f09002b;
    /** selvevel icon 左右边距
     */
    public static final int selvevel_icon_margin_left_right=0x7f090007;
    /** selvevel icon 上间距
     */
    public static final int selvevel_icon_margin_top=0x7f090006;
    /**
     * viewpage_pic_padding holds the lowest index, 0x00, yet is listed near the end. The commented
     * text and menu icon entries follow it in value with 0x01 to 0x07.
     */
    public static final int viewpage_pic_padding=0x7f090000;
    /**
     * The wifi_ fields take 0x23 to 0x25, directly above the picture_ entries at 0x1e to 0x22, and
     * slidingmenu_offset follows at 0x26.
     */
    public static final int wifi_icon_height=0x7f090024;
    public static final int wifi_icon_width=0x7f090023;
    public static final int wifi_margin_top_move=0x7f090025;
}
