/*
 * Holds integer resource IDs for a keyboard screen as named constants, split into a Color group
 * and a Drawable group so that each caller takes the constant from the group matching the lookup
 * it performs. No code runs here: callers read the fields directly. Each field is a static final
 * int set from a literal, so the Java compiler copies its value into every class that uses it, and
 * a changed ID only reaches those classes once they are recompiled. Within each group the IDs rise
 * in the same order as the names sort, with gaps between them.
 */
package com.prisator.keyboard;

/**
 * Declares no fields or methods of its own, only the two nested holders, so nothing needs to be
 * created or set up before a constant is read.
 */
public final class KeyboardRes {

    /**
     * Every ID in this group starts with 0x7f06 and only the low 16 bits vary, from 0x0000 up to
     * 0x0098, so that upper half is a quick way to tell a value from this group apart from one in
     * Drawable.
     */
    public static final class Color {
        /**
         * Pass these IDs to a color lookup, not to a drawable lookup; the type byte differs from
         * the one in Drawable, and mixing the two resolves to the wrong resource kind.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
        /**
         * The jump from 0x7f060001 to 0x7f060007 shows the sequence has holes; an ID worked out as
         * a neighbour's value plus an offset can land on a number no field here names, so take the
         * field itself.
         */
        public static final int abc_input_method_navigation_guard = 0x7f060007;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
        public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
        public static final int abc_primary_text_material_dark = 0x7f06000a;
        public static final int abc_primary_text_material_light = 0x7f06000b;
        public static final int abc_search_url_text = 0x7f06000c;
        public static final int abc_search_url_text_normal = 0x7f06000d;
        public static final int abc_search_url_text_pressed = 0x7f06000e;
        public static final int abc_search_url_text_selected = 0x7f06000f;
        public static final int abc_secondary_text_material_dark = 0x7f060010;
        public static final int abc_secondary_text_material_light = 0x7f060011;
        /**
         * Names ending in _dark and _light sit on adjacent IDs, here 0x7f060018 and 0x7f060019,
         * but they stay two separate constants, and code choosing by theme should name both
         * fields.
         */
        public static final int accent_material_dark = 0x7f060018;
        public static final int accent_material_light = 0x7f060019;
        public static final int app_style = 0x7f06001a;
        public static final int background_floating_material_dark = 0x7f06001d;
        public static final int background_floating_material_light = 0x7f06001e;
        public static final int background_material_dark = 0x7f06001f;
        public static final int background_material_light = 0x7f060020;
        /**
         * Because these are constant expressions, a switch over a resource ID can use them
         * directly as case labels, such as KeyboardRes.Color.black; duplicate labels would not
         * compile, and no two values in this group are equal.
         */
        public static final int black = 0x7f060022;
        public static final int bright_foreground_disabled_material_dark = 0x7f060024;
        public static final int bright_foreground_disabled_material_light = 0x7f060025;
        public static final int bright_foreground_inverse_material_dark = 0x7f060026;
        public static final int bright_foreground_inverse_material_light = 0x7f060027;
        public static final int bright_foreground_material_dark = 0x7f060028;
        public static final int bright_foreground_material_light = 0x7f060029;
        public static final int button_material_dark = 0x7f06002a;
        public static final int button_material_light = 0x7f06002b;
        /**
         * colorAccent sorts ahead of color_1a98ff because 'A' comes before '_' in character order,
         * which is why the three camel-case names take 0x7f060030 to 0x7f060032 ahead of the
         * color_ entries.
         */
        public static final int colorAccent = 0x7f060030;
        public static final int colorPrimary = 0x7f060031;
        public static final int colorPrimaryDark = 0x7f060032;
        /**
         * The text after color_ is only part of the name; the field holds the ID 0x7f060033, not a
         * color value, and a color lookup is still needed to get the color it refers to.
         */
        public static final int color_1a98ff = 0x7f060033;
        public static final int color_3c3c3c = 0x7f060034;
        public static final int color_999999 = 0x7f060035;
        public static final int color_d8dbdf = 0x7f060037;
        public static final int dim_foreground_disabled_material_dark = 0x7f060055;
        public static final int dim_foreground_disabled_material_light = 0x7f060056;
        public static final int dim_foreground_material_dark = 0x7f060057;
        public static final int dim_foreground_material_light = 0x7f060058;
        public static final int highlighted_text_material_dark = 0x7f060061;
        public static final int highlighted_text_material_light = 0x7f060062;
        /**
         * Callers refer to this field by its exact spelling, keyboard_blackground, so renaming it
         * means changing every reference in the same build.
         */
        public static final int keyboard_blackground = 0x7f060063;
        public static final int material_blue_grey_800 = 0x7f060065;
        public static final int material_blue_grey_900 = 0x7f060066;
        public static final int material_blue_grey_950 = 0x7f060067;
        public static final int material_deep_teal_200 = 0x7f060068;
        public static final int material_deep_teal_500 = 0x7f060069;
        public static final int primary_dark_material_dark = 0x7f06007e;
        public static final int primary_dark_material_light = 0x7f06007f;
        public static final int primary_material_dark = 0x7f060080;
        public static final int primary_material_light = 0x7f060081;
        public static final int primary_text_default_material_dark = 0x7f060082;
        public static final int primary_text_default_material_light = 0x7f060083;
        public static final int primary_text_disabled_material_dark = 0x7f060084;
        public static final int primary_text_disabled_material_light = 0x7f060085;
        public static final int product_list_bac = 0x7f060086;
        public static final int ripple_material_dark = 0x7f060088;
        public static final int ripple_material_light = 0x7f060089;
        public static final int secondary_text_default_material_dark = 0x7f06008a;
        public static final int secondary_text_default_material_light = 0x7f06008b;
        public static final int secondary_text_disabled_material_dark = 0x7f06008c;
        public static final int secondary_text_disabled_material_light = 0x7f06008d;
        public static final int switch_thumb_normal_material_dark = 0x7f060092;
        public static final int switch_thumb_normal_material_light = 0x7f060093;
        /**
         * txt_orange sorts last, so its ID, 0x7f060098, is the largest in the group.
         */
        public static final int txt_orange = 0x7f060098;
    }

    /**
     * All IDs here start with 0x7f08 and run from 0x7f080007 to 0x7f0800e7; they suit drawable
     * lookups only, matching the warning given in Color.
     */
    public static final class Drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        public static final int abc_btn_check_material = 0x7f08000a;
        /**
         * The 000 and 015 in these names are name text only and say nothing about the IDs, which
         * are simply the next two values, 0x7f08000b and 0x7f08000c.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
        public static final int abc_btn_radio_material = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
        public static final int abc_cab_background_internal_bg = 0x7f080014;
        public static final int abc_cab_background_top_material = 0x7f080015;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
        public static final int abc_edit_text_material = 0x7f080019;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
        public static final int abc_item_background_holo_dark = 0x7f08002d;
        public static final int abc_item_background_holo_light = 0x7f08002e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
        public static final int abc_list_focused_holo = 0x7f080030;
        public static final int abc_list_longpressed_holo = 0x7f080031;
        public static final int abc_list_pressed_holo_dark = 0x7f080032;
        public static final int abc_list_pressed_holo_light = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
        public static final int abc_list_selector_holo_dark = 0x7f080038;
        public static final int abc_list_selector_holo_light = 0x7f080039;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
        public static final int abc_spinner_textfield_background_material = 0x7f080048;
        public static final int abc_switch_thumb_material = 0x7f080049;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
        public static final int abc_tab_indicator_material = 0x7f08004b;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
        public static final int abc_textfield_search_material = 0x7f080058;
        public static final int arrows_down = 0x7f08005a;
        /**
         * The eleven btn_keyboard_key names fill the unbroken block 0x7f080066 to 0x7f080070, one
         * value each, while s_btn_keyboard_key further down has its own, separate ID.
         */
        public static final int btn_keyboard_abc_key = 0x7f080066;
        public static final int btn_keyboard_key = 0x7f080067;
        public static final int btn_keyboard_key2 = 0x7f080068;
        public static final int btn_keyboard_key3 = 0x7f080069;
        public static final int btn_keyboard_key_123 = 0x7f08006a;
        public static final int btn_keyboard_key_change = 0x7f08006b;
        public static final int btn_keyboard_key_delete = 0x7f08006c;
        public static final int btn_keyboard_key_num_delete = 0x7f08006d;
        public static final int btn_keyboard_key_pull = 0x7f08006e;
        public static final int btn_keyboard_key_shift = 0x7f08006f;
        public static final int btn_keyboard_key_space = 0x7f080070;
        public static final int ic_mine_sure = 0x7f080098;
        /**
         * The keyboard_ drawables mostly come in _nom and _press pairs on adjacent IDs, for
         * example 0x7f0800ad and 0x7f0800ae here; keyboard_special_nom at 0x7f0800bb has no _press
         * partner, so code that builds a pair by suffix finds none for it.
         */
        public static final int keyboard_abc_general_nom = 0x7f0800ad;
        public static final int keyboard_abc_general_press = 0x7f0800ae;
        public static final int keyboard_abc_special_delete_nom = 0x7f0800af;
        public static final int keyboard_abc_special_delete_press = 0x7f0800b0;
        public static final int keyboard_abc_special_nom = 0x7f0800b1;
        public static final int keyboard_abc_special_press = 0x7f0800b2;
        public static final int keyboard_abc_special_shift_nom = 0x7f0800b3;
        public static final int keyboard_abc_special_shift_press = 0x7f0800b4;
        public static final int keyboard_abc_special_space_nom = 0x7f0800b5;
        public static final int keyboard_abc_special_space_press = 0x7f0800b6;
        public static final int keyboard_num_special_delete_nom = 0x7f0800b7;
        public static final int keyboard_num_special_delete_press = 0x7f0800b8;
        public static final int keyboard_pull_nom = 0x7f0800b9;
        public static final int keyboard_pull_press = 0x7f0800ba;
        public static final int keyboard_special_nom = 0x7f0800bb;
        /**
         * The s_ names sort after keyboard_, so they take the last three IDs in the group,
         * 0x7f0800e5 to 0x7f0800e7.
         */
        public static final int s_btn_keyboard_key = 0x7f0800e5;
        public static final int s_keyboard_general_nom = 0x7f0800e6;
        public static final int s_keyboard_general_press = 0x7f0800e7;
    }
}
