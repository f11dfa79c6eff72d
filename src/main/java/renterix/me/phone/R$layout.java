/*
 * Holds one int constant per layout resource; each value packs three fields in the form
 * 0xPPTTEEEE, where package byte 0x7f marks the app's own package, type byte 0x03 marks layouts
 * and the low 16 bits are the entry index. Entries run from 0 to 0xbe with no gaps and no repeats,
 * so each of the 191 layouts gets its own ID. These ints are what Android resource APIs such as
 * LayoutInflater.inflate or Activity.setContentView take to find a layout.
 */
package renterix.me.phone;

/**
 * The class only has static final int fields set from literals, so they are compile-time
 * constants. Java copies their values into every class that reads them. If a value here changes,
 * every class that uses it must be recompiled, or it keeps the old number and may inflate the
 * wrong layout.
 */
public final class R$layout {
    /**
     * First entry: 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000, so about is
     * layout index 0.
     */
    public static final int about=0x7f030000;
    /**
     * Each following field is one entry higher than the one before. Here 0x7f030001 gives entry 1,
     * and the pattern goes on down to the last field.
     */
    public static final int actionbar_swtich=0x7f030001;
    public static final int actionbar_title=0x7f030002;
    public static final int activity_home=0x7f030003;
    public static final int actor_item=0x7f030004;
    public static final int add_servers_list_item=0x7f030005;
    /**
     * The order is not strictly alphabetical. add_renterix_sources_layout (entry 6) comes after
     * add_servers_list_item (entry 5), so an entry can't be found by name order alone; read its
     * value instead.
     */
    public static final int add_renterix_sources_layout=0x7f030006;
    public static final int addonsloadingdialog=0x7f030007;
    public static final int addserver_layout=0x7f030008;
    public static final int airplay_item=0x7f030009;
    public static final int airplay_loading=0x7f03000a;
    public static final int airplay_login_dialog=0x7f03000b;
    /**
     * Worked split: 0x7f03000c has entry 0x0c, which is 12, so alert_dialog is the thirteenth
     * layout counting from about at 0.
     */
    public static final int alert_dialog=0x7f03000c;
    public static final int allchannellist=0x7f03000d;
    public static final int allchannellistitem=0x7f03000e;
    public static final int backup_detail=0x7f03000f;
    public static final int backup_listview=0x7f030010;
    public static final int backup_navigation=0x7f030011;
    public static final int backup_notification=0x7f030012;
    public static final int backup_path_layout=0x7f030013;
    public static final int backup_server_item=0x7f030014;
    public static final int backup_server_list_layout=0x7f030015;
    public static final int backup_source_path_layout=0x7f030016;
    public static final int browser=0x7f030017;
    public static final int browser_head=0x7f030018;
    public static final int channel_detail=0x7f030019;
    public static final int channellist=0x7f03001a;
    public static final int code_choose=0x7f03001b;
    public static final int code_item=0x7f03001c;
    public static final int collect_guide=0x7f03001d;
    public static final int connect_dialog=0x7f03001e;
    public static final int contentlist_item=0x7f03001f;
    public static final int create_vms_tip=0x7f030020;
    public static final int decodelist=0x7f030021;
    public static final int dialog_subtile_setting=0x7f030022;
    public static final int directory_guide=0x7f030023;
    public static final int directory_listview_video=0x7f030024;
    public static final int direstory_file_item=0x7f030025;
    public static final int download_list_item=0x7f030026;
    public static final int download_list_layout=0x7f030027;
    public static final int download_sub=0x7f030028;
    public static final int dynamic_content=0x7f030029;
    public static final int dynamic_view=0x7f03002a;
    public static final int dynamic_webview=0x7f03002b;
    public static final int encode_choose=0x7f03002c;
    public static final int encode_chooseitem=0x7f03002d;
    public static final int episode=0x7f03002e;
    public static final int episode_qucik_item=0x7f03002f;
    public static final int external_subtitle=0x7f030030;
    public static final int externalsubtitlecontent=0x7f030031;
    public static final int filter=0x7f030032;
    public static final int filter_dialog=0x7f030033;
    public static final int fragment_airpalysetting=0x7f030034;
    public static final int fragment_channellist=0x7f030035;
    public static final int fragment_leftmenu=0x7f030036;
    public static final int fragment_rightmenu=0x7f030037;
    public static final int griditem_photo=0x7f030038;
    public static final int griditem_photo_selvevel=0x7f030039;
    public static final int griditem_picture=0x7f03003a;
    public static final int gridview_photo=0x7f03003b;
    public static final int gridview_photo_selvevel=0x7f03003c;
    public static final int gridview_picture=0x7f03003d;
    public static final int gridview_text=0x7f03003e;
    /**
     * home is 0x7f03003f, entry 0x3f or 63. Because the indices have no gaps, an entry's field
     * position in this class matches its index. Adding or removing a layout shifts every later
     * value, which matters for anything that keeps these numbers outside the source.
     */
    public static final int home=0x7f03003f;
    public static final int home_server=0x7f030040;
    public static final int indeterminate_progress_action=0x7f030041;
    public static final int input_password_encryption_dialog=0x7f030042;
    public static final int installchannelitem=0x7f030043;
    public static final int listitem_browser=0x7f030044;
    public static final int listitem_search_history=0x7f030045;
    public static final int listitem_search_history_foot=0x7f030046;
    public static final int listitem_video=0x7f030047;
    public static final int listitem_video_local=0x7f030048;
    public static final int listview_video=0x7f030049;
    public static final int load_footer=0x7f03004a;
    public static final int loading=0x7f03004b;
    public static final int loading_dialog=0x7f03004c;
    public static final int loading_footitem=0x7f03004d;
    public static final int manager_renterix_sources_layout=0x7f03004e;
    public static final int manger_sub=0x7f03004f;
    public static final int media_source_path=0x7f030050;
    public static final int media_sources_type_spinner_item=0x7f030051;
    public static final int movie_detail=0x7f030052;
    public static final int moviedetail_fragment=0x7f030053;
    public static final int netmedia=0x7f030054;
    public static final int netmedia_item=0x7f030055;
    public static final int network_sub=0x7f030056;
    public static final int notwifi_prompt=0x7f030057;
    public static final int onlytextitem=0x7f030058;
    public static final int picture_filter_item=0x7f030059;
    public static final int picture_fliter_radio_id=0x7f03005a;
    public static final int picturedetail=0x7f03005b;
    public static final int picturefilter=0x7f03005c;
    public static final int playlist_item=0x7f03005d;
    public static final int playlistview=0x7f03005e;
    /**
     * programlist is 0x7f03005f, entry 95. A value read at runtime, for example from a View or a
     * log, can be mapped back to a name by taking the low 16 bits and finding that index here.
     */
    public static final int programlist=0x7f03005f;
    public static final int programlistitem=0x7f030060;
    public static final int prompt=0x7f030061;
    public static final int prompt_linearlayout=0x7f030062;
    public static final int pull_to_refresh_header=0x7f030063;
    public static final int qualityview=0x7f030064;
    public static final int quick_listview=0x7f030065;
    public static final int quick_listview_item=0x7f030066;
    public static final int radio_item=0x7f030067;
    public static final int refresh_footer=0x7f030068;
    public static final int refresh_header=0x7f030069;
    public static final int samba_manager=0x7f03006a;
    public static final int screen_list_item=0x7f03006b;
    public static final int screen_size_dialog=0x7f03006c;
    public static final int screen_sortlist_item=0x7f03006d;
    public static final int screen_type=0x7f03006e;
    public static final int screen_type_search=0x7f03006f;
    public static final int search_item=0x7f030070;
    public static final int search_local_movie=0x7f030071;
    public static final int search_menu=0x7f030072;
    public static final int search_movie=0x7f030073;
    public static final int search_selvevel_movie=0x7f030074;
    public static final int search_view=0x7f030075;
    public static final int season=0x7f030076;
    public static final int select_back_pic_file_item=0x7f030077;
    public static final int select_media_source_path_layout=0x7f030078;
    public static final int selectprogramtypedialog=0x7f030079;
    public static final int selectprogramtypeitem=0x7f03007a;
    public static final int server_add_list_dialog=0x7f03007b;
    public static final int server_file_auth=0x7f03007c;
    public static final int server_file_item=0x7f03007d;
    public static final int server_file_layout=0x7f03007e;
    public static final int server_list_layout=0x7f03007f;
    public static final int server_login_dialog=0x7f030080;
    public static final int serverlist_foot=0x7f030081;
    public static final int serverlist_foot_tip=0x7f030082;
    public static final int setting=0x7f030083;
    public static final int setting_encryption_list_password_dialog=0x7f030084;
    public static final int setting_frame=0x7f030085;
    public static final int share_delete_item=0x7f030086;
    public static final int share_item=0x7f030087;
    public static final int share_pop=0x7f030088;
    public static final int sharing_layout=0x7f030089;
    public static final int silding_content=0x7f03008a;
    public static final int silding_content2=0x7f03008b;
    public static final int slidingmenumain=0x7f03008c;
    public static final int smb_manager_foot=0x7f03008d;
    public static final int sortpopwindows=0x7f03008e;
    public static final int splash=0x7f03008f;
    public static final int sub_setting=0x7f030090;
    public static final int subsetting_pop=0x7f030091;
    public static final int subsettingpop_item=0x7f030092;
    public static final int subtitle_item=0x7f030093;
    public static final int subtitle_listitem_browser=0x7f030094;
    public static final int subtitle_sys_dialog=0x7f030095;
    public static final int tab_main=0x7f030096;
    public static final int thumbnail=0x7f030097;
    public static final int title=0x7f030098;
    public static final int titlepopmenu=0x7f030099;
    public static final int type=0x7f03009a;
    /**
     * The umeng_ layouts sit in one alphabetical run, entries 0x9b through 0xa1.
     * umeng_common_download_notification is entry 155.
     */
    public static final int umeng_common_download_notification=0x7f03009b;
    public static final int umeng_fb_activity_contact=0x7f03009c;
    public static final int umeng_fb_activity_conversation=0x7f03009d;
    public static final int umeng_fb_list_header=0x7f03009e;
    public static final int umeng_fb_list_item=0x7f03009f;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f0300a0;
    public static final int umeng_update_dialog=0x7f0300a1;
    public static final int upload=0x7f0300a2;
    public static final int vediosettingmain=0x7f0300a3;
    public static final int video_player_activity=0x7f0300a4;
    public static final int video_setting=0x7f0300a5;
    public static final int video_sound=0x7f0300a6;
    public static final int videocontrollerplayerbarview=0x7f0300a7;
    public static final int videocontrollerseekbarview=0x7f0300a8;
    public static final int videoplayeractionbarview=0x7f0300a9;
    public static final int videosetting_audio_content=0x7f0300aa;
    public static final int videosetting_listitem=0x7f0300ab;
    public static final int videosetting_listview=0x7f0300ac;
    public static final int videosetting_video_content=0x7f0300ad;
    public static final int vidoesetting_sharescreen_content=0x7f0300ae;
    public static final int vidoesetting_subtitle_content=0x7f0300af;
    /**
     * From here on the alphabetical run starts again. The renterix_, selvevel_ and view_ layouts
     * come after vidoesetting_subtitle_content, and renterix_file_item takes entry 0xb0, which is
     * 176.
     */
    public static final int renterix_file_item=0x7f0300b0;
    public static final int renterix_sources_item=0x7f0300b1;
    public static final int renterix_sources_option_dialog=0x7f0300b2;
    public static final int renterix_type=0x7f0300b3;
    /**
     * selvevel_listitem_video (0x7f0300b4, entry 180) is out of name order, like the renterix_
     * entries above. Its ID still differs from selvevel_source_list's by just one.
     */
    public static final int selvevel_listitem_video=0x7f0300b4;
    public static final int selvevel_source_list=0x7f0300b5;
    public static final int view_bottom_edit=0x7f0300b6;
    public static final int view_gridview=0x7f0300b7;
    public static final int view_list_no_connect=0x7f0300b8;
    public static final int view_toast=0x7f0300b9;
    /**
     * vms_download_dialog is entry 0xba, 186. Only the low 16 bits change between fields, so the
     * shared 0x7f03 high half marks any of these values as a layout ID.
     */
    public static final int vms_download_dialog=0x7f0300ba;
    public static final int web_layout=0x7f0300bb;
    public static final int wifi_layout=0x7f0300bc;
    public static final int wifi_manager_add_view=0x7f0300bd;
    /**
     * Last entry: 0x7f0300be gives index 0xbe, which is 190, so entries 0 to 190 make 191 layout
     * IDs. A new layout placed after this one would take 0x7f0300bf, still well inside the 16-bit
     * entry range of up to 0xffff.
     */
    public static final int with_selected_hint_of_text=0x7f0300be;
}
