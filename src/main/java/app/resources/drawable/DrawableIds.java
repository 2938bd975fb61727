package app.resources.drawable;

/**
 * Holds drawable resource ids as int fields, in ascending id order. Most are constants with the
 * aapt value noted above each one. Every id shown shares the 0x7f07 upper half, and only the low
 * 16 bits differ between entries, for example 0x7f070006 and 0x7f070142. When adding an id, keep
 * it unique within this class, because two fields with the same value would refer to the same
 * drawable.
 */
public final class DrawableIds {
	// aapt resource value: 0x7f070006
	public final static int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

	// aapt resource value: 0x7f070007
	public final static int abc_action_bar_item_background_material = 0x7f070007;

	// aapt resource value: 0x7f070008
	public final static int abc_btn_borderless_material = 0x7f070008;

	// aapt resource value: 0x7f070009
	public final static int abc_btn_check_material = 0x7f070009;

	// aapt resource value: 0x7f07000a
	public final static int abc_btn_check_material_anim = 0x7f07000a;

	// aapt resource value: 0x7f07000b
	public final static int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

	// aapt resource value: 0x7f07000c
	public final static int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

	// aapt resource value: 0x7f07000d
	public final static int abc_btn_colored_material = 0x7f07000d;

	// aapt resource value: 0x7f07000e
	public final static int abc_btn_default_mtrl_shape = 0x7f07000e;

	// aapt resource value: 0x7f07000f
	public final static int abc_btn_radio_material = 0x7f07000f;

	// aapt resource value: 0x7f070010
	public final static int abc_btn_radio_material_anim = 0x7f070010;

	// aapt resource value: 0x7f070011
	public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

	// aapt resource value: 0x7f070012
	public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

	// aapt resource value: 0x7f070013
	public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

	// aapt resource value: 0x7f070014
	public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

	// aapt resource value: 0x7f070015
	public final static int abc_cab_background_internal_bg = 0x7f070015;

	// aapt resource value: 0x7f070016
	public final static int abc_cab_background_top_material = 0x7f070016;

	// aapt resource value: 0x7f070017
	public final static int abc_cab_background_top_mtrl_alpha = 0x7f070017;

	// aapt resource value: 0x7f070018
	public final static int abc_control_background_material = 0x7f070018;

	// aapt resource value: 0x7f070019
	public final static int abc_dialog_material_background = 0x7f070019;

	// aapt resource value: 0x7f07001a
	public final static int abc_edit_text_material = 0x7f07001a;

	// aapt resource value: 0x7f07001b
	public final static int abc_ic_ab_back_material = 0x7f07001b;

	// aapt resource value: 0x7f07001c
	public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

	// aapt resource value: 0x7f07001d
	public final static int abc_ic_clear_material = 0x7f07001d;

	// aapt resource value: 0x7f07001e
	public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

	// aapt resource value: 0x7f07001f
	public final static int abc_ic_go_search_api_material = 0x7f07001f;

	// aapt resource value: 0x7f070020
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

	// aapt resource value: 0x7f070021
	public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

	// aapt resource value: 0x7f070022
	public final static int abc_ic_menu_overflow_material = 0x7f070022;

	// aapt resource value: 0x7f070023
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

	// aapt resource value: 0x7f070024
	public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

	// aapt resource value: 0x7f070025
	public final static int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

	// aapt resource value: 0x7f070026
	public final static int abc_ic_search_api_material = 0x7f070026;

	// aapt resource value: 0x7f070027
	public final static int abc_ic_voice_search_api_material = 0x7f070027;

	// aapt resource value: 0x7f070028
	public final static int abc_item_background_holo_dark = 0x7f070028;

	// aapt resource value: 0x7f070029
	public final static int abc_item_background_holo_light = 0x7f070029;

	// aapt resource value: 0x7f07002a
	public final static int abc_list_divider_material = 0x7f07002a;

	// aapt resource value: 0x7f07002b
	public final static int abc_list_divider_mtrl_alpha = 0x7f07002b;

	// aapt resource value: 0x7f07002c
	public final static int abc_list_focused_holo = 0x7f07002c;

	// aapt resource value: 0x7f07002d
	public final static int abc_list_longpressed_holo = 0x7f07002d;

	// aapt resource value: 0x7f07002e
	public final static int abc_list_pressed_holo_dark = 0x7f07002e;

	// aapt resource value: 0x7f07002f
	public final static int abc_list_pressed_holo_light = 0x7f07002f;

	// aapt resource value: 0x7f070030
	public final static int abc_list_selector_background_transition_holo_dark = 0x7f070030;

	// aapt resource value: 0x7f070031
	public final static int abc_list_selector_background_transition_holo_light = 0x7f070031;

	// aapt resource value: 0x7f070032
	public final static int abc_list_selector_disabled_holo_dark = 0x7f070032;

	// aapt resource value: 0x7f070033
	public final static int abc_list_selector_disabled_holo_light = 0x7f070033;

	// aapt resource value: 0x7f070034
	public final static int abc_list_selector_holo_dark = 0x7f070034;

	// aapt resource value: 0x7f070035
	public final static int abc_list_selector_holo_light = 0x7f070035;

	// aapt resource value: 0x7f070036
	public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

	// aapt resource value: 0x7f070037
	public final static int abc_popup_background_mtrl_mult = 0x7f070037;

	// aapt resource value: 0x7f070038
	public final static int abc_ratingbar_indicator_material = 0x7f070038;

	// aapt resource value: 0x7f070039
	public final static int abc_ratingbar_material = 0x7f070039;

	// aapt resource value: 0x7f07003a
	public final static int abc_ratingbar_small_material = 0x7f07003a;

	// aapt resource value: 0x7f07003b
	public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

	// aapt resource value: 0x7f07003c
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

	// aapt resource value: 0x7f07003d
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

	// aapt resource value: 0x7f07003e
	public final static int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

	// aapt resource value: 0x7f07003f
	public final static int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

	// aapt resource value: 0x7f070040
	public final static int abc_seekbar_thumb_material = 0x7f070040;

	// aapt resource value: 0x7f070041
	public final static int abc_seekbar_tick_mark_material = 0x7f070041;

	// aapt resource value: 0x7f070042
	public final static int abc_seekbar_track_material = 0x7f070042;

	// aapt resource value: 0x7f070043
	public final static int abc_spinner_mtrl_am_alpha = 0x7f070043;

	// aapt resource value: 0x7f070044
	public final static int abc_spinner_textfield_background_material = 0x7f070044;

	// aapt resource value: 0x7f070047
	public final static int abc_switch_thumb_material = 0x7f070047;

	// aapt resource value: 0x7f070048
	public final static int abc_switch_track_mtrl_alpha = 0x7f070048;

	// aapt resource value: 0x7f070049
	public final static int abc_tab_indicator_material = 0x7f070049;

	// aapt resource value: 0x7f07004a
	public final static int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

	// aapt resource value: 0x7f07004b
	public final static int abc_text_cursor_material = 0x7f07004b;

	// aapt resource value: 0x7f07004f
	public final static int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

	// aapt resource value: 0x7f070050
	public final static int abc_textfield_default_mtrl_alpha = 0x7f070050;

	// aapt resource value: 0x7f070051
	public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

	// aapt resource value: 0x7f070052
	public final static int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

	// aapt resource value: 0x7f070053
	public final static int abc_textfield_search_material = 0x7f070053;

	// aapt resource value: 0x7f070054
	public final static int abc_vector_test = 0x7f070054;

	// aapt resource value: 0x7f07005a
	public final static int avd_hide_password = 0x7f07005a;

	// aapt resource value: 0x7f07005b
	public final static int avd_show_password = 0x7f07005b;

	// aapt resource value: 0x7f07006a
	public final static int btn_checkbox_checked_mtrl = 0x7f07006a;

	// aapt resource value: 0x7f07006b
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006b;

	// aapt resource value: 0x7f07006e
	public final static int btn_checkbox_unchecked_mtrl = 0x7f07006e;

	// aapt resource value: 0x7f07006f
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006f;

	// aapt resource value: 0x7f070073
	public final static int btn_radio_off_mtrl = 0x7f070073;

	// aapt resource value: 0x7f070074
	public final static int btn_radio_off_to_on_mtrl_animation = 0x7f070074;

	// aapt resource value: 0x7f070076
	public final static int btn_radio_on_mtrl = 0x7f070076;

	// aapt resource value: 0x7f070077
	public final static int btn_radio_on_to_off_mtrl_animation = 0x7f070077;

	// aapt resource value: 0x7f07007f
	public final static int design_fab_background = 0x7f07007f;

	// aapt resource value: 0x7f070080
	public final static int design_ic_visibility = 0x7f070080;

	/**
	 * This field is a blank final set in the static block, so code that reads it gets the value
	 * when this class loads rather than copying it in at compile time. As a result it cannot be
	 * used as a switch case label or annotation value. Its value, 0x7f070082, falls in the gap
	 * between design_ic_visibility_off (0x7f070081) and design_snackbar_background (0x7f070083).
	 */
	public final static int design_password_eye;

	// aapt resource value: 0x7f070081
	public final static int design_ic_visibility_off = 0x7f070081;

	// aapt resource value: 0x7f070083
	public final static int design_snackbar_background = 0x7f070083;

	// aapt resource value: 0x7f0700b4
	public final static int ic_clock_black_24dp = 0x7f0700b4;

	// aapt resource value: 0x7f0700b8
	public final static int ic_keyboard_black_24dp = 0x7f0700b8;

	// aapt resource value: 0x7f0700ba
	public final static int ic_mtrl_checked_circle = 0x7f0700ba;

	// aapt resource value: 0x7f0700bb
	public final static int ic_mtrl_chip_checked_black = 0x7f0700bb;

	// aapt resource value: 0x7f0700bc
	public final static int ic_mtrl_chip_checked_circle = 0x7f0700bc;

	// aapt resource value: 0x7f0700bd
	public final static int ic_mtrl_chip_close_circle = 0x7f0700bd;

	// aapt resource value: 0x7f0700d4
	public final static int material_cursor_drawable = 0x7f0700d4;

	/**
	 * This is a blank final assigned in the static block (0x7f0700d5), placed between
	 * material_cursor_drawable (0x7f0700d4) and material_ic_clear_black_24dp (0x7f0700d6).
	 */
	public final static int material_ic_calendar_black_24dp;

	// aapt resource value: 0x7f0700d6
	public final static int material_ic_clear_black_24dp = 0x7f0700d6;

	/**
	 * This is a blank final assigned in the static block (0x7f0700d7), placed between
	 * material_ic_clear_black_24dp (0x7f0700d6) and the keyboard-arrow ids that start at
	 * 0x7f0700d8.
	 */
	public final static int material_ic_edit_black_24dp;

	// aapt resource value: 0x7f0700d8
	public final static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700d8;

	// aapt resource value: 0x7f0700d9
	public final static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700d9;

	// aapt resource value: 0x7f0700da
	public final static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700da;

	// aapt resource value: 0x7f0700db
	public final static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700db;

	// aapt resource value: 0x7f0700dc
	public final static int material_ic_menu_arrow_down_black_24dp = 0x7f0700dc;

	// aapt resource value: 0x7f0700dd
	public final static int material_ic_menu_arrow_up_black_24dp = 0x7f0700dd;

	// aapt resource value: 0x7f0700e0
	public final static int mtrl_dialog_background = 0x7f0700e0;

	/**
	 * This is a blank final assigned in the static block (0x7f0700e1), placed between
	 * mtrl_dialog_background (0x7f0700e0) and mtrl_ic_arrow_drop_down. Because it is not constant,
	 * a switch over drawable ids cannot list it as a case.
	 */
	public final static int mtrl_dropdown_arrow;

	/**
	 * This is a blank final assigned in the static block (0x7f0700e2), one below
	 * mtrl_ic_arrow_drop_up at 0x7f0700e3. Reading it triggers this class's initialization.
	 */
	public final static int mtrl_ic_arrow_drop_down;

	// aapt resource value: 0x7f0700e3
	public final static int mtrl_ic_arrow_drop_up = 0x7f0700e3;

	/**
	 * This is a blank final assigned in the static block (0x7f0700e4), placed between
	 * mtrl_ic_arrow_drop_up (0x7f0700e3) and mtrl_ic_error (0x7f0700e5).
	 */
	public final static int mtrl_ic_cancel;

	// aapt resource value: 0x7f0700e5
	public final static int mtrl_ic_error = 0x7f0700e5;

	/**
	 * This is a blank final assigned in the static block (0x7f0700e6). It is read at run time, not
	 * inlined into callers.
	 */
	public final static int mtrl_navigation_bar_item_background;

	// aapt resource value: 0x7f0700e7
	public final static int mtrl_popupmenu_background = 0x7f0700e7;

	// aapt resource value: 0x7f0700e8
	public final static int mtrl_popupmenu_background_dark = 0x7f0700e8;

	// aapt resource value: 0x7f0700e9
	public final static int mtrl_tabs_default_indicator = 0x7f0700e9;

	/**
	 * This is a blank final assigned in the static block (0x7f0700ea), just below
	 * notification_action_background at 0x7f0700eb.
	 */
	public final static int navigation_empty_icon;

	// aapt resource value: 0x7f0700eb
	public final static int notification_action_background = 0x7f0700eb;

	// aapt resource value: 0x7f0700ec
	public final static int notification_bg = 0x7f0700ec;

	// aapt resource value: 0x7f0700ed
	public final static int notification_bg_low = 0x7f0700ed;

	// aapt resource value: 0x7f0700ee
	public final static int notification_bg_low_normal = 0x7f0700ee;

	// aapt resource value: 0x7f0700ef
	public final static int notification_bg_low_pressed = 0x7f0700ef;

	// aapt resource value: 0x7f0700f0
	public final static int notification_bg_normal = 0x7f0700f0;

	// aapt resource value: 0x7f0700f1
	public final static int notification_bg_normal_pressed = 0x7f0700f1;

	// aapt resource value: 0x7f0700f2
	public final static int notification_icon_background = 0x7f0700f2;

	// aapt resource value: 0x7f0700f3
	public final static int notification_template_icon_bg = 0x7f0700f3;

	// aapt resource value: 0x7f0700f4
	public final static int notification_template_icon_low_bg = 0x7f0700f4;

	// aapt resource value: 0x7f0700f5
	public final static int notification_tile_bg = 0x7f0700f5;

	// aapt resource value: 0x7f0700f6
	public final static int notify_panel_notification_icon_bg = 0x7f0700f6;

	// aapt resource value: 0x7f07013b
	public final static int test_custom_background = 0x7f07013b;

	// aapt resource value: 0x7f070141
	public final static int tooltip_frame_dark = 0x7f070141;

	// aapt resource value: 0x7f070142
	public final static int tooltip_frame_light = 0x7f070142;

	// Assigned at class initialization, so these ids are not compile-time constants
	static {
		// Each blank final here must be assigned exactly once before the static block ends, or the
		// class will not compile. Moving one of these into a field initializer makes it a
		// compile-time constant again. Callers compiled after that would then inline the number
		// instead of reading this field.
		design_password_eye = 0x7f070082;
		material_ic_calendar_black_24dp = 0x7f0700d5;
		material_ic_edit_black_24dp = 0x7f0700d7;
		mtrl_dropdown_arrow = 0x7f0700e1;
		mtrl_ic_arrow_drop_down = 0x7f0700e2;
		mtrl_ic_cancel = 0x7f0700e4;
		mtrl_navigation_bar_item_background = 0x7f0700e6;
		navigation_empty_icon = 0x7f0700ea;
	}
}
