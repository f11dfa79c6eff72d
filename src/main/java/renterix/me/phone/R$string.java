/*
 * Holds one public static final int per named string entry, so other code can refer to an entry by
 * field name rather than by a raw number. There are no methods and no mutable state. Every member
 * has a literal initializer, which makes each one a compile-time constant that the Java compiler
 * copies into any class that reads it. The values run from 2131230720 to 2131231104, a span of 385
 * values, and 385 fields are declared.
 */
package renterix.me.phone;

/**
 * Final, with no instance fields, so an instance would carry no state. All access goes through the
 * class name, as in R$string.app_name.
 */
public final class R$string {
	/**
	 * The fourteen UM-prefixed fields take the consecutive values 2131231091 to 2131231104, the
	 * top of the range. Their alphabetical declaration order does not follow value order. For
	 * example, UMAppUpdate is 2131231099, while UMBreak_Network, declared just below it, is
	 * 2131231091.
	 */
	public static final int UMAppUpdate = 2131231099;
	public static final int UMBreak_Network = 2131231091;
	public static final int UMDialog_InstallAPK = 2131231103;
	public static final int UMGprsCondition = 2131231097;
	public static final int UMIgnore = 2131231101;
	public static final int UMNewVersion = 2131231093;
	public static final int UMNotNow = 2131231100;
	public static final int UMTargetSize = 2131231096;
	public static final int UMToast_IsUpdating = 2131231102;
	public static final int UMUpdateCheck = 2131231104;
	public static final int UMUpdateContent = 2131231094;
	public static final int UMUpdateNow = 2131231098;
	public static final int UMUpdateSize = 2131231095;
	public static final int UMUpdateTitle = 2131231092;
	public static final int about = 2131230723;;
	/**
	 * Values are not assigned in declaration order. about is 2131230723, but about_copyright,
	 * declared right after it, is 2131230751, 28 higher. Adding an offset to one field therefore
	 * does not give the next declared field.
	 */
	public static final int about_copyright = 2131230751;
	public static final int about_for_android_phone = 2131230752;;
	public static final int action_bar_feedback = 2131230722;
	public static final int add = 2131230848;
	public static final int add_download_list = 2131230956;
	/**
	 * add_encryption_failed is 2131231043, one above add_encryption_success at 2131231042, even
	 * though it is declared first. Code that relies on a success/failure pair must name both
	 * fields explicitly.
	 */
	public static final int add_encryption_failed = 2131231043;
	public static final int add_encryption_success = 2131231042;
	public static final int add_home_server = 2131230885;
	public static final int add_local_success = 2131230957;
	public static final int add_media = 2131230730;
	public static final int add_media_sources = 2131230907;
	public static final int add_media_sources_fail = 2131230908;;
	public static final int add_used = 2131230984;
	/**
	 * This field sits out of alphabetical order, after add_used. Its position in the list has no
	 * effect on its value or on how callers reach it, since they bind to it by name.
	 */
	public static final int add_renterix_me_server = 2131230799;;
	public static final int addons_network_error = 2131230989;;
	public static final int airplay = 2131231015;
	public static final int airplay_loading_tv = 2131230965;
	public static final int airplay_mode_compatibility = 2131231018;
	public static final int airplay_mode_compatibility_prompt = 2131231020;;
	public static final int airplay_mode_fluency = 2131231017;
	public static final int airplay_mode_fluency_prompt = 2131231019;
	public static final int airplay_not_support = 2131230966;
	public static final int airplay_password = 2131230967;
	public static final int airplay_title = 2131231016;
	public static final int all = 2131230802;
	public static final int android_image_description = 2131230760;
	public static final int anonymity_login = 2131230836;
	/**
	 * Because these are compile-time constants, a class that reads app_name stores the literal
	 * 2131230721 in its own compiled code. If a value here is changed, classes that were not
	 * recompiled keep the old number.
	 */
	public static final int app_name = 2131230721;
	public static final int as = 2131230831;
	public static final int at_root_directory = 2131230746;
	public static final int authenticate_error = 2131230815;
	public static final int authenticate_fail = 2131230856;;
	public static final int authentication = 2131230809;
	public static final int auto = 2131230899;
	public static final int auto_play = 2131230929;
	public static final int auto_search_vidonserver = 2131230909;;
	public static final int auto_search_window_smaba = 2131230971;
	public static final int backup_picture = 2131230840;
	public static final int backup_picture_tips = 2131230844;
	public static final int blue_action_bar_title = 2131230847;
	public static final int blue_title = 2131230846;
	public static final int bottom_padding = 2131231055;
	public static final int broken = 2131230983;
	public static final int cancel = 2131230734;
	public static final int cancel_airplay_controll = 2131230972;
	public static final int captioning = 2131231002;
	public static final int cast = 2131230784;
	public static final int cdup = 2131230851;
	public static final int channel_author = 2131230977;
	public static final int channel_detail = 2131230980;
	public static final int channel_summary = 2131230979;
	public static final int channel_version = 2131230978;
	public static final int check_name_password = 2131230857;
	public static final int check_new = 2131230887;
	public static final int check_wifi = 2131230868;
	public static final int clear = 2131230825;;
	public static final int clear_cache = 2131230724;
	public static final int clear_catch_fail = 2131230749;
	public static final int clear_catch_success = 2131230748;
	public static final int clear_vms_down_mode = 2131230938;
	public static final int clear_vms_down_mode_success = 2131230939;
	public static final int close = 2131230841;
	public static final int collect = 2131230949;
	public static final int collect_url_right = 2131230962;
	public static final int color = 2131231053;
	/**
	 * Holds the lowest value in the class, 2131230720. The range that ends at UMUpdateCheck,
	 * 2131231104, starts here: 2131231104 − 2131230720 + 1 = 385.
	 */
	public static final int com_crashlytics_android_build_id = 2131230720;
	public static final int connect_server_fail = 2131230960;
	public static final int connecting = 2131230862;
	public static final int connection_time_out = 2131230814;
	public static final int contine = 2131230991;;
	public static final int continue_play_breakpoint = 2131230725;
	public static final int country = 2131230782;
	/**
	 * As compile-time constants, these fields may serve as case labels in a switch statement. A
	 * switch that lists two fields holding the same value would fail to compile with a duplicate
	 * label.
	 */
	public static final int delete = 2131230788;
	public static final int delete_fail = 2131230945;;
	public static final int delete_history_key = 2131230904;
	public static final int delete_sure = 2131231011;
	public static final int delete_video = 2131230786;
	public static final int description = 2131230995;
	public static final int device_prompt_text = 2131230875;
	public static final int different_password = 2131231040;
	public static final int director = 2131230779;
	public static final int disconnected = 2131230853;
	public static final int dlna_text = 2131231004;
	public static final int domain = 2131230807;
	public static final int down_connect_fail = 2131230864;
	public static final int down_done = 2131230871;
	public static final int down_error = 2131230872;
	public static final int down_nomemorry_fail = 2131230866;
	public static final int down_notfile_fail = 2131230865;;
	public static final int down_now = 2131230870;
	/**
	 * Callers must use this identifier exactly as spelled. References are resolved by field name
	 * at compile time, so renaming it breaks every reader until they are updated.
	 */
	public static final int down_other_fial = 2131230867;
	public static final int download_list = 2131230863;
	public static final int downloaded = 2131230988;
	public static final int dy_data_error = 2131231061;
	public static final int dynamic = 2131231057;
	public static final int edit = 2131230892;;
	public static final int email_feedback = 2131230918;
	public static final int emptry_down_list = 2131230882;
	public static final int emptry_download_list = 2131231022;
	public static final int empty_channelInstalled_list = 2131231021;
	public static final int empty_folder_video_source = 2131231013;;
	public static final int empty_home_no_server_list = 2131231024;
	public static final int empty_netmedia = 2131231012;
	public static final int empty_netmedia_list = 2131231023;
	public static final int empty_video_source_list = 2131231025;
	public static final int encryption = 2131231051;
	public static final int encryption_list = 2131231036;
	public static final int error = 2131230852;
	public static final int evaluate = 2131230726;
	public static final int export_device = 2131230964;
	public static final int fail = 2131230859;
	public static final int faq = 2131231058;
	public static final int filter = 2131230797;
	public static final int first_showText = 2131231030;
	public static final int fit_screen = 2131230884;
	public static final int ftp_server = 2131230849;
	public static final int ftpencoding = 2131230928;
	public static final int fullscreen = 2131230860;;
	public static final int general_down = 2131230935;
	public static final int genre = 2131230781;
	public static final int getplayadderror = 2131230997;
	public static final int help = 2131230941;;
	public static final int high_speend_down = 2131230936;
	public static final int home_refresh_tip = 2131231031;;
	public static final int image_description = 2131230803;
	public static final int in_encryption_list = 2131231035;
	public static final int input_password = 2131231038;
	public static final int input_password_again = 2131231039;;
	public static final int insert_sdcard = 2131230744;;
	public static final int inside_sdcard = 2131231008;
	public static final int install = 2131230981;
	public static final int installnetchannel_tips = 2131230975;
	public static final int ip_address = 2131230805;
	public static final int ip_illegal = 2131230823;
	public static final int ip_is_not_null = 2131230813;
	public static final int ip_true = 2131230959;
	public static final int is_deleted = 2131230944;
	public static final int language_tag = 2131231056;;
	public static final int lasted = 2131230986;
	public static final int latest = 2131230889;
	public static final int loading = 2131230790;
	public static final int local_device = 2131230963;
	public static final int local_media = 2131230727;
	public static final int login = 2131230822;
	public static final int main_movie = 2131230838;
	public static final int manager_renterix_server = 2131230903;
	public static final int manual_connection = 2131230912;
	public static final int media_sources_delete = 2131230895;
	public static final int media_sources_refresh_fail = 2131230894;;
	public static final int media_sources_refresh_success = 2131230893;
	public static final int modtif_password = 2131231062;
	public static final int more_details = 2131230911;
	public static final int movie_detail = 2131230834;;
	public static final int movies = 2131230728;
	public static final int music = 2131230968;
	public static final int my_collect = 2131231006;
	public static final int name = 2131230921;
	public static final int net_channel = 2131230974;
	public static final int network_error = 2131231028;
	public static final int network_media_collection = 2131230946;
	public static final int network_media_collectsuccess = 2131230948;
	public static final int network_media_for_video_cancel = 2131230955;
	public static final int network_media_for_video_faile = 2131230953;
	public static final int network_media_for_video_success = 2131230954;
	public static final int network_media_inputurl = 2131230947;
	public static final int network_set = 2131230828;
	public static final int network_sub = 2131230987;
	public static final int new_function = 2131231060;
	/**
	 * no is 2131230770 and yes, on the last line of the class, is 2131230769. The pair is adjacent
	 * by value although it is declared about two hundred lines apart.
	 */
	public static final int no = 2131230770;
	public static final int no_album_scanpath_prompt = 2131230765;;
	public static final int no_blue_title = 2131230842;
	public static final int no_child_directory = 2131230736;
	public static final int no_connect = 2131230854;
	public static final int no_encryption_video = 2131231046;;
	public static final int no_enouth_space_server = 2131230845;;
	public static final int no_ext_sd = 2131230883;
	public static final int no_network = 2131230818;
	public static final int no_next_video = 2131231050;
	public static final int no_path_exit = 2131230768;
	public static final int no_photo_source = 2131230924;;
	public static final int no_picture_source = 2131230747;
	public static final int no_pre_video = 2131231049;
	public static final int no_prompt = 2131230952;
	public static final int no_scan_path = 2131230738;
	public static final int no_sdcard_prompt = 2131230740;
	public static final int no_select_sources_path = 2131230906;
	public static final int no_video_resouse = 2131230753;;
	public static final int no_video_scanpath_prompt = 2131230741;
	public static final int no_video_source = 2131230923;
	public static final int no_selvevel_movie_data = 2131230877;;
	public static final int no_selvevel_photo_data = 2131230879;
	public static final int no_selvevel_server = 2131230880;
	public static final int no_selvevel_server_source = 2131230874;
	public static final int no_selvevel_tvshow_data = 2131230878;
	public static final int no_selvevel_video_data = 2131230876;
	public static final int no_wifi = 2131230829;;
	public static final int not = 2131230917;
	public static final int not_choice = 2131230843;
	public static final int not_connect_homeserver = 2131230858;;
	public static final int not_wifi_airplay_prompt = 2131230973;
	public static final int notfiy = 2131231059;
	public static final int off = 2131230759;;
	public static final int official_forum = 2131230767;
	public static final int official_website = 2131230766;;
	public static final int ok = 2131230735;
	public static final int on = 2131230758;
	public static final int online_feedback = 2131230919;
	public static final int original = 2131230861;
	public static final int other = 2131230817;
	public static final int other_channel = 2131230976;
	public static final int other_title = 2131230839;
	public static final int ouside_sdcard = 2131231009;
	public static final int out_encryption_list = 2131231045;
	public static final int password = 2131230811;
	public static final int password_null = 2131231041;
	public static final int path = 2131230808;
	public static final int photos = 2131230729;;
	public static final int play = 2131230785;
	public static final int plot = 2131230783;
	public static final int popsortname = 2131230925;
	public static final int popsortsize = 2131230926;
	public static final int popsorttime = 2131230927;
	public static final int port = 2131230806;;
	public static final int port_illegal = 2131230835;
	public static final int port_num = 2131230821;
	public static final int press_again_to_exit = 2131230824;
	public static final int processing = 2131230998;
	public static final int prompt = 2131230739;
	public static final int prompt_click_for_retry = 2131231001;
	public static final int prompt_getinfo_fail = 2131231000;;
	public static final int prompt_no_wifi = 2131231027;
	public static final int refresh = 2131230787;
	public static final int release_load = 2131230837;;
	public static final int remember_select = 2131230937;
	public static final int remove_failed = 2131231048;
	public static final int remove_success = 2131231047;
	public static final int retrieving = 2131230772;
	public static final int return_previous = 2131230733;
	public static final int runtime = 2131230745;
	public static final int samba = 2131230850;
	public static final int save = 2131230820;;
	public static final int scan_directory = 2131230732;
	public static final int scan_video = 2131231014;
	public static final int scan_waiting = 2131230742;;
	public static final int screen_size = 2131231032;
	public static final int screen_type_all_movie = 2131230891;
	public static final int screen_type_sort = 2131230801;
	public static final int search = 2131230789;
	public static final int search_empty = 2131230791;
	public static final int search_home_tip = 2131231010;
	public static final int search_key_erro = 2131230901;
	public static final int search_key_hint = 2131230902;
	public static final int search_moive = 2131230800;;
	public static final int search_net_err = 2131230792;
	public static final int search_upnp = 2131230855;
	public static final int search_selvevel_empty = 2131230905;
	public static final int search_vidonserver = 2131230961;
	public static final int search_windonw_smaba = 2131230970;
	public static final int season = 2131230798;
	public static final int select_down_mode = 2131230934;
	public static final int select_sources_path = 2131230900;
	public static final int select_type = 2131230996;
	public static final int select_renterix_server = 2131230914;
	public static final int send_email_feedback = 2131230920;
	public static final int server = 2131230796;
	public static final int server_address = 2131230804;
	public static final int server_connect_err = 2131230826;
	public static final int server_connect_fail = 2131230819;;
	public static final int server_name = 2131230812;
	public static final int server_no_resource = 2131231029;
	public static final int set_scan_folder_count = 2131230737;
	public static final int set_wifi = 2131230869;
	public static final int setting = 2131230731;
	public static final int setting_clear = 2131230940;;
	public static final int setting_fail = 2131230922;
	public static final int setting_network = 2131230750;
	public static final int setting_password = 2131231037;
	public static final int setting_sharing = 2131230992;
	public static final int share = 2131230942;
	public static final int share_video_content = 2131230950;
	public static final int sharing_find_social = 2131230993;
	public static final int show_moblic_tip = 2131230990;
	public static final int show_music_file = 2131230969;
	/**
	 * size_16_9 is 2131231033 and size_4_3 is 2131231034, consecutive values in declaration order,
	 * just below the block for the encryption-related entries that starts at 2131231035.
	 */
	public static final int size_16_9 = 2131231033;
	public static final int size_4_3 = 2131231034;
	public static final int sources_name = 2131230896;;
	public static final int sources_path = 2131230898;
	public static final int sources_type = 2131230897;
	public static final int subtitle_char = 2131230943;
	public static final int subtitle_color = 2131230933;;
	public static final int subtitle_font = 2131230932;
	public static final int subtitle_hided = 2131231005;
	public static final int subtitle_not_display = 2131230915;
	public static final int subtitle_setting = 2131231003;
	public static final int subtitle_show_setting = 2131230930;
	public static final int subtitle_sys = 2131230994;;
	public static final int subtitle_typeface = 2131230931;
	public static final int switch_mode = 2131230873;
	public static final int text_size = 2131231054;
	public static final int tvshow = 2131230794;;
	public static final int tvshow_detail = 2131230833;
	public static final int udx_dialog_tip = 2131230951;
	/**
	 * The fourteen umeng_common_ fields hold 2131231063 to 2131231076. Together with the fourteen
	 * umeng_fb_ fields (2131231077 to 2131231090) and the fourteen UM fields (2131231091 to
	 * 2131231104), they form one unbroken run of 42 values at the top of the range.
	 */
	public static final int umeng_common_action_cancel = 2131231067;
	public static final int umeng_common_action_continue = 2131231066;
	public static final int umeng_common_action_info_exist = 2131231063;;
	public static final int umeng_common_action_pause = 2131231065;
	public static final int umeng_common_download_failed = 2131231073;
	public static final int umeng_common_download_finish = 2131231074;
	public static final int umeng_common_download_notification_prefix = 2131231068;
	public static final int umeng_common_info_interrupt = 2131231064;
	public static final int umeng_common_network_break_alert = 2131231072;
	public static final int umeng_common_patch_finish = 2131231075;
	public static final int umeng_common_pause_notification_prefix = 2131231069;
	public static final int umeng_common_silent_download_finish = 2131231076;
	public static final int umeng_common_start_download_notification = 2131231070;
	public static final int umeng_common_start_patch_notification = 2131231071;;
	/**
	 * The umeng_fb_ fields are declared alphabetically, but their values are not. umeng_fb_back is
	 * 2131231079, while umeng_fb_contact_info_hint, declared after it, is 2131231077.
	 */
	public static final int umeng_fb_back = 2131231079;
	public static final int umeng_fb_contact_info = 2131231082;
	public static final int umeng_fb_contact_info_hint = 2131231077;
	public static final int umeng_fb_contact_title = 2131231081;
	public static final int umeng_fb_contact_update_at = 2131231078;
	public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131231090;
	public static final int umeng_fb_notification_content_formatter_single_msg = 2131231089;
	public static final int umeng_fb_notification_ticker_text = 2131231088;
	public static final int umeng_fb_powered_by = 2131231087;
	public static final int umeng_fb_reply_content_default = 2131231085;
	public static final int umeng_fb_reply_content_hint = 2131231083;;
	public static final int umeng_fb_reply_date_default = 2131231086;;
	public static final int umeng_fb_send = 2131231084;
	public static final int umeng_fb_title = 2131231080;
	public static final int unavailable_Hardwaresolution = 2131230761;
	public static final int unavailable_Hardwaresolution_plus = 2131230763;;
	public static final int unavailable_SoftSolutions = 2131230762;;
	public static final int unavailable_videoplay = 2131230764;;
	public static final int uninstall = 2131230982;
	public static final int uninstall_selvevel_server = 2131230827;
	public static final int update_failed = 2131230888;
	public static final int updating = 2131230890;
	public static final int used = 2131230985;
	public static final int username = 2131230810;;
	public static final int username_tip = 2131230816;
	public static final int video = 2131230795;
	public static final int video_action_video_quality = 2131230881;;
	public static final int video_directory = 2131231026;;
	public static final int video_external_subtitle = 2131230916;;
	public static final int video_gesturecontrol = 2131230958;;
	public static final int video_info_title = 2131230793;
	public static final int video_select_all = 2131231007;
	public static final int videosetting_aduio = 2131230755;
	public static final int videosetting_close_subtitle = 2131230757;;
	public static final int videosetting_decoder = 2131230754;
	public static final int videosetting_sharevideo = 2131230999;;
	public static final int videosetting_subtitle = 2131230756;
	/**
	 * Declared out of alphabetical order among the video-prefixed fields. Its value, 2131230886,
	 * sits between add_home_server at 2131230885 and check_new at 2131230887.
	 */
	public static final int selvevel_server = 2131230886;
	public static final int vidonserver_manager_convert_video = 2131230910;
	public static final int vidonserver_pc_network = 2131230913;
	public static final int vms_code = 2131231052;
	public static final int waiting = 2131230743;;
	public static final int wifi_being_transmitted = 2131230778;;
	public static final int wifi_cancle = 2131230775;
	public static final int wifi_cancle_transmission = 2131230774;
	public static final int wifi_close_transmission = 2131230773;
	public static final int wifi_ftp_manage_prompt = 2131230777;;
	public static final int wifi_ftp_manage_tip = 2131230830;;
	public static final int wifi_ftp_upload = 2131230776;
	public static final int wifi_transfer = 2131230771;
	public static final int writers = 2131230780;;
	public static final int wrong_password = 2131231044;
	public static final int year = 2131230832;;
	/**
	 * Last declared field, holding 2131230769. Adding a field anywhere in the class changes
	 * nothing for existing readers, as long as no existing name or value is altered.
	 */
	public static final int yes = 2131230769;;
}
