/*
 * Holds 410 named int constants, each naming one string entry by a fixed integer; the class has no
 * methods, no mutable state and no call order to keep. Values run from 2131623936 to 2131624345,
 * rising by exactly one per field in declaration order, so the field at zero-based position i
 * holds 2131623936 + i. Code reads a field directly and passes the number on to whatever looks up
 * the text.
 */
package com.bratebex.manager.font;

/**
 * Because `$` is a legal identifier character, this is a top-level class literally named R$string
 * rather than a nested class, so source refers to it as R$string.field. Being final, it cannot be
 * subclassed, and the private constructor below blocks instances, so the static fields are its
 * whole surface.
 */
public final class R$string {
    /**
     * Every field is static final int with a constant initializer, so each one is a compile-time
     * constant: javac copies the number into any class that reads it. If a value here changes and
     * a caller is not recompiled, that caller keeps the old number. This first field sets the base
     * 2131623936, which is position 0.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    /**
     * Worked example of the position rule: abc_capital_off is the seventh field, position 6, so
     * its value is 2131623936 + 6 = 2131623942, and abc_capital_on right after it is 2131623943.
     */
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label = 2131623944;
    public static final int abc_menu_ctrl_shortcut_label = 2131623945;
    public static final int abc_menu_delete_shortcut_label = 2131623946;
    public static final int abc_menu_enter_shortcut_label = 2131623947;
    public static final int abc_menu_function_shortcut_label = 2131623948;
    public static final int abc_menu_meta_shortcut_label = 2131623949;
    public static final int abc_menu_shift_shortcut_label = 2131623950;
    public static final int abc_menu_space_shortcut_label = 2131623951;
    public static final int abc_menu_sym_shortcut_label = 2131623952;
    public static final int abc_prepend_shortcut_label = 2131623953;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search = 2131623957;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * The about_ entries keep the one-step rise. about_version sits at position 31, so it holds
     * 2131623936 + 31 = 2131623967.
     */
    public static final int about_copyright_content = 2131623963;
    public static final int about_support_name = 2131623964;
    public static final int about_support_value = 2131623965;
    public static final int about_title = 2131623966;
    public static final int about_version = 2131623967;
    public static final int about_website_name = 2131623968;
    public static final int about_website_value = 2131623969;
    public static final int ad_attribution = 2131623970;
    /**
     * Field names must be spelled exactly as declared here, because callers bind to the name at
     * compile time. Renaming any constant breaks compilation of every reference to it, even though
     * the number stays the same.
     */
    public static final int ads_donwload_limit_dialog_content = 2131623971;
    public static final int ads_donwload_limit_remove_no = 2131623972;
    public static final int ads_donwload_limit_remove_yes = 2131623973;
    public static final int ads_remove_ads_btn_text = 2131623974;
    public static final int ads_remove_ads_dialog_content = 2131623975;
    public static final int all_images = 2131623976;
    public static final int app_exit_dialog_button_exit = 2131623977;
    public static final int app_exit_dialog_button_share = 2131623978;
    public static final int app_exit_dialog_button_support = 2131623979;
    public static final int app_exit_dialog_no_remind_text = 2131623980;
    public static final int app_exit_dialog_title = 2131623981;
    public static final int app_exit_dialog_type_share = 2131623982;
    public static final int app_exit_dialog_type_support = 2131623983;
    public static final int app_name = 2131623984;
    public static final int appbar_scrolling_view_behavior = 2131623985;
    /**
     * These five names break the alphabetical run, since they sit between appbar_ and
     * bottom_sheet_, yet their values still continue the sequence. appbar_scrolling_view_behavior
     * is 2131623985, reserved_string_one is 2131623986, reserved_string_five is 2131623990, and
     * bottom_sheet_behavior resumes at 2131623991. Numbers therefore follow declaration position,
     * not name order.
     */
    public static final int reserved_string_one = 2131623986;
    public static final int reserved_string_two = 2131623987;
    public static final int reserved_string_three = 2131623988;
    public static final int reserved_string_four = 2131623989;
    public static final int reserved_string_five = 2131623990;
    public static final int bottom_sheet_behavior = 2131623991;
    public static final int bottomsheet_action_expand_halfway = 2131623992;
    /**
     * Compile-time constants can serve as case labels in a switch. Since no two fields in this
     * class share a value, switching over any of them cannot produce a duplicate-label error.
     */
    public static final int character_counter_content_description = 2131623993;
    public static final int character_counter_overflowed_content_description = 2131623994;
    public static final int character_counter_pattern = 2131623995;
    public static final int chip_text = 2131623996;
    public static final int clear_text_end_icon_content_description = 2131623997;
    /**
     * The common_ run is the largest shared-prefix block outside tt_. It spans common_add at
     * 2131623998 through common_yes at 2131624035, which is 37 steps and so 38 fields.
     */
    public static final int common_add = 2131623998;
    public static final int common_at_least_one = 2131623999;
    public static final int common_background = 2131624000;
    public static final int common_bg_solid_color = 2131624001;
    public static final int common_bg_wallpaper = 2131624002;
    public static final int common_cancel = 2131624003;
    public static final int common_close = 2131624004;
    public static final int common_create = 2131624005;
    public static final int common_delete = 2131624006;
    public static final int common_delete_confirm = 2131624007;
    public static final int common_downlaod = 2131624008;
    public static final int common_drawing_by_font = 2131624009;
    public static final int common_exit_without_save = 2131624010;
    public static final int common_failed = 2131624011;
    public static final int common_failed_create_dir = 2131624012;
    public static final int common_hint = 2131624013;
    public static final int common_i_know = 2131624014;
    public static final int common_input_hint = 2131624015;
    public static final int common_menu = 2131624016;
    public static final int common_no = 2131624017;
    public static final int common_no_enough_space = 2131624018;
    public static final int common_no_sdcard = 2131624019;
    public static final int common_on_remind = 2131624020;
    public static final int common_open = 2131624021;
    public static final int common_restore = 2131624022;
    public static final int common_save_err = 2131624023;
    public static final int common_saving_image = 2131624024;
    public static final int common_select = 2131624025;
    public static final int common_selected = 2131624026;
    public static final int common_text = 2131624027;
    public static final int common_text_color = 2131624028;
    public static final int common_text_size = 2131624029;
    public static final int common_total = 2131624030;
    public static final int common_uninstall = 2131624031;
    public static final int common_use = 2131624032;
    public static final int common_use_font = 2131624033;
    public static final int common_warning = 2131624034;
    public static final int common_yes = 2131624035;
    /**
     * confirm and confirm_format are separate fields with separate numbers, 2131624036 and
     * 2131624037. A shared prefix in the name does not group or relate the values in any way.
     */
    public static final int confirm = 2131624036;
    public static final int confirm_format = 2131624037;
    public static final int connect_error_button = 2131624038;
    public static final int connect_error_line_one = 2131624039;
    public static final int connect_error_line_two = 2131624040;
    public static final int dialog_progress_bar_canceling = 2131624041;
    /**
     * The ten directory_chooser_ fields occupy 2131624042 through 2131624051 with no gaps, because
     * nothing else is declared between them.
     */
    public static final int directory_chooser_current_directory = 2131624042;
    public static final int directory_chooser_empty_view_hint = 2131624043;
    public static final int directory_chooser_new_folder_failed = 2131624044;
    public static final int directory_chooser_new_folder_hint = 2131624045;
    public static final int directory_chooser_new_folder_success = 2131624046;
    public static final int directory_chooser_new_folder_title = 2131624047;
    public static final int directory_chooser_select_current_directory = 2131624048;
    public static final int directory_chooser_select_sdcard = 2131624049;
    public static final int directory_chooser_title = 2131624050;
    public static final int directory_chooser_toast_root_directory = 2131624051;
    /**
     * The six download_service_state_ ids are listed by name, not by any lifecycle: canceling
     * 2131624052, connecting 2131624053, and so on up to waiting 2131624057. Their numeric order
     * carries no meaning, so only equality tests on them mean anything; greater-than or less-than
     * comparisons do not.
     */
    public static final int download_service_state_canceling = 2131624052;
    public static final int download_service_state_connecting = 2131624053;
    public static final int download_service_state_failed = 2131624054;
    public static final int download_service_state_paused = 2131624055;
    public static final int download_service_state_success = 2131624056;
    public static final int download_service_state_waiting = 2131624057;
    public static final int error_icon_content_description = 2131624058;
    public static final int exposed_dropdown_menu_content_description = 2131624059;
    public static final int extra_info_score = 2131624060;
    public static final int extra_info_size = 2131624061;
    public static final int extra_info_uploader = 2131624062;
    public static final int fab_transformation_scrim_behavior = 2131624063;
    public static final int fab_transformation_sheet_behavior = 2131624064;
    /**
     * The feedback_ ids run from 2131624065 to 2131624074, a span of ten consecutive values.
     */
    public static final int feedback_button_left = 2131624065;
    public static final int feedback_button_right = 2131624066;
    public static final int feedback_contact_hint = 2131624067;
    public static final int feedback_contact_label = 2131624068;
    public static final int feedback_description_hint = 2131624069;
    public static final int feedback_description_label = 2131624070;
    public static final int feedback_title = 2131624071;
    public static final int feedback_toast_please_input = 2131624072;
    public static final int feedback_toast_send_complete = 2131624073;
    public static final int feedback_toast_send_failed = 2131624074;
    public static final int filter_text_hint = 2131624075;
    /**
     * The font_ block covers font_backup_list_empty_view_text at 2131624076 through
     * font_tab_online at 2131624111, which is 36 fields. The install-mode and language entries
     * inside it are ordinary ids like the rest and encode no mode or language code.
     */
    public static final int font_backup_list_empty_view_text = 2131624076;
    public static final int font_backup_title = 2131624077;
    public static final int font_button_reboot_later = 2131624078;
    public static final int font_button_reboot_now = 2131624079;
    public static final int font_button_system_replace = 2131624080;
    public static final int font_category_title = 2131624081;
    public static final int font_dialog_message_failed_no_enough_space = 2131624082;
    public static final int font_dialog_message_install_success = 2131624083;
    public static final int font_dialog_message_install_success_huawei = 2131624084;
    public static final int font_dialog_message_install_success_miui = 2131624085;
    public static final int font_dialog_message_warning_root_mode = 2131624086;
    public static final int font_dialog_select_language_title = 2131624087;
    public static final int font_install_mode_huawei_theme = 2131624088;
    public static final int font_install_mode_miui_theme = 2131624089;
    public static final int font_install_mode_root_replace = 2131624090;
    public static final int font_install_mode_samsung_install = 2131624091;
    public static final int font_install_mode_title = 2131624092;
    public static final int font_installed_list_empty_view_text = 2131624093;
    public static final int font_language_chinese = 2131624094;
    public static final int font_language_english = 2131624095;
    public static final int font_local_list_empty_view_text = 2131624096;
    public static final int font_local_message_installing_font = 2131624097;
    public static final int font_local_preview_font_line_abc_lower = 2131624098;
    public static final int font_local_preview_font_line_abc_upper = 2131624099;
    public static final int font_local_preview_font_line_description = 2131624100;
    public static final int font_local_preview_font_line_name = 2131624101;
    public static final int font_local_preview_font_line_number = 2131624102;
    public static final int font_local_preview_open_font_style = 2131624103;
    public static final int font_local_preview_title = 2131624104;
    public static final int font_online_preview_loading = 2131624105;
    public static final int font_style = 2131624106;
    public static final int font_tab_backup = 2131624107;
    public static final int font_tab_installed = 2131624108;
    public static final int font_tab_local = 2131624109;
    public static final int font_tab_more = 2131624110;
    public static final int font_tab_online = 2131624111;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624112;
    public static final int icon_content_description = 2131624113;
    public static final int image = 2131624114;
    public static final int item_view_role_description = 2131624115;
    public static final int loading_anim_text = 2131624116;
    public static final int main_activity_name = 2131624117;
    /**
     * The material_ entries, like every field here, hold only an id. A name such as
     * material_motion_easing_linear does not make the value itself an easing setting or a number
     * with any other meaning.
     */
    public static final int material_clock_display_divider = 2131624118;
    public static final int material_clock_toggle_content_description = 2131624119;
    public static final int material_hour_selection = 2131624120;
    public static final int material_hour_suffix = 2131624121;
    public static final int material_minute_selection = 2131624122;
    public static final int material_minute_suffix = 2131624123;
    public static final int material_motion_easing_accelerated = 2131624124;
    public static final int material_motion_easing_decelerated = 2131624125;
    public static final int material_motion_easing_emphasized = 2131624126;
    public static final int material_motion_easing_linear = 2131624127;
    public static final int material_motion_easing_standard = 2131624128;
    public static final int material_slider_range_end = 2131624129;
    public static final int material_slider_range_start = 2131624130;
    public static final int material_timepicker_am = 2131624131;
    public static final int material_timepicker_clock_mode_description = 2131624132;
    public static final int material_timepicker_hour = 2131624133;
    public static final int material_timepicker_minute = 2131624134;
    public static final int material_timepicker_pm = 2131624135;
    public static final int material_timepicker_select_time = 2131624136;
    public static final int material_timepicker_text_input_mode_description = 2131624137;
    /**
     * maxnum holds the id 2131624138, not a maximum of anything. The same applies to minnum at
     * 2131624156: to use either as a limit, the referenced entry has to be read, not the field.
     */
    public static final int maxnum = 2131624138;
    /**
     * The menu_ ids run from 2131624139 to 2131624155. The sort and extra-info names sit together
     * only because their prefixes sort together, not because the values form any group.
     */
    public static final int menu_item_get_pro_edition = 2131624139;
    public static final int menu_item_quit = 2131624140;
    public static final int menu_item_review = 2131624141;
    public static final int menu_item_share = 2131624142;
    public static final int menu_more_filter = 2131624143;
    public static final int menu_more_title = 2131624144;
    public static final int menu_share = 2131624145;
    public static final int menu_show_extra_info_score = 2131624146;
    public static final int menu_show_extra_info_size = 2131624147;
    public static final int menu_show_extra_info_time = 2131624148;
    public static final int menu_show_extra_info_title = 2131624149;
    public static final int menu_show_extra_info_uploader = 2131624150;
    public static final int menu_sort_by_name = 2131624151;
    public static final int menu_sort_by_score = 2131624152;
    public static final int menu_sort_by_size = 2131624153;
    public static final int menu_sort_by_time = 2131624154;
    public static final int menu_sort_title = 2131624155;
    public static final int minnum = 2131624156;
    public static final int move_app_move_entry = 2131624157;
    public static final int move_file_done_toast = 2131624158;
    /**
     * The mtrl_ block runs from 2131624159 to 2131624193, 35 fields, with the value still rising
     * by one per declaration.
     */
    public static final int mtrl_badge_numberless_content_description = 2131624159;
    public static final int mtrl_chip_close_icon_content_description = 2131624160;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131624161;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131624162;
    public static final int mtrl_picker_a11y_next_month = 2131624163;
    public static final int mtrl_picker_a11y_prev_month = 2131624164;
    public static final int mtrl_picker_announce_current_selection = 2131624165;
    public static final int mtrl_picker_cancel = 2131624166;
    public static final int mtrl_picker_confirm = 2131624167;
    public static final int mtrl_picker_date_header_selected = 2131624168;
    public static final int mtrl_picker_date_header_title = 2131624169;
    public static final int mtrl_picker_date_header_unselected = 2131624170;
    public static final int mtrl_picker_day_of_week_column_header = 2131624171;
    public static final int mtrl_picker_invalid_format = 2131624172;
    public static final int mtrl_picker_invalid_format_example = 2131624173;
    public static final int mtrl_picker_invalid_format_use = 2131624174;
    public static final int mtrl_picker_invalid_range = 2131624175;
    public static final int mtrl_picker_navigate_to_year_description = 2131624176;
    public static final int mtrl_picker_out_of_range = 2131624177;
    public static final int mtrl_picker_range_header_only_end_selected = 2131624178;
    public static final int mtrl_picker_range_header_only_start_selected = 2131624179;
    public static final int mtrl_picker_range_header_selected = 2131624180;
    public static final int mtrl_picker_range_header_title = 2131624181;
    public static final int mtrl_picker_range_header_unselected = 2131624182;
    public static final int mtrl_picker_save = 2131624183;
    public static final int mtrl_picker_text_input_date_hint = 2131624184;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131624185;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131624186;
    public static final int mtrl_picker_text_input_day_abbr = 2131624187;
    public static final int mtrl_picker_text_input_month_abbr = 2131624188;
    public static final int mtrl_picker_text_input_year_abbr = 2131624189;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131624190;
    public static final int mtrl_picker_toggle_to_day_selection = 2131624191;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131624192;
    public static final int mtrl_picker_toggle_to_year_selection = 2131624193;
    public static final int open_camera_failure = 2131624194;
    public static final int password_toggle_content_description = 2131624195;
    /**
     * Despite the path_ prefix, these four fields are plain int ids, 2131624196 through
     * 2131624199, like every other field in the class.
     */
    public static final int path_password_eye = 2131624196;
    public static final int path_password_eye_mask_strike_through = 2131624197;
    public static final int path_password_eye_mask_visible = 2131624198;
    public static final int path_password_strike_through = 2131624199;
    public static final int permission_camera_denied = 2131624200;
    public static final int permission_storage_denied = 2131624201;
    public static final int recommend_app_title = 2131624202;
    public static final int recommend_game_title = 2131624203;
    /**
     * The root_ ids span 2131624204 to 2131624215, twelve fields in declaration order.
     */
    public static final int root_dialog_message_no_root_access = 2131624204;
    public static final int root_help_about_root_content = 2131624205;
    public static final int root_help_about_root_title = 2131624206;
    public static final int root_help_btn_serach_my_device = 2131624207;
    public static final int root_help_how_to_root_content = 2131624208;
    public static final int root_help_how_to_root_title = 2131624209;
    public static final int root_help_title = 2131624210;
    public static final int root_now_hint_confirm = 2131624211;
    public static final int root_now_hint_connect = 2131624212;
    public static final int root_now_hint_download = 2131624213;
    public static final int root_now_hint_failed = 2131624214;
    public static final int root_now_title = 2131624215;
    public static final int sd_disable = 2131624216;
    public static final int search_menu_title = 2131624217;
    public static final int share_app_default_text = 2131624218;
    public static final int share_app_default_title = 2131624219;
    public static final int status_bar_notification_info_overflow = 2131624220;
    public static final int takephoto = 2131624221;
    /**
     * The thanks_ ids fill 2131624222 through 2131624231, ten consecutive values.
     */
    public static final int thanks_btn_donate = 2131624222;
    public static final int thanks_btn_translate = 2131624223;
    public static final int thanks_donate = 2131624224;
    public static final int thanks_donate_content = 2131624225;
    public static final int thanks_donate_hint = 2131624226;
    public static final int thanks_summary_content = 2131624227;
    public static final int thanks_title = 2131624228;
    public static final int thanks_translate = 2131624229;
    public static final int thanks_translate_content = 2131624230;
    public static final int thanks_translate_hint = 2131624231;
    /**
     * The tt_ block is the largest in the class, running from tt_00_00 at 2131624232 to
     * tt_will_play at 2131624345, which is 113 steps and so 114 fields. tt_00_00 is a legal
     * identifier because it begins with a letter, so the digits after it are allowed.
     */
    public static final int tt_00_00 = 2131624232;
    public static final int tt_ad = 2131624233;
    public static final int tt_ad_logo_txt = 2131624234;
    public static final int tt_app_name = 2131624235;
    public static final int tt_app_privacy_dialog_title = 2131624236;
    public static final int tt_appdownloader_button_cancel_download = 2131624237;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131624238;
    public static final int tt_appdownloader_button_start_now = 2131624239;
    /**
     * Within the tt_appdownloader_ run, which spans 2131624237 to 2131624285, the value at
     * position i is still 2131623936 + i. tt_appdownloader_download_percent sits at position 304,
     * so it holds 2131624240.
     */
    public static final int tt_appdownloader_download_percent = 2131624240;
    public static final int tt_appdownloader_download_remaining = 2131624241;
    public static final int tt_appdownloader_download_unknown_title = 2131624242;
    public static final int tt_appdownloader_duration_hours = 2131624243;
    public static final int tt_appdownloader_duration_minutes = 2131624244;
    public static final int tt_appdownloader_duration_seconds = 2131624245;
    public static final int tt_appdownloader_jump_unknown_source = 2131624246;
    public static final int tt_appdownloader_label_cancel = 2131624247;
    public static final int tt_appdownloader_label_cancel_directly = 2131624248;
    public static final int tt_appdownloader_label_ok = 2131624249;
    public static final int tt_appdownloader_label_reserve_wifi = 2131624250;
    public static final int tt_appdownloader_notification_download = 2131624251;
    public static final int tt_appdownloader_notification_download_complete_open = 2131624252;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131624253;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131624254;
    public static final int tt_appdownloader_notification_download_continue = 2131624255;
    public static final int tt_appdownloader_notification_download_delete = 2131624256;
    public static final int tt_appdownloader_notification_download_failed = 2131624257;
    public static final int tt_appdownloader_notification_download_install = 2131624258;
    public static final int tt_appdownloader_notification_download_open = 2131624259;
    public static final int tt_appdownloader_notification_download_pause = 2131624260;
    public static final int tt_appdownloader_notification_download_restart = 2131624261;
    public static final int tt_appdownloader_notification_download_resume = 2131624262;
    public static final int tt_appdownloader_notification_download_space_failed = 2131624263;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131624264;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131624265;
    public static final int tt_appdownloader_notification_downloading = 2131624266;
    public static final int tt_appdownloader_notification_install_finished_open = 2131624267;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131624268;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131624269;
    public static final int tt_appdownloader_notification_no_internet_error = 2131624270;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131624271;
    public static final int tt_appdownloader_notification_paused_in_background = 2131624272;
    public static final int tt_appdownloader_notification_pausing = 2131624273;
    public static final int tt_appdownloader_notification_prepare = 2131624274;
    public static final int tt_appdownloader_notification_request_btn_no = 2131624275;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131624276;
    public static final int tt_appdownloader_notification_request_message = 2131624277;
    public static final int tt_appdownloader_notification_request_title = 2131624278;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131624279;
    public static final int tt_appdownloader_resume_in_wifi = 2131624280;
    public static final int tt_appdownloader_tip = 2131624281;
    public static final int tt_appdownloader_wifi_recommended_body = 2131624282;
    public static final int tt_appdownloader_wifi_recommended_title = 2131624283;
    public static final int tt_appdownloader_wifi_required_body = 2131624284;
    public static final int tt_appdownloader_wifi_required_title = 2131624285;
    public static final int tt_auto_play_cancel_text = 2131624286;
    public static final int tt_cancel = 2131624287;
    public static final int tt_click_replay = 2131624288;
    public static final int tt_comment_num = 2131624289;
    public static final int tt_comment_num_backup = 2131624290;
    public static final int tt_comment_score = 2131624291;
    public static final int tt_common_download_app_detail = 2131624292;
    public static final int tt_common_download_app_privacy = 2131624293;
    public static final int tt_common_download_cancel = 2131624294;
    public static final int tt_confirm_download = 2131624295;
    public static final int tt_confirm_download_have_app_name = 2131624296;
    public static final int tt_dislike_comment_hint = 2131624297;
    public static final int tt_dislike_feedback_repeat = 2131624298;
    public static final int tt_dislike_feedback_success = 2131624299;
    public static final int tt_dislike_header_tv_back = 2131624300;
    public static final int tt_dislike_header_tv_title = 2131624301;
    public static final int tt_dislike_other_suggest = 2131624302;
    public static final int tt_dislike_other_suggest_out = 2131624303;
    public static final int tt_dislike_submit = 2131624304;
    public static final int tt_download = 2131624305;
    public static final int tt_download_finish = 2131624306;
    public static final int tt_feedback = 2131624307;
    public static final int tt_full_screen_skip_tx = 2131624308;
    public static final int tt_image_download_apk = 2131624309;
    public static final int tt_install = 2131624310;
    public static final int tt_label_cancel = 2131624311;
    public static final int tt_label_ok = 2131624312;
    public static final int tt_no_network = 2131624313;
    public static final int tt_open_app_detail_developer = 2131624314;
    public static final int tt_open_app_detail_privacy = 2131624315;
    public static final int tt_open_app_detail_privacy_list = 2131624316;
    public static final int tt_open_app_name = 2131624317;
    public static final int tt_open_app_version = 2131624318;
    public static final int tt_open_landing_page_app_name = 2131624319;
    public static final int tt_permission_denied = 2131624320;
    public static final int tt_playable_btn_play = 2131624321;
    public static final int tt_quit = 2131624322;
    public static final int tt_request_permission_descript_external_storage = 2131624323;
    public static final int tt_request_permission_descript_location = 2131624324;
    public static final int tt_request_permission_descript_read_phone_state = 2131624325;
    public static final int tt_reward_feedback = 2131624326;
    public static final int tt_reward_screen_skip_tx = 2131624327;
    public static final int tt_splash_backup_ad_btn = 2131624328;
    public static final int tt_splash_backup_ad_title = 2131624329;
    public static final int tt_splash_click_bar_text = 2131624330;
    public static final int tt_splash_skip_tv_text = 2131624331;
    public static final int tt_tip = 2131624332;
    public static final int tt_unlike = 2131624333;
    /**
     * Java identifiers are case-sensitive, so tt_video_bytesize, tt_video_bytesize_M and
     * tt_video_bytesize_MB are three distinct fields with three values, 2131624334 to 2131624336.
     */
    public static final int tt_video_bytesize = 2131624334;
    public static final int tt_video_bytesize_M = 2131624335;
    public static final int tt_video_bytesize_MB = 2131624336;
    public static final int tt_video_continue_play = 2131624337;
    public static final int tt_video_dial_phone = 2131624338;
    public static final int tt_video_dial_replay = 2131624339;
    public static final int tt_video_download_apk = 2131624340;
    public static final int tt_video_mobile_go_detail = 2131624341;
    public static final int tt_video_retry_des_txt = 2131624342;
    public static final int tt_video_without_wifi_tips = 2131624343;
    public static final int tt_web_title_default = 2131624344;
    /**
     * This last field holds the largest value, 2131624345 = 2131623936 + 409. That confirms the
     * 410 fields, and it lies well below the int maximum of 2147483647, so no value overflows.
     */
    public static final int tt_will_play = 2131624345;

    /**
     * The empty private constructor is the only constructor, so no code outside this class can
     * create an instance.
     */
    private R$string() {
    }
}
