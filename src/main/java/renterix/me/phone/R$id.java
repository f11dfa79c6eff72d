/*
 * Defines a table of named int constants, one per identifier, for other code to read as R$id.name.
 * Each field is static final and set from a literal, so it is a compile-time constant: javac
 * copies the value into every class that reads it. As a result, a changed value reaches a caller
 * only when that caller is rebuilt. The fields share no mutable state and need no call order.
 * Nothing here is computed at run time, and the only constructor does nothing.
 */
package renterix.me.phone;

/**
 * The class is final and has only static fields, so it cannot be subclassed and an instance holds
 * nothing. Because every field is a constant int, any of them may appear as a case label in a
 * switch. If two fields used as labels in the same switch ever held the same value, that switch
 * would stop compiling. The values are plain int, so the type checker cannot tell one of these ids
 * from any other int passed in its place.
 */
public final class R$id {
    /**
     * Fields are listed roughly by name, but their values do not follow that order. For example,
     * about_version is 2131099680, about_web is 2131099682 and about_official_web is 2131099683,
     * although about_official_web is declared first. Any code that needs these ids in numeric
     * order must sort them itself rather than rely on declaration order.
     */
    public static final int about_official_web = 2131099683;
    public static final int about_version = 2131099680;
    public static final int about_web = 2131099682;
    /**
     * This value sits with the menu_ ids at the top of the range. The fifteen fields from
     * menu_renterix_source_select (2131100284) through menu_search (2131100298) hold consecutive
     * values, and they are interleaved with browse_share_id (2131100285), browse_delete_id
     * (2131100286), the two movide_detail_menu ids and this one (2131100295). The value alone says
     * nothing about which name group an id comes from.
     */
    public static final int action_play_setting = 2131100295;
    public static final int actor_iv = 2131099691;
    public static final int actor_name = 2131099692;
    public static final int actor_role = 2131099693;
    /**
     * The identifier must be written exactly as spelled here, because any other spelling does not
     * resolve to a field. Its value 2131099667 lies between refresh_id (2131099666) and
     * sort_serverFile (2131099668), so ids that are neighbours in value can come from unrelated
     * name groups.
     */
    public static final int add_honme_server = 2131099667;
    public static final int add_net_channel = 2131099672;
    /**
     * Ids sharing the add_servers_list_item_ prefix do not form a contiguous run. They take
     * 2131099694, 2131099695, 2131099697, 2131099698 and 2131099699, while 2131099696 belongs to
     * loading_progressbar_id. A loop that walks a numeric range to cover one prefix would
     * therefore pick up foreign ids.
     */
    public static final int add_servers_list_item_id = 2131099694;
    public static final int add_servers_list_item_im_icon = 2131099695;
    public static final int add_servers_list_item_im_info = 2131099699;
    public static final int add_servers_list_item_tv = 2131099697;
    public static final int add_servers_list_item_url_tv = 2131099698;
    public static final int add_sources_name_id = 2131099701;
    public static final int addchannel_list = 2131099734;
    public static final int addserver_ftp_tv = 2131100049;
    public static final int addserver_samba_tv = 2131100050;
    /**
     * It is declared after addserver_samba_tv yet holds the smallest of the three addserver_
     * values: renterix 2131100048, ftp 2131100049, samba 2131100050. Declaration order here has no
     * effect on any value, so reordering or adding lines leaves every existing constant unchanged.
     */
    public static final int addserver_renterix_tv = 2131100048;
    public static final int airplay_setting_ll = 2131100064;
    public static final int allchannelitembtn = 2131099737;
    public static final int back_id = 2131100116;
    /**
     * The backup_detail_ fields span 2131099739 to 2131099758, but three values inside that span
     * belong elsewhere. These are no_wifi_ll (2131099740), no_wifi_tv (2131099741) and
     * update_im_id (2131099749), the last sitting between backup_detail_server (2131099748) and
     * backup_detail_directory_ll (2131099750). A check of the form "value between first and last
     * backup_detail id" would therefore also match those three.
     */
    public static final int backup_detail_backup_lasted_tv = 2131099744;
    public static final int backup_detail_directory = 2131099752;
    public static final int backup_detail_directory_ll = 2131099750;
    public static final int backup_detail_directory_tv = 2131099751;
    public static final int backup_detail_ll = 2131099739;
    public static final int backup_detail_photo = 2131099755;
    public static final int backup_detail_photo_ll = 2131099753;
    public static final int backup_detail_photo_total = 2131099758;
    public static final int backup_detail_photo_total_ll = 2131099756;
    public static final int backup_detail_photo_total_tv = 2131099757;
    public static final int backup_detail_photo_tv = 2131099754;
    public static final int backup_detail_progress_backup_tv = 2131099743;
    public static final int backup_detail_progress_bar = 2131099742;
    public static final int backup_detail_server = 2131099748;
    public static final int backup_detail_server_ll = 2131099746;
    public static final int backup_detail_server_tv = 2131099747;
    public static final int backup_detail_time_id = 2131099745;
    public static final int backup_item_ll = 2131099778;
    public static final int backup_item_selected_iv = 2131099781;
    public static final int backup_item_tv = 2131099780;
    public static final int backup_picture_top_line = 2131099776;
    public static final int backup_picture_top_tip = 2131099760;
    public static final int backup_server_ll = 2131099782;
    public static final int backup_switch = 2131099684;
    public static final int battery_iv_id = 2131099688;
    public static final int battery_percent_id = 2131099686;
    public static final int battery_rl_id = 2131099687;
    /**
     * This constant is part of the lowest block in the table, fifteen consecutive values from left
     * (2131099648) to monospace (2131099662). In value order they are left, right, margin,
     * fullscreen, none, triangle, underline, bottom, top, normal, bold, italic, sans, serif and
     * monospace. They are declared far apart because the list runs by name. No field in the table
     * holds a value below 2131099648.
     */
    public static final int bold = 2131099658;
    public static final int bottom = 2131099655;
    public static final int bottom_layout = 2131100264;
    public static final int browse_delete_id = 2131100286;
    public static final int browse_share_id = 2131100285;
    public static final int browser_item_dir_tv = 2131099911;
    public static final int browser_item_selected_cb = 2131099912;
    public static final int browser_lv = 2131099785;
    /**
     * Identifiers are case-sensitive, and this table mixes naming styles, so each name must be
     * used exactly as declared. Examples are btnBack, ivEmptyIcon, layoutColors,
     * pullToRefreshListView, tvTextSize and imageView2 beside the underscore style of most fields.
     */
    public static final int btnBack = 2131100023;
    public static final int btn_check_all = 2131100265;
    public static final int btn_delete = 2131100266;
    public static final int btn_download = 2131100054;
    public static final int btn_save = 2131099726;
    public static final int cast = 2131099934;
    public static final int cast_list_ll = 2131099935;
    public static final int channel_add_used_id = 2131099795;
    public static final int channel_detail_author = 2131099792;
    public static final int channel_detail_country_id = 2131099929;
    public static final int channel_detail_country_ll = 2131099928;
    public static final int channel_detail_genre = 2131099791;
    public static final int channel_detail_mapp_id = 2131099932;
    public static final int channel_detail_mapp_ll = 2131099930;
    public static final int channel_detail_mapp_tv = 2131099931;
    public static final int channel_detail_name = 2131099789;
    public static final int channel_detail_plot = 2131099798;
    public static final int channel_detail_rating_id = 2131099787;
    public static final int channel_detail_rating_tv_id = 2131099788;
    public static final int channel_detail_summary_id = 2131099927;
    public static final int channel_detail_thumb_id = 2131099786;
    public static final int channel_detail_update_id = 2131099794;
    public static final int channel_detail_used = 2131099673;
    public static final int channel_detail_version_id = 2131099793;
    public static final int channel_detailbtn = 2131099910;
    public static final int channel_icon = 2131099735;
    public static final int channel_name = 2131099736;
    public static final int channel_summary = 2131099909;
    public static final int checkbox = 2131099902;
    public static final int clear_catch_ll = 2131100068;
    public static final int code_im_id = 2131099803;
    public static final int code_setting_ll = 2131100062;
    public static final int code_tv_id = 2131099802;
    /**
     * The five color_ values run white 2131099822, yellow 2131099823, blue 2131099824, gray
     * 2131099825, green 2131099826. This order differs from both the declaration order and
     * alphabetical order. Code that maps a position to one of these ids needs its own explicit
     * list rather than arithmetic on the values.
     */
    public static final int color_blue = 2131099824;
    public static final int color_gray = 2131099825;
    public static final int color_green = 2131099826;
    public static final int color_white = 2131099822;
    public static final int color_yellow = 2131099823;
    public static final int common_progress_backup_lasted_tv = 2131099772;
    public static final int common_progress_backup_tv = 2131099771;
    public static final int common_progress_bar = 2131099770;
    public static final int compatibility_checkbox = 2131099880;
    public static final int content = 2131099940;
    public static final int create_vms = 2131099762;
    public static final int create_vms_tip = 2131099761;
    public static final int cubrir_id = 2131099939;
    public static final int current_backup_path_id = 2131099775;
    public static final int current_path_id = 2131099774;
    /**
     * Each decodelist_ option has three ids with values in the order _ll, _text, _check. For
     * example, the soft option uses 2131099812, 2131099813 and 2131099814, the hw option
     * 2131099815 to 2131099817, and hwplus 2131099818 to 2131099820. The root is 2131099811, one
     * below them all. Declaration lists check before ll and text, so the values are not in
     * declaration order either.
     */
    public static final int decodelist_hw_check_id = 2131099817;
    public static final int decodelist_hw_ll_id = 2131099815;
    public static final int decodelist_hw_text_id = 2131099816;
    public static final int decodelist_hwplus_check_id = 2131099820;
    public static final int decodelist_hwplus_ll_id = 2131099818;
    public static final int decodelist_hwplus_text_id = 2131099819;
    public static final int decodelist_root_ll = 2131099811;
    public static final int decodelist_soft_check_id = 2131099814;
    public static final int decodelist_soft_ll_id = 2131099812;
    public static final int decodelist_soft_text_id = 2131099813;
    public static final int dialog_back_id = 2131099861;
    public static final int dialog_progress_id = 2131099946;
    public static final int dialog_search_id = 2131099862;
    public static final int dialog_title_id = 2131099863;
    public static final int directory_file_name_tv = 2131099834;
    public static final int directory_file_size_tv = 2131099835;
    public static final int directory_guide = 2131099831;
    public static final int donw_dir = 2131099849;
    public static final int down_lasted = 2131099850;
    public static final int down_size_seekba = 2131099847;
    public static final int down_used = 2131099848;
    public static final int download_cancel_pb = 2131099851;
    public static final int download_emptry = 2131099845;
    public static final int download_filename_tv = 2131099840;
    public static final int download_icon_iv = 2131099837;
    public static final int download_icon_ll = 2131099836;
    public static final int download_id = 2131099980;
    public static final int download_list = 2131099886;
    public static final int download_list_lv = 2131099844;
    public static final int download_pause_continue_iv = 2131099839;
    public static final int download_percent_tv = 2131099841;
    public static final int download_progress_pb = 2131099738;
    public static final int download_residuetime = 2131099838;
    public static final int download_size_tv = 2131099842;
    public static final int download_speed_tv = 2131099843;
    public static final int dynamic_content_id = 2131099852;
    public static final int encode_chooselistview = 2131099801;
    /**
     * The cancel button's value (2131099907) is one below ok (2131099908). The prompt buttons
     * follow the same cancel-before-ok value order, but with viewLine (2131099732) between them.
     * Code should compare against the named constant, not assume a fixed gap.
     */
    public static final int encryption_cancel_button = 2131099907;
    public static final int encryption_ok_button = 2131099908;
    public static final int episode_item = 2131099866;
    public static final int episode_item_content = 2131099870;
    public static final int episode_item_title = 2131099867;
    public static final int external_subtitle_lv_id = 2131099873;
    public static final int external_subtitle_path_id = 2131099871;
    public static final int external_subtitle_up_id = 2131099872;
    public static final int externalsubtitle_back = 2131099874;
    public static final int externalsubtitle_list = 2131099875;
    public static final int feedback_ll = 2131100076;
    public static final int filter_dialog_fl = 2131099876;
    public static final int fliter_search_btn_id = 2131100012;
    public static final int fluency_checkbox = 2131099878;
    public static final int foot_view_layout = 2131100268;
    public static final int footer_loading = 2131100269;
    public static final int footview_button = 2131100271;
    public static final int footview_text = 2131100270;
    public static final int fragment = 2131100080;
    public static final int ftp_chooseitemimg = 2131099865;
    public static final int ftp_chooseitemtxt = 2131099864;
    public static final int ftp_codechooseimg = 2131099715;
    public static final int ftp_codechoosetxt = 2131099716;
    public static final int fullscreen = 2131099651;
    public static final int general_down_tv = 2131100274;
    public static final int gesture_im = 2131100181;
    public static final int gridview = 2131100267;
    public static final int gridview_text = 2131099898;
    public static final int head_progressBar = 2131099986;
    public static final int head_tipsTextView = 2131099987;
    public static final int high_speed_samba_tv = 2131100275;
    public static final int home_server_im = 2131099779;
    public static final int ic_gesture = 2131100060;
    public static final int ic_vms_test = 2131100066;
    /**
     * No field named imageView or imageView1 is declared here, so only this exact name resolves to
     * an id.
     */
    public static final int imageView2 = 2131100095;
    public static final int image_gv = 2131099897;
    /**
     * Each img_ screen id has a layout_ partner exactly one value lower. For example,
     * layout_169_screen is 2131100003 and img_169_screen is 2131100004. The same holds for adapt
     * (2131099999 and 2131100000), original_proportion (2131100001 and 2131100002) and 43
     * (2131100005 and 2131100006). Nothing in the code relies on that gap, so a caller should
     * still name both fields.
     */
    public static final int img_169_screen = 2131100004;
    public static final int img_43_screen = 2131100006;
    public static final int img_adapt_screen = 2131100000;
    public static final int img_original_proportion = 2131100002;
    public static final int in_encryption_list_id = 2131099675;
    public static final int indicator = 2131099689;
    public static final int info_iv_id = 2131100262;
    public static final int input_password_encryption_again_id = 2131100079;
    public static final int input_password_encryption_id = 2131100078;
    public static final int input_password_title_id = 2131100077;
    public static final int install_listview = 2131099800;
    public static final int italic = 2131099659;
    public static final int ivEmptyIcon = 2131099846;
    public static final int iv_renterix_me_logo = 2131099678;
    public static final int jump_btn = 2131099767;
    public static final int jump_layout = 2131099766;
    public static final int jump_text = 2131099768;
    /**
     * The identifier is camelCase, unlike the color_ fields it sits near in value (2131099821, one
     * below color_white). It must be written with that exact capitalisation.
     */
    public static final int layoutColors = 2131099821;
    public static final int layout_169_screen = 2131100003;
    public static final int layout_43_screen = 2131100005;
    public static final int layout_about_for_android_phone = 2131099679;
    public static final int layout_adapt_screen = 2131099999;
    public static final int layout_official_bbs = 2131099681;
    public static final int layout_original_proportion = 2131100001;
    public static final int left = 2131099648;
    public static final int left_menu_main = 2131099881;
    public static final int list_backup_server = 2131099783;
    public static final int list_mediaserver = 2131100055;
    public static final int list_server_all = 2131099764;
    public static final int list_server_file = 2131099763;
    public static final int list_server_next = 2131099765;
    public static final int listview_foot_add_server = 2131100058;
    public static final int listview_video_ll = 2131099832;
    public static final int ll_compatibility = 2131099879;
    public static final int ll_fluency = 2131099877;
    public static final int ll_name_ip = 2131099903;
    public static final int ll_videosetting_subtitle_char = 2131100247;
    public static final int load_footer_tv = 2131099920;
    public static final int loading_id = 2131099707;
    public static final int loading_msg_id = 2131099708;
    public static final int loading_progressbar_id = 2131099696;
    public static final int logo_iv = 2131099882;
    public static final int main_root = 2131100125;
    public static final int margin = 2131099650;
    public static final int media_source_gener_id = 2131099703;
    public static final int media_source_name_id = 2131099700;
    public static final int media_sources_gener_tv = 2131099704;
    public static final int media_sources_path_tv = 2131099706;
    public static final int media_sources_select_gener_ll = 2131099702;
    public static final int media_sources_select_path_ll = 2131099705;
    public static final int mediaplaycontent_id = 2131100192;
    public static final int mediaplayer_airplay_controll = 2131100194;
    public static final int mediaplayer_overlay_info = 2131100180;
    public static final int mediaplayer_subtitle = 2131100186;
    public static final int mediaplayer_sutitle_tv = 2131100187;
    public static final int mediaplayer_unlock = 2131100193;
    public static final int menu_add_media = 2131100288;
    public static final int menu_bottom_item = 2131100131;
    public static final int menu_delete_id = 2131099663;
    public static final int menu_downloadlist = 2131100290;
    public static final int menu_filter = 2131100297;
    public static final int menu_last_item = 2131100133;
    public static final int menu_local_search = 2131100289;
    public static final int menu_middle_item = 2131100129;
    public static final int menu_middle_line = 2131100130;
    /**
     * The name differs from menu_middle_line only by a trailing 1, yet the values are not
     * adjacent: menu_middle_line is 2131100130 and this one is 2131100132, with menu_bottom_item
     * (2131100131) between them. Mixing the two names up compiles without error and yields a
     * different id.
     */
    public static final int menu_middle_line1 = 2131100132;
    public static final int menu_refresh = 2131100287;
    public static final int menu_search = 2131100298;
    public static final int menu_server = 2131100296;
    public static final int menu_setting = 2131100292;
    public static final int menu_renterix_source_select = 2131100284;
    public static final int menu_wifi = 2131100291;
    public static final int monospace = 2131099662;
    public static final int more_detail_tv = 2131100059;
    public static final int movide_detail_menu_delete_id = 2131100294;
    public static final int movide_detail_menu_search_id = 2131100293;
    public static final int my_collect = 2131099884;
    public static final int my_setting = 2131099888;
    public static final int my_setting_new_im = 2131099889;
    public static final int netMedia_guide = 2131099805;
    public static final int net_media_listview_id = 2131099942;
    public static final int net_root = 2131099941;
    public static final int netmedia_name_tv_id = 2131099944;
    public static final int netmedia_path_tv_id = 2131099945;
    public static final int netmediaitem_checkbox = 2131099943;
    public static final int new_update_notice = 2131100072;
    public static final int next_tv_info = 2131100179;
    public static final int next_tv_info_im = 2131100178;
    public static final int next_tv_info_ll = 2131100177;
    public static final int no_installchannel_layout = 2131099799;
    public static final int no_source_ll = 2131099900;
    public static final int no_vms_backup_ll = 2131099759;
    public static final int no_wifi = 2131099951;
    public static final int no_wifi_bottom_line = 2131099899;
    public static final int no_wifi_ll = 2131099740;
    public static final int no_wifi_tv = 2131099741;
    public static final int none = 2131099652;
    public static final int normal = 2131099657;
    public static final int online_qq_tips = 2131100091;
    public static final int onlydisplaytext = 2131099952;
    public static final int operation_bg = 2131100189;
    public static final int operation_full = 2131100190;
    public static final int operation_percent = 2131100191;
    public static final int operation_volume_brightness = 2131100188;
    public static final int out_encryption_list_id = 2131099676;
    public static final int pagertitle = 2131100127;
    public static final int password_encryption_id = 2131099906;
    public static final int password_et = 2131099729;
    public static final int pc_network_prompt_id = 2131099725;
    public static final int photo_folder_name_tv = 2131099891;
    public static final int photo_gv_id = 2131099895;
    public static final int photo_iv = 2131099890;
    /**
     * The identifier must be used exactly as spelled. Its value 2131099892 is two above photo_iv
     * (2131099890), with photo_folder_name_tv (2131099891) in between.
     */
    public static final int photo_iv_selvevel = 2131099892;
    public static final int photo_selvevel_gv_id = 2131099896;
    public static final int picture_filter_device_gridview = 2131099969;
    public static final int picture_filter_layout_id = 2131099962;
    public static final int picture_filter_place_gridview = 2131099967;
    public static final int picture_filter_select_id = 2131099961;
    public static final int picture_filter_time_gridview = 2131099965;
    public static final int picture_filter_title = 2131099963;
    public static final int picture_fliter_device_id = 2131099968;
    public static final int picture_fliter_name_id = 2131099953;
    public static final int picture_fliter_place_id = 2131099966;
    public static final int picture_fliter_time_id = 2131099964;
    public static final int picture_iv = 2131099893;
    public static final int picture_name_tv = 2131099894;
    public static final int picture_page_id = 2131099956;
    public static final int picture_radio_name_id = 2131099955;
    public static final int picture_radio_select = 2131099957;
    public static final int picture_selected_filter_id = 2131099954;
    public static final int picture_type_layout_id = 2131099959;
    public static final int picturedetail_textview_id = 2131099958;
    public static final int playlist_item_runtime = 2131099973;
    public static final int playlist_item_thumbnail_bg_id = 2131099972;
    public static final int playlist_item_thumbnail_id = 2131099971;
    public static final int playlist_item_title = 2131099970;
    public static final int playlist_ll_id = 2131099974;
    public static final int playlist_prompt_id = 2131099976;
    public static final int playlist_view_id = 2131099975;
    public static final int plot = 2131099796;
    public static final int poster_iv_id = 2131099917;
    public static final int program_image = 2131099978;
    public static final int program_list_id = 2131100046;
    public static final int program_name = 2131099979;
    public static final int program_type_id = 2131100047;
    public static final int programlistid = 2131099977;
    /**
     * The prompt buttons are not adjacent in value: cancel is 2131099731, viewLine takes
     * 2131099732, and ok is 2131099733. The prompt title id is 2131099730, so these four
     * prompt-area ids form a consecutive run even though they are declared far apart.
     */
    public static final int prompt_cancel_button = 2131099731;
    public static final int prompt_content_id = 2131099982;
    public static final int prompt_id = 2131099983;
    public static final int prompt_im_id = 2131099984;
    public static final int prompt_ly_id = 2131099981;
    public static final int prompt_ok_button = 2131099733;
    public static final int prompt_title_id = 2131099730;
    public static final int prompt_tv_id = 2131099985;
    /**
     * The pull_to_ ids split into two value runs. The load pair is pull_to_load_progress
     * (2131099992) and pull_to_load_image (2131099993), and the refresh group is header
     * (2131099991), progress (2131099994) and image (2131099995). This field itself, 2131099901,
     * is far from both runs.
     */
    public static final int pullToRefreshListView = 2131099901;
    public static final int pull_to_load_image = 2131099993;
    public static final int pull_to_load_progress = 2131099992;
    public static final int pull_to_refresh_header = 2131099991;
    public static final int pull_to_refresh_image = 2131099995;
    public static final int pull_to_refresh_progress = 2131099994;
    public static final int quality_listview_id = 2131099988;
    public static final int quick_item_im = 2131099869;
    public static final int quick_item_ll = 2131099868;
    public static final int quick_listview_id = 2131099989;
    public static final int quick_listview_item_tv_id = 2131099990;
    public static final int radio_item_select = 2131099728;
    public static final int raido_item_tv = 2131099727;
    public static final int refresh_id = 2131099666;
    public static final int remember_ch = 2131100276;
    public static final int right = 2131099649;
    /**
     * Three near-identical names hold unrelated values: root is 2131099804, rootView is 2131100099
     * and rootview is 2131100109. Because identifiers are case-sensitive, swapping rootView and
     * rootview still compiles but refers to a different id.
     */
    public static final int root = 2131099804;
    public static final int rootView = 2131100099;
    public static final int rootview = 2131100109;
    public static final int runtime = 2131099919;
    public static final int samba_manager_listview = 2131099996;
    public static final int sans = 2131099660;
    public static final int screan_type_search_layout_id = 2131100010;
    public static final int screen_item_name = 2131099997;
    public static final int screen_item_type = 2131099998;
    public static final int screen_size = 2131100235;
    public static final int screen_size_item = 2131100234;
    public static final int screen_type_all_movie = 2131100017;
    public static final int screen_type_ch = 2131100008;
    public static final int screen_type_layout_id = 2131100009;
    public static final int screen_type_screen = 2131100015;
    public static final int screen_type_screen_list = 2131100016;
    public static final int screen_type_scrollView = 2131099960;
    public static final int screen_type_search = 2131100011;
    public static final int screen_type_search_back = 2131100018;
    public static final int screen_type_searchtype = 2131100019;
    public static final int screen_type_searchtypelist = 2131100020;
    public static final int screen_type_sort = 2131100013;
    public static final int screen_type_sort_item = 2131100007;
    public static final int screen_type_sort_list = 2131100014;
    public static final int search_button_id = 2131100044;
    public static final int search_edit_id = 2131100043;
    public static final int search_history_arrow_id = 2131099915;
    public static final int search_history_footview_ll = 2131099916;
    public static final int search_history_item_tv = 2131099914;
    public static final int search_history_ll_id = 2131099913;
    public static final int search_item_selected_cb = 2131100022;
    public static final int search_load_pb_id = 2131100036;
    public static final int search_load_tv_id = 2131100035;
    public static final int search_local_load_pb_id = 2131100031;
    public static final int search_local_load_tv_id = 2131100030;
    public static final int search_local_movie_listview_id = 2131100032;
    public static final int search_local_movie_prompt_tv = 2131100028;
    public static final int search_local_proload_id = 2131100029;
    public static final int search_movie_listview_id = 2131100037;
    public static final int search_movie_prompt_tv = 2131100033;
    public static final int search_proload_id = 2131100034;
    public static final int search_selvevel_clean_id = 2131100027;
    public static final int search_selvevel_edit_id = 2131100026;
    public static final int search_selvevel_icon_id = 2131100025;
    public static final int search_selvevel_load_pb_id = 2131100041;
    public static final int search_selvevel_load_tv_id = 2131100040;
    public static final int search_selvevel_movie_listview_id = 2131100042;
    public static final int search_selvevel_movie_prompt_tv = 2131100038;
    public static final int search_selvevel_proload_id = 2131100039;
    public static final int season = 2131099933;
    public static final int selectprogramtitle = 2131100045;
    public static final int serif = 2131099661;
    public static final int server_author_ll = 2131099722;
    public static final int server_author_tv = 2131099721;
    public static final int server_code_choose = 2131099714;
    public static final int server_collect = 2131099670;
    public static final int server_edit = 2131099669;
    public static final int server_file_item_icon = 2131100052;
    public static final int server_file_item_id = 2131099806;
    public static final int server_file_item_im = 2131099809;
    public static final int server_file_layout_rl_id = 2131099773;
    public static final int server_file_name_tv = 2131099807;
    public static final int server_file_size_tv = 2131099808;
    public static final int server_ip_tv_id = 2131099711;
    public static final int server_save_id = 2131099665;
    public static final int serverlogin_cancel_button = 2131100056;
    public static final int serverlogin_ok_button = 2131100057;
    public static final int servers_domain_et_id = 2131099718;
    public static final int servers_domain_rl_id = 2131099717;
    public static final int servers_ip_et_id = 2131099710;
    public static final int servers_password_et_id = 2131099724;
    public static final int servers_path_et_id = 2131099720;
    public static final int servers_path_rl_id = 2131099719;
    public static final int servers_port_et_id = 2131099713;
    public static final int servers_port_rl_id = 2131099712;
    public static final int servers_server_adr_id = 2131099709;
    public static final int servers_username_et_id = 2131099723;
    public static final int servers_selvevel_port_rl_id = 2131100024;
    public static final int set_newwork_tv = 2131099784;
    public static final int setting_about_ll = 2131099860;
    public static final int setting_cache_size = 2131100069;
    public static final int setting_dynamic_ll = 2131100070;
    public static final int setting_email_feedback_ll = 2131100075;
    public static final int setting_faq_ll = 2131099857;
    public static final int setting_faq_notify_ll = 2131099858;
    public static final int setting_follow_us_ll = 2131099859;
    public static final int setting_notify_ll = 2131099853;
    public static final int setting_notify_notify_ll = 2131099854;
    public static final int setting_update = 2131100073;
    public static final int setting_update_ll = 2131099855;
    public static final int setting_update_notify_ll = 2131099856;
    public static final int share_delete_item_tv_id = 2131100081;
    public static final int share_item_tv_id = 2131100082;
    public static final int share_pop_listview_id = 2131100083;
    public static final int sharing_facebook_btn = 2131100087;
    public static final int sharing_find_socail_id = 2131100084;
    public static final int sharing_google_btn = 2131100088;
    public static final int sharing_online_qq_ll = 2131100090;
    public static final int sharing_qq_icon = 2131100093;
    public static final int sharing_qq_ll = 2131100092;
    public static final int sharing_qq_num = 2131100094;
    public static final int sharing_sina_btn = 2131100089;
    public static final int sharing_twitter_btn = 2131100086;
    public static final int skbar_bottompadding = 2131099830;
    public static final int skbar_textSize = 2131099828;
    public static final int slidingmenu_left = 2131100096;
    public static final int slidingmenu_right = 2131100097;
    public static final int smb_manager_foot_ll_id = 2131100098;
    public static final int socail_btn_rl = 2131100085;
    public static final int songer_pic = 2131099769;
    public static final int sort_serverFile = 2131099668;
    /**
     * Within each sort triple, the text and image ids do not share one order. For name, the image
     * comes first in value (sortnameimg 2131100101, sortnametxt 2131100102). For size and time,
     * the text comes first (sortsizetxt 2131100104, sortsizeimg 2131100105; sorttimetxt
     * 2131100107, sorttimeimg 2131100108). The container ids sortname, sortsize and sorttime each
     * sit just below their pair. Code must name each id rather than derive one from another by
     * adding or subtracting.
     */
    public static final int sortname = 2131100100;
    public static final int sortnameimg = 2131100101;
    public static final int sortnametxt = 2131100102;
    public static final int sortsize = 2131100103;
    public static final int sortsizeimg = 2131100105;
    public static final int sortsizetxt = 2131100104;
    public static final int sorttime = 2131100106;
    public static final int sorttimeimg = 2131100108;
    public static final int sorttimetxt = 2131100107;
    public static final int splash = 2131100110;
    public static final int start_backup_id = 2131099777;
    public static final int sub_setting_color = 2131100114;
    public static final int sub_setting_font = 2131100113;
    public static final int sub_setting_textview = 2131100111;
    public static final int sub_setting_typeface = 2131100112;
    public static final int subpop_img = 2131100118;
    public static final int subpop_txt = 2131100119;
    public static final int subsetting_poplistview = 2131100117;
    public static final int subtitle_add_btn = 2131100124;
    public static final int subtitle_browser_item_dir_tv = 2131100120;
    public static final int subtitle_browser_item_selected_cb = 2131100121;
    public static final int subtitle_dec_btn = 2131100122;
    public static final int subtitle_gesture = 2131100115;
    public static final int subtitle_listview_id = 2131099923;
    public static final int subtitle_seconds = 2131100123;
    public static final int subtitle_title = 2131099922;
    public static final int tab_content = 2131100128;
    public static final int tag_id = 2131099674;
    public static final int title_layout = 2131099677;
    public static final int toast_icon = 2131100272;
    public static final int top = 2131099656;
    public static final int triangle = 2131099653;
    public static final int tvBottomPadding = 2131099829;
    public static final int tvTextSize = 2131099827;
    public static final int tv_airplay_value = 2131100065;
    public static final int tv_char_encode = 2131100249;
    public static final int tv_code_value = 2131100063;
    public static final int tv_server_ip = 2131099905;
    public static final int tv_server_name = 2131099904;
    public static final int tv_title = 2131100053;
    public static final int tv_toast = 2131100273;
    public static final int type_item_dir_tv = 2131100134;
    public static final int type_item_selected_cb = 2131100135;
    /**
     * The thirty fields whose names start with umeng_ fill the contiguous range 2131100136 to
     * 2131100165 with no other field inside it. The umeng_common_ ids take 2131100136 to
     * 2131100143, umeng_fb_ 2131100144 to 2131100158, and umeng_update_ 2131100159 to 2131100165.
     */
    public static final int umeng_common_icon_view = 2131100136;
    public static final int umeng_common_notification = 2131100140;
    public static final int umeng_common_notification_controller = 2131100137;
    public static final int umeng_common_progress_bar = 2131100143;
    public static final int umeng_common_progress_text = 2131100142;
    public static final int umeng_common_rich_notification_cancel = 2131100139;
    public static final int umeng_common_rich_notification_continue = 2131100138;
    public static final int umeng_common_title = 2131100141;
    public static final int umeng_fb_back = 2131100145;
    public static final int umeng_fb_contact_header = 2131100144;
    public static final int umeng_fb_contact_info = 2131100147;
    public static final int umeng_fb_contact_update_at = 2131100148;
    public static final int umeng_fb_conversation_contact_entry = 2131100150;
    public static final int umeng_fb_conversation_header = 2131100149;
    public static final int umeng_fb_conversation_list_wrapper = 2131100151;
    public static final int umeng_fb_conversation_umeng_logo = 2131100156;
    public static final int umeng_fb_list_reply_header = 2131100157;
    public static final int umeng_fb_reply_content = 2131100155;
    public static final int umeng_fb_reply_content_wrapper = 2131100153;
    public static final int umeng_fb_reply_date = 2131100158;
    public static final int umeng_fb_reply_list = 2131100152;
    public static final int umeng_fb_save = 2131100146;
    public static final int umeng_fb_send = 2131100154;
    public static final int umeng_update_content = 2131100161;
    public static final int umeng_update_id_cancel = 2131100164;
    public static final int umeng_update_id_check = 2131100162;
    public static final int umeng_update_id_close = 2131100160;
    public static final int umeng_update_id_ignore = 2131100165;
    public static final int umeng_update_id_ok = 2131100163;
    public static final int umeng_update_wifi_indicator = 2131100159;
    public static final int underline = 2131099654;
    public static final int update_im_id = 2131099749;
    public static final int update_ll = 2131100071;
    public static final int update_ll_line = 2131100074;
    public static final int upload = 2131100166;
    /**
     * user_line (2131099883), user_line_two (2131099885) and user_line_three (2131099887) are two
     * apart. The odd values between them go to my_collect (2131099884) and download_list
     * (2131099886).
     */
    public static final int user_line = 2131099883;
    public static final int user_line_three = 2131099887;
    public static final int user_line_two = 2131099885;
    public static final int username_et = 2131100051;
    public static final int vertical_seekbar = 2131100209;
    public static final int video_gesture_control = 2131100061;
    public static final int video_info_add_horizontal_view = 2131099937;
    public static final int video_info_director_ll = 2131099790;
    public static final int video_info_gridview = 2131099938;
    public static final int video_info_horizontal = 2131099936;
    public static final int video_info_viewSwitch = 2131099797;
    public static final int video_lv_id = 2131099833;
    public static final int video_name_tv_id = 2131099918;
    public static final int video_player_activity_videoview_id = 2131100176;
    public static final int video_player_progressbar = 2131100182;
    public static final int video_player_progressbar_progressbar = 2131100183;
    public static final int video_player_progressbar_speed = 2131100185;
    public static final int video_player_progressbar_tv = 2131100184;
    public static final int video_runtime_tv_id = 2131100021;
    public static final int video_setting_decode_ll_id = 2131100227;
    public static final int video_setting_ext_line_id = 2131100204;
    public static final int video_setting_ext_ly_id = 2131100205;
    public static final int video_setting_net_line_id = 2131100206;
    public static final int video_setting_net_ly_id = 2131100207;
    public static final int video_setting_sys_line_id = 2131100202;
    public static final int video_setting_sys_ly_id = 2131100203;
    public static final int video_sound_ll_id = 2131100208;
    public static final int video_test_vms_control = 2131100067;
    public static final int video_title_id = 2131099685;
    /**
     * The videocontroller ids occupy 2131100210 to 2131100217, and the videoplayeractionbar ids
     * continue at 2131100218 to 2131100221. Within the controller run, the player bar and seek bar
     * fields interleave in value; for example, videocontrollerplayerbar_lock_id is 2131100215,
     * between two seekbarview ids. Their order in the source is by name, not by value.
     */
    public static final int videocontrollerplayerbar_lock_id = 2131100215;
    public static final int videocontrollerplayerbar_player_id = 2131100211;
    public static final int videocontrollerplayerbar_qucik_id = 2131100210;
    public static final int videocontrollerseekbarview_back_id = 2131100216;
    public static final int videocontrollerseekbarview_progress_id = 2131100213;
    public static final int videocontrollerseekbarview_remainingtime_id = 2131100212;
    public static final int videocontrollerseekbarview_runtime_id = 2131100214;
    public static final int videocontrollerseekbarview_setting_id = 2131100217;
    public static final int videoplayeractionbar_back_id = 2131100218;
    public static final int videoplayeractionbar_batery_layout = 2131100220;
    public static final int videoplayeractionbar_setting_id = 2131100221;
    public static final int videoplayeractionbar_title_id = 2131100219;
    /**
     * The videosetting_ fields are spread across 2131100167 to 2131100253, broken by other groups
     * such as the videocontroller and videoplayeractionbar run at 2131100210 to 2131100221. A
     * numeric range therefore cannot stand in for "every videosetting id".
     */
    public static final int videosetting_audio = 2131100169;
    public static final int videosetting_audio_line_id = 2131100170;
    public static final int videosetting_audio_list = 2131100222;
    public static final int videosetting_audio_listview_id = 2131100199;
    public static final int videosetting_audio_nocaptionging_tip = 2131100223;
    public static final int videosetting_audio_retry = 2131100226;
    public static final int videosetting_audio_text_id = 2131100198;
    public static final int videosetting_auido_get_data_error = 2131100224;
    public static final int videosetting_auido_getdatafailed = 2131100225;
    public static final int videosetting_content_layout = 2131100175;
    public static final int videosetting_decoder_listview_id = 2131100197;
    public static final int videosetting_decoder_text_id = 2131100196;
    public static final int videosetting_halv_line_id = 2131100168;
    public static final int videosetting_item_check_id = 2131100229;
    public static final int videosetting_listitem_text_id = 2131100228;
    public static final int videosetting_scrollview_id = 2131100195;
    public static final int videosetting_sharescreen = 2131100173;
    public static final int videosetting_sharescreen_airplay = 2131100236;
    public static final int videosetting_sharescreen_airplaylist = 2131100237;
    public static final int videosetting_sharescreen_id = 2131100174;
    public static final int videosetting_subtitle = 2131100171;
    public static final int videosetting_subtitle_captioning = 2131100240;
    public static final int videosetting_subtitle_captioninglist = 2131100241;
    public static final int videosetting_subtitle_char = 2131100248;
    public static final int videosetting_subtitle_char_line_id = 2131100250;
    public static final int videosetting_subtitle_content = 2131100239;
    public static final int videosetting_subtitle_externalsubtitle = 2131100242;
    public static final int videosetting_subtitle_hide = 2131100245;
    public static final int videosetting_subtitle_hide_hide = 2131100246;
    public static final int videosetting_subtitle_id = 2131100172;
    public static final int videosetting_subtitle_listview_id = 2131100201;
    public static final int videosetting_subtitle_networksubtitle = 2131100243;
    public static final int videosetting_subtitle_networksubtitle_line = 2131100244;
    public static final int videosetting_subtitle_nocaptionging_tip = 2131100238;
    public static final int videosetting_subtitle_setting = 2131100251;
    public static final int videosetting_subtitle_sys = 2131100252;
    public static final int videosetting_subtitle_sys_line_id = 2131100253;
    public static final int videosetting_subtitle_text_id = 2131100200;
    public static final int videosetting_video = 2131100167;
    public static final int videosetting_video_decoding = 2131100230;
    public static final int videosetting_video_qaulity = 2131100232;
    /**
     * These two names begin with vidoesetting_ rather than videosetting_, so a text search for the
     * videosetting_ prefix does not list them. Their values (2131100231 and 2131100233) interleave
     * with videosetting_video_decoding (2131100230) and videosetting_video_qaulity (2131100232).
     */
    public static final int vidoesetting_video_decodinglist = 2131100231;
    public static final int vidoesetting_video_qualitylist = 2131100233;
    /**
     * The renterix_ fields are declared here, out of name order, but their place in the source
     * does not affect their values. They range from renterix_file_item_icon (2131099924) to
     * renterix_source_type (2131100260), with renterix_sources_lv_id (2131099921) the lowest.
     * Moving these lines changes nothing for callers.
     */
    public static final int renterix_file_item_icon = 2131099924;
    public static final int renterix_file_name_tv = 2131099926;
    public static final int renterix_file_path_tv = 2131099925;
    public static final int renterix_source_type = 2131100260;
    public static final int renterix_sources_delete_tv = 2131100258;
    public static final int renterix_sources_edit_tv = 2131100259;
    public static final int renterix_sources_iv_id = 2131100254;
    public static final int renterix_sources_lv_id = 2131099921;
    public static final int renterix_sources_name_tv_id = 2131100255;
    public static final int renterix_sources_path_tv_id = 2131100256;
    public static final int renterix_sources_refresh_tv = 2131100257;
    public static final int selvevel_list_files = 2131100263;
    public static final int selvevel_listitem_video_ll_id = 2131100261;
    public static final int viewLine = 2131099732;
    public static final int viewPager = 2131099690;
    public static final int vpager_id = 2131100126;
    public static final int webinfo = 2131100277;
    public static final int webview = 2131099810;
    public static final int webview_back = 2131099948;
    public static final int webview_controller = 2131099947;
    public static final int webview_forward = 2131099949;
    public static final int wifi = 2131100279;
    public static final int wifi_code = 2131099671;
    public static final int wifi_ftp_tv = 2131100280;
    public static final int wifi_manager_msg_id = 2131100281;
    public static final int wifi_transfer_ll = 2131100278;
    public static final int wifi_transfer_prompt_ll = 2131099950;
    /**
     * Its value 2131100664 is not in this group's range; it is 2131099664, among the lowest in the
     * table, just after menu_delete_id (2131099663). wifi_transfer_ll is 2131100278 and wifi_code
     * is 2131099671, so the wifi-named ids are spread across the whole range.
     */
    public static final int wifitransfer_refresh_id = 2131099664;
    public static final int withselectedtext_selectedimg = 2131100283;
    public static final int withselectedtext_textview = 2131100282;

    /**
     * The constructor takes no arguments and has an empty body. Because every field is static,
     * creating an instance gives no access to anything that R$id.name does not already give.
     */
    public R$id() {
    }
}
