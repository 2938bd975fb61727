/*
 * Holds a flat table of named int constants under a drawable heading, with no logic: nothing here
 * reads or changes them, so the class only supplies values that other code refers to by name.
 * Every value shares the high half 0x7f07, and the low half climbs by exactly one per field, from
 * 0x0006 on the first constant to 0x01d7 on the last. The names climb at the same time in
 * character-code order. Each field is a static final int with a constant initializer, so Java
 * copies the value into every class that reads it when that class is compiled, which means a
 * changed value here only reaches callers that are recompiled.
 */
package com.bratebex.manager.font;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside; all use goes through the static fields, for example R$drawable.ic_launcher, which
 * evaluates to 0x7f0700b9.
 */
public final class R$drawable {
    /**
     * First and smallest value; no constant in this table uses the low halves 0x0000 through
     * 0x0005. The last constant is 0x7f0701d7, so the span is 0x1d7 - 0x6 = 0x1d1 = 465 steps, and
     * with one step per field that gives 466 constants, exactly the number declared. Keeping the
     * run gap-free means inserting a field shifts the value of every field after it by one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    /**
     * The abc_ names lead the table because no other prefix here sorts lower, and inside that
     * group order is settled character by character. A name sorts before any longer name that
     * starts with it, which is why abc_btn_check_material (0x7f070009) sits just before
     * abc_btn_check_material_anim (0x7f07000a).
     */
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * The suffixes are compared as text, not as numbers; _000 and _015 still land in numeric
     * order, 0x7f07000b then 0x7f07000c, only because both have the same width of three digits.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * Same width rule as above with five digits: _00001 takes 0x7f070013 and _00012 takes
     * 0x7f070014, the next value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    /**
     * The abc_list_ run fills 0x7f07002a through 0x7f070035, twelve adjacent values. Wherever a
     * dark and a light variant share a stem, the dark one comes first because 'd' is below 'l',
     * e.g. abc_list_pressed_holo_dark 0x7f07002e and abc_list_pressed_holo_light 0x7f07002f.
     */
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    /**
     * Three ratingbar names in a row, 0x7f070038, 0x7f070039, 0x7f07003a; "indicator" sorts before
     * "material", which sorts before "small".
     */
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_star_black_48dp = 0x7f070045;
    public static final int abc_star_half_black_48dp = 0x7f070046;
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
    /**
     * The abc_textfield_ names follow abc_text_cursor_material and the abc_text_select_handle_
     * names because, at the point where they differ, '_' (0x5f) is lower than 'f' (0x66).
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    /**
     * Worked check: 0x54 - 0x06 = 0x4e = 78 steps past the first constant, so this is the 79th
     * field and the last of the 79 abc_ names; actionbar_bg follows at 0x7f070055.
     */
    public static final int abc_vector_test = 0x7f070054;
    public static final int actionbar_bg = 0x7f070055;
    public static final int actionbar_item = 0x7f070056;
    public static final int actionbar_item_pressed = 0x7f070057;
    public static final int actionbar_shadow = 0x7f070058;
    public static final int anim_loading = 0x7f070059;
    public static final int avd_hide_password = 0x7f07005a;
    public static final int avd_show_password = 0x7f07005b;
    public static final int background_circle = 0x7f07005c;
    public static final int baocun = 0x7f07005d;
    public static final int bd_logo = 0x7f07005e;
    /**
     * bg2, bg3 and bg4 come before bg_icon because the digits '2' to '4' (0x32 to 0x34) are lower
     * than '_' (0x5f). After them bg_icon is 0x7f070062, bg_icon0 through bg_icon4 take 0x63 to
     * 0x67, and bg_icon_s ends the group at 0x68, six steps past bg_icon.
     */
    public static final int bg2 = 0x7f07005f;
    public static final int bg3 = 0x7f070060;
    public static final int bg4 = 0x7f070061;
    public static final int bg_icon = 0x7f070062;
    public static final int bg_icon0 = 0x7f070063;
    public static final int bg_icon1 = 0x7f070064;
    public static final int bg_icon2 = 0x7f070065;
    public static final int bg_icon3 = 0x7f070066;
    public static final int bg_icon4 = 0x7f070067;
    public static final int bg_icon_s = 0x7f070068;
    public static final int bg_tacos = 0x7f070069;
    /**
     * The btn_ run spans 0x7f07006a through 0x7f07007d, twenty constants. Where a normal and a
     * pressed form share a stem they sit on neighbouring values, as with btn_gray_normal
     * 0x7f070070 and btn_gray_pressed 0x7f070071, since "normal" sorts before "pressed".
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07006a;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006b;
    public static final int btn_checkbox_off = 0x7f07006c;
    public static final int btn_checkbox_on = 0x7f07006d;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07006e;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006f;
    public static final int btn_gray_normal = 0x7f070070;
    public static final int btn_gray_pressed = 0x7f070071;
    public static final int btn_radio_off = 0x7f070072;
    public static final int btn_radio_off_mtrl = 0x7f070073;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070074;
    public static final int btn_radio_on = 0x7f070075;
    public static final int btn_radio_on_mtrl = 0x7f070076;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070077;
    public static final int btn_recommend_normal = 0x7f070078;
    public static final int btn_recommend_press = 0x7f070079;
    public static final int btn_recommend_small_padding_normal = 0x7f07007a;
    public static final int btn_recommend_small_padding_press = 0x7f07007b;
    public static final int btn_warning_normal = 0x7f07007c;
    public static final int btn_warning_pressed = 0x7f07007d;
    public static final int connect_error_icon = 0x7f07007e;
    /**
     * Every initializer in this class is a constant expression, so any field can serve as a case
     * label in a switch; all 466 values are distinct, which a switch needs, because two case
     * labels with the same value fail to compile.
     */
    public static final int design_fab_background = 0x7f07007f;
    public static final int design_ic_visibility = 0x7f070080;
    public static final int design_ic_visibility_off = 0x7f070081;
    public static final int design_password_eye = 0x7f070082;
    public static final int design_snackbar_background = 0x7f070083;
    public static final int dialog_bg = 0x7f070084;
    /**
     * The dianjing_ run spans 0x7f070085 through 0x7f07009b, twenty-three constants. Names that
     * extend one another take consecutive values: dianjing_exit, dianjing_exit_anim and
     * dianjing_exit_on are 0x87, 0x88 and 0x89.
     */
    public static final int dianjing_banner = 0x7f070085;
    public static final int dianjing_close_insertial = 0x7f070086;
    public static final int dianjing_exit = 0x7f070087;
    public static final int dianjing_exit_anim = 0x7f070088;
    public static final int dianjing_exit_on = 0x7f070089;
    public static final int dianjing_fillbox = 0x7f07008a;
    public static final int dianjing_loading = 0x7f07008b;
    public static final int dianjing_next = 0x7f07008c;
    public static final int dianjing_next_anim = 0x7f07008d;
    public static final int dianjing_next_off = 0x7f07008e;
    public static final int dianjing_next_on = 0x7f07008f;
    public static final int dianjing_on = 0x7f070090;
    public static final int dianjing_out = 0x7f070091;
    public static final int dianjing_out_anim = 0x7f070092;
    public static final int dianjing_out_on = 0x7f070093;
    public static final int dianjing_preview = 0x7f070094;
    public static final int dianjing_preview_anim = 0x7f070095;
    public static final int dianjing_preview_off = 0x7f070096;
    public static final int dianjing_preview_on = 0x7f070097;
    public static final int dianjing_progress_anim = 0x7f070098;
    public static final int dianjing_refresh = 0x7f070099;
    public static final int dianjing_refresh_anim = 0x7f07009a;
    public static final int dianjing_refresh_on = 0x7f07009b;
    public static final int divider = 0x7f07009c;
    public static final int english = 0x7f07009d;
    public static final int fanfan = 0x7f07009e;
    public static final int fanhui = 0x7f07009f;
    public static final int fastscroll_thumb_default_holo = 0x7f0700a0;
    public static final int fastscroll_thumb_pressed_holo = 0x7f0700a1;
    public static final int fw = 0x7f0700a2;
    public static final int gengduo = 0x7f0700a3;
    public static final int gengduohs = 0x7f0700a4;
    public static final int han = 0x7f0700a5;
    /**
     * The ic_ run spans 0x7f0700a6 through 0x7f0700c1, twenty-eight constants, ending with
     * ic_uncheck.
     */
    public static final int ic_action_back = 0x7f0700a6;
    public static final int ic_action_expand = 0x7f0700a7;
    public static final int ic_action_good = 0x7f0700a8;
    public static final int ic_action_pause = 0x7f0700a9;
    public static final int ic_action_play = 0x7f0700aa;
    public static final int ic_action_refresh = 0x7f0700ab;
    public static final int ic_action_remove = 0x7f0700ac;
    public static final int ic_action_share = 0x7f0700ad;
    public static final int ic_action_sort = 0x7f0700ae;
    public static final int ic_action_trash = 0x7f0700af;
    public static final int ic_album = 0x7f0700b0;
    public static final int ic_app_icon = 0x7f0700b1;
    public static final int ic_back = 0x7f0700b2;
    public static final int ic_checked = 0x7f0700b3;
    public static final int ic_clock_black_24dp = 0x7f0700b4;
    public static final int ic_default_image = 0x7f0700b5;
    public static final int ic_folder = 0x7f0700b6;
    public static final int ic_folder_selected = 0x7f0700b7;
    public static final int ic_keyboard_black_24dp = 0x7f0700b8;
    public static final int ic_launcher = 0x7f0700b9;
    public static final int ic_mtrl_checked_circle = 0x7f0700ba;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700bb;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700bc;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700bd;
    public static final int ic_new = 0x7f0700be;
    public static final int ic_sdcard = 0x7f0700bf;
    public static final int ic_take_photo = 0x7f0700c0;
    public static final int ic_uncheck = 0x7f0700c1;
    /**
     * icon_default follows every ic_ name because at the third character '_' (0x5f) is lower than
     * 'o' (0x6f), so it takes the next value after ic_uncheck, 0x7f0700c2.
     */
    public static final int icon_default = 0x7f0700c2;
    public static final int list_close_arrow = 0x7f0700c3;
    public static final int list_divider = 0x7f0700c4;
    public static final int list_item_entry = 0x7f0700c5;
    public static final int list_item_point = 0x7f0700c6;
    public static final int list_open_arrow = 0x7f0700c7;
    /**
     * loading_01 through loading_12 occupy 0x7f0700c8 through 0x7f0700d3, twelve adjacent values
     * in frame-number order. The two-digit padding keeps loading_10 after loading_09; without it,
     * loading_10 would sort between loading_1 and loading_2. Worked example: loading_05 is
     * 0x7f0700c8 + 4 = 0x7f0700cc.
     */
    public static final int loading_01 = 0x7f0700c8;
    public static final int loading_02 = 0x7f0700c9;
    public static final int loading_03 = 0x7f0700ca;
    public static final int loading_04 = 0x7f0700cb;
    public static final int loading_05 = 0x7f0700cc;
    public static final int loading_06 = 0x7f0700cd;
    public static final int loading_07 = 0x7f0700ce;
    public static final int loading_08 = 0x7f0700cf;
    public static final int loading_09 = 0x7f0700d0;
    public static final int loading_10 = 0x7f0700d1;
    public static final int loading_11 = 0x7f0700d2;
    public static final int loading_12 = 0x7f0700d3;
    /**
     * The material_ run takes 0x7f0700d4 through 0x7f0700dd, ten constants.
     */
    public static final int material_cursor_drawable = 0x7f0700d4;
    public static final int material_ic_calendar_black_24dp = 0x7f0700d5;
    public static final int material_ic_clear_black_24dp = 0x7f0700d6;
    public static final int material_ic_edit_black_24dp = 0x7f0700d7;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700d8;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700d9;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700da;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700db;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700dc;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700dd;
    public static final int mob_adicon = 0x7f0700de;
    public static final int more_menu = 0x7f0700df;
    public static final int mtrl_dialog_background = 0x7f0700e0;
    public static final int mtrl_dropdown_arrow = 0x7f0700e1;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0700e2;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0700e3;
    public static final int mtrl_ic_cancel = 0x7f0700e4;
    public static final int mtrl_ic_error = 0x7f0700e5;
    public static final int mtrl_navigation_bar_item_background = 0x7f0700e6;
    public static final int mtrl_popupmenu_background = 0x7f0700e7;
    public static final int mtrl_popupmenu_background_dark = 0x7f0700e8;
    public static final int mtrl_tabs_default_indicator = 0x7f0700e9;
    public static final int navigation_empty_icon = 0x7f0700ea;
    /**
     * The notification_ run spans 0x7f0700eb through 0x7f0700f5, eleven constants. notification_bg
     * comes first, then its _low, _low_normal, _low_pressed, _normal and _normal_pressed
     * extensions, because a shorter stem sorts first and 'l' is lower than 'n'.
     */
    public static final int notification_action_background = 0x7f0700eb;
    public static final int notification_bg = 0x7f0700ec;
    public static final int notification_bg_low = 0x7f0700ed;
    public static final int notification_bg_low_normal = 0x7f0700ee;
    public static final int notification_bg_low_pressed = 0x7f0700ef;
    public static final int notification_bg_normal = 0x7f0700f0;
    public static final int notification_bg_normal_pressed = 0x7f0700f1;
    public static final int notification_icon_background = 0x7f0700f2;
    public static final int notification_template_icon_bg = 0x7f0700f3;
    public static final int notification_template_icon_low_bg = 0x7f0700f4;
    public static final int notification_tile_bg = 0x7f0700f5;
    /**
     * Sorts after every notification_ name because at the sixth character 'i' (0x69) is lower than
     * 'y' (0x79).
     */
    public static final int notify_panel_notification_icon_bg = 0x7f0700f6;
    /**
     * The ows_ run spans 0x7f0700f7 through 0x7f07010a, twenty constants. Inside it the low half
     * crosses from 0x00ff on ows_notice to 0x0100 on ows_notice_1; that is still a step of one,
     * and the high half stays 0x7f07.
     */
    public static final int ows_bg_blue = 0x7f0700f7;
    public static final int ows_bg_red = 0x7f0700f8;
    public static final int ows_display_banner_back = 0x7f0700f9;
    public static final int ows_display_banner_bg = 0x7f0700fa;
    public static final int ows_display_banner_text = 0x7f0700fb;
    public static final int ows_download_ticker = 0x7f0700fc;
    public static final int ows_hot = 0x7f0700fd;
    public static final int ows_icon = 0x7f0700fe;
    public static final int ows_notice = 0x7f0700ff;
    public static final int ows_notice_1 = 0x7f070100;
    public static final int ows_pulltorefresh_arrow = 0x7f070101;
    public static final int ows_refresh = 0x7f070102;
    public static final int ows_search_clear = 0x7f070103;
    public static final int ows_search_click = 0x7f070104;
    public static final int ows_search_item_bg = 0x7f070105;
    public static final int ows_search_item_bg_bottom = 0x7f070106;
    public static final int ows_search_item_bg_middle = 0x7f070107;
    public static final int ows_search_item_bg_top = 0x7f070108;
    public static final int ows_search_item_glass = 0x7f070109;
    public static final int ows_search_side = 0x7f07010a;
    public static final int palette_thumb = 0x7f07010b;
    public static final int panel_thumb = 0x7f07010c;
    /**
     * The three progress_ names come before every progressbar_ name because '_' (0x5f) is lower
     * than 'b' (0x62). progress_gray 0x7f07010d precedes progress_green 0x7f07010e because 'a' is
     * lower than 'e'.
     */
    public static final int progress_gray = 0x7f07010d;
    public static final int progress_green = 0x7f07010e;
    public static final int progress_horizontal = 0x7f07010f;
    public static final int progressbar_bg = 0x7f070110;
    public static final int progressbar_drawable = 0x7f070111;
    public static final int progressbar_primary = 0x7f070112;
    public static final int progressbar_secondary = 0x7f070113;
    /**
     * res_bg_icon1 through res_bg_icon4 take 0x7f070114 through 0x7f070117, values separate from
     * bg_icon1 through bg_icon4 at 0x64 through 0x67; matching suffixes do not share a value.
     */
    public static final int res_bg_icon1 = 0x7f070114;
    public static final int res_bg_icon2 = 0x7f070115;
    public static final int res_bg_icon3 = 0x7f070116;
    public static final int res_bg_icon4 = 0x7f070117;
    public static final int ri = 0x7f070118;
    /**
     * selected 0x7f070119 comes before the selector_ names because the seventh character 'e' is
     * lower than 'o'. The selector_ run then spans 0x7f07011a through 0x7f07012a, seventeen
     * constants.
     */
    public static final int selected = 0x7f070119;
    public static final int selector_btn_grey = 0x7f07011a;
    public static final int selector_btn_recommend = 0x7f07011b;
    public static final int selector_btn_warning = 0x7f07011c;
    public static final int selector_checkbox_drawable = 0x7f07011d;
    public static final int selector_fastscroll_thumb = 0x7f07011e;
    public static final int selector_more = 0x7f07011f;
    public static final int selector_radio_button_drawable = 0x7f070120;
    public static final int selector_single_choice = 0x7f070121;
    public static final int selector_tab_bg = 0x7f070122;
    public static final int selector_tab_left = 0x7f070123;
    public static final int selector_tab_middle = 0x7f070124;
    public static final int selector_tab_right = 0x7f070125;
    public static final int selector_tab_stripe = 0x7f070126;
    public static final int selector_tab_text = 0x7f070127;
    public static final int selector_tab_text_color = 0x7f070128;
    public static final int selector_xiazai = 0x7f070129;
    public static final int selector_zaixian = 0x7f07012a;
    public static final int shape_circle = 0x7f07012b;
    public static final int single_choice_checked = 0x7f07012c;
    public static final int single_choice_unchecked = 0x7f07012d;
    public static final int sousuo = 0x7f07012e;
    public static final int sticker_add = 0x7f07012f;
    public static final int sticker_delete = 0x7f070130;
    public static final int sticker_rotate = 0x7f070131;
    public static final int sz = 0x7f070132;
    /**
     * The tab_ names take 0x7f070133 through 0x7f070139, seven values, and are distinct from the
     * selector_tab_ values 0x122 through 0x126 above.
     */
    public static final int tab_left_normal = 0x7f070133;
    public static final int tab_left_selected = 0x7f070134;
    public static final int tab_mid_normal = 0x7f070135;
    public static final int tab_mid_selected = 0x7f070136;
    public static final int tab_right_normal = 0x7f070137;
    public static final int tab_right_selected = 0x7f070138;
    public static final int tab_stripe_selected = 0x7f070139;
    public static final int tc = 0x7f07013a;
    public static final int test_custom_background = 0x7f07013b;
    /**
     * text_icon 0x7f07013c and text_icon_s 0x7f07013d are adjacent for the same prefix reason as
     * bg_icon and bg_icon_s.
     */
    public static final int text_icon = 0x7f07013c;
    public static final int text_icon_s = 0x7f07013d;
    public static final int text_progress_thump = 0x7f07013e;
    public static final int text_size_icon = 0x7f07013f;
    public static final int text_size_parogress_drawable = 0x7f070140;
    public static final int tooltip_frame_dark = 0x7f070141;
    public static final int tooltip_frame_light = 0x7f070142;
    public static final int transparent = 0x7f070143;
    /**
     * The largest group begins here. The tt_ run spans 0x7f070144 through 0x7f0701c4, and 0x1c4 -
     * 0x144 = 0x80 = 128 steps, so it holds 129 constants.
     */
    public static final int tt_ad_backup_bk = 0x7f070144;
    public static final int tt_ad_backup_bk2 = 0x7f070145;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f070146;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f070147;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f070148;
    public static final int tt_ad_logo = 0x7f070149;
    public static final int tt_ad_logo_background = 0x7f07014a;
    public static final int tt_ad_logo_new = 0x7f07014b;
    public static final int tt_ad_logo_small = 0x7f07014c;
    public static final int tt_ad_skip_btn_bg = 0x7f07014d;
    public static final int tt_adinfo_dialog_corner_bg = 0x7f07014e;
    public static final int tt_adx_logo_bg = 0x7f07014f;
    public static final int tt_app_detail_back_btn = 0x7f070150;
    public static final int tt_app_detail_bg = 0x7f070151;
    public static final int tt_app_detail_black = 0x7f070152;
    public static final int tt_app_detail_info = 0x7f070153;
    public static final int tt_appdownloader_action_bg = 0x7f070154;
    public static final int tt_appdownloader_action_new_bg = 0x7f070155;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070156;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f070157;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070158;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070159;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f07015a;
    public static final int tt_back_video = 0x7f07015b;
    public static final int tt_backup_btn_1 = 0x7f07015c;
    public static final int tt_backup_btn_2 = 0x7f07015d;
    public static final int tt_browser_download_selector = 0x7f07015e;
    public static final int tt_browser_progress_style = 0x7f07015f;
    public static final int tt_circle_solid_mian = 0x7f070160;
    public static final int tt_close_move_detail = 0x7f070161;
    public static final int tt_close_move_details_normal = 0x7f070162;
    public static final int tt_close_move_details_pressed = 0x7f070163;
    public static final int tt_comment_tv = 0x7f070164;
    public static final int tt_common_download_bg = 0x7f070165;
    public static final int tt_common_download_btn_bg = 0x7f070166;
    public static final int tt_custom_dialog_bg = 0x7f070167;
    public static final int tt_custom_dialog_loading_bg = 0x7f070168;
    public static final int tt_detail_video_btn_bg = 0x7f070169;
    public static final int tt_dislike_bottom_seletor = 0x7f07016a;
    public static final int tt_dislike_cancle_bg_selector = 0x7f07016b;
    public static final int tt_dislike_dialog_bg = 0x7f07016c;
    public static final int tt_dislike_flowlayout_tv_bg = 0x7f07016d;
    public static final int tt_dislike_icon = 0x7f07016e;
    /**
     * tt_dislike_icon2 at 0x7f07016f precedes tt_dislike_icon_inter_night at 0x7f070170 because
     * '2' (0x32) is lower than '_' (0x5f).
     */
    public static final int tt_dislike_icon2 = 0x7f07016f;
    public static final int tt_dislike_icon_inter_night = 0x7f070170;
    public static final int tt_dislike_icon_night = 0x7f070171;
    public static final int tt_dislike_middle_seletor = 0x7f070172;
    public static final int tt_dislike_son_tag = 0x7f070173;
    public static final int tt_dislike_top_bg = 0x7f070174;
    public static final int tt_dislike_top_seletor = 0x7f070175;
    public static final int tt_download_btn_bg = 0x7f070176;
    public static final int tt_download_corner_bg = 0x7f070177;
    public static final int tt_download_dialog_btn_bg = 0x7f070178;
    public static final int tt_draw_back_bg = 0x7f070179;
    public static final int tt_enlarge_video = 0x7f07017a;
    public static final int tt_forward_video = 0x7f07017b;
    public static final int tt_install_bk = 0x7f07017c;
    public static final int tt_install_btn_bk = 0x7f07017d;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f07017e;
    public static final int tt_leftbackicon_selector = 0x7f07017f;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f070180;
    public static final int tt_lefterbackicon_titlebar = 0x7f070181;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f070182;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f070183;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f070184;
    public static final int tt_mute = 0x7f070185;
    public static final int tt_mute_btn_bg = 0x7f070186;
    public static final int tt_new_pause_video = 0x7f070187;
    public static final int tt_new_pause_video_press = 0x7f070188;
    public static final int tt_new_play_video = 0x7f070189;
    public static final int tt_normalscreen_loading = 0x7f07018a;
    public static final int tt_open_app_detail_download_btn_bg = 0x7f07018b;
    public static final int tt_open_app_detail_list_item = 0x7f07018c;
    /**
     * tt_play_again and tt_play_movebar_textpage come before the tt_playable_ names because '_' is
     * lower than 'a' at the eighth character.
     */
    public static final int tt_play_again = 0x7f07018d;
    public static final int tt_play_movebar_textpage = 0x7f07018e;
    public static final int tt_playable_btn_bk = 0x7f07018f;
    public static final int tt_playable_l_logo = 0x7f070190;
    public static final int tt_playable_progress_style = 0x7f070191;
    public static final int tt_refreshing_video_textpage = 0x7f070192;
    public static final int tt_refreshing_video_textpage_normal = 0x7f070193;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f070194;
    public static final int tt_reward_countdown_bg = 0x7f070195;
    public static final int tt_reward_dislike_icon = 0x7f070196;
    public static final int tt_reward_full_new_bar_bg = 0x7f070197;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f070198;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f070199;
    public static final int tt_reward_video_download_btn_bg = 0x7f07019a;
    public static final int tt_right_arrow = 0x7f07019b;
    public static final int tt_seek_progress = 0x7f07019c;
    public static final int tt_seek_thumb = 0x7f07019d;
    public static final int tt_seek_thumb_fullscreen = 0x7f07019e;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f07019f;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f0701a0;
    public static final int tt_seek_thumb_normal = 0x7f0701a1;
    public static final int tt_seek_thumb_press = 0x7f0701a2;
    public static final int tt_shadow_btn_back = 0x7f0701a3;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f0701a4;
    public static final int tt_shadow_fullscreen_top = 0x7f0701a5;
    public static final int tt_shadow_lefterback_titlebar = 0x7f0701a6;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f0701a7;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0701a8;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0701a9;
    public static final int tt_shrink_fullscreen = 0x7f0701aa;
    public static final int tt_shrink_video = 0x7f0701ab;
    public static final int tt_skip_text_bg = 0x7f0701ac;
    public static final int tt_splash_ad_backup_bg = 0x7f0701ad;
    public static final int tt_splash_ad_backup_btn_bg = 0x7f0701ae;
    public static final int tt_splash_click_bar_go = 0x7f0701af;
    public static final int tt_splash_click_bar_style = 0x7f0701b0;
    public static final int tt_splash_mute = 0x7f0701b1;
    public static final int tt_splash_unmute = 0x7f0701b2;
    public static final int tt_star_empty_bg = 0x7f0701b3;
    public static final int tt_star_full_bg = 0x7f0701b4;
    public static final int tt_stop_movebar_textpage = 0x7f0701b5;
    public static final int tt_suggestion_logo = 0x7f0701b6;
    public static final int tt_titlebar_close_drawable = 0x7f0701b7;
    public static final int tt_titlebar_close_for_dark = 0x7f0701b8;
    public static final int tt_titlebar_close_press = 0x7f0701b9;
    public static final int tt_titlebar_close_press_for_dark = 0x7f0701ba;
    public static final int tt_titlebar_close_seletor = 0x7f0701bb;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f0701bc;
    public static final int tt_unmute = 0x7f0701bd;
    public static final int tt_video_black_desc_gradient = 0x7f0701be;
    public static final int tt_video_close_drawable = 0x7f0701bf;
    public static final int tt_video_loading_progress_bar = 0x7f0701c0;
    public static final int tt_video_progress_drawable = 0x7f0701c1;
    public static final int tt_video_traffic_continue_play_bg = 0x7f0701c2;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f0701c3;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0701c4;
    /**
     * ttdownloader_ names follow every tt_ name because at the third character '_' (0x5f) is lower
     * than 'd' (0x64). This run spans 0x7f0701c5 through 0x7f0701cf, eleven constants.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0701c5;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0701c6;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0701c7;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0701c8;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0701c9;
    public static final int ttdownloader_bg_transparent = 0x7f0701ca;
    public static final int ttdownloader_bg_white_corner = 0x7f0701cb;
    public static final int ttdownloader_dash_line = 0x7f0701cc;
    public static final int ttdownloader_icon_back_arrow = 0x7f0701cd;
    public static final int ttdownloader_icon_download = 0x7f0701ce;
    public static final int ttdownloader_icon_yes = 0x7f0701cf;
    public static final int utils_toast_bg = 0x7f0701d0;
    /**
     * xiazai and xiazaihs, and further down zaixian and zaixianhs, sit on adjacent values because
     * each name sorts just before its own extension.
     */
    public static final int xiazai = 0x7f0701d1;
    public static final int xiazaihs = 0x7f0701d2;
    public static final int xy = 0x7f0701d3;
    public static final int zaixian = 0x7f0701d4;
    public static final int zaixianhs = 0x7f0701d5;
    public static final int zdyhb = 0x7f0701d6;
    /**
     * Highest value in the table. It is still below Integer.MAX_VALUE (0x7fffffff), so every
     * constant here is a positive int, and ordinary signed comparison of the values gives the same
     * order as the names.
     */
    public static final int zhong = 0x7f0701d7;

    /**
     * Empty private constructor; its only effect is that code outside this class cannot write new
     * R$drawable(), and nothing inside calls it.
     */
    private R$drawable() {
    }
}
