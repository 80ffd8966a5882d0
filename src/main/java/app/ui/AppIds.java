package app.ui;

import android.util.SparseArray;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Holds an optional MeasurementContext. The nested MonthRange and InstanceIdHolder classes are
 * static, so they keep no reference to an AppIds instance.
 */
public final class AppIds {
    /**
     * Stays null after the no-argument constructor; only the one-argument constructor guarantees a
     * non-null value.
     */
    private MeasurementContext value;

    public AppIds() {
    }

    public AppIds(MeasurementContext value) {
        // A null argument throws NullPointerException before the assignment, so this constructor
        // never leaves value null.
        if (value == null) {
            throw new NullPointerException("null reference");
        }

        this.value = value;
    }

    /**
     * Maps a zero-based index to a CalendarDay counted from start. monthCount covers min through
     * max inclusive, and each computed result is kept in cache by index.
     */
    public static final class MonthRange {
        /**
         * These are compile-time constants, so the Java compiler copies their values into any code
         * that reads them. Editing a value here does not change callers that are already compiled.
         * Values run consecutively from 2131230720 to 2131230770 in the listed order.
         */
        public static final int abc_action_bar_home_description = 2131230720;
        public static final int abc_action_bar_home_description_format = 2131230721;
        public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
        public static final int abc_action_bar_up_description = 2131230723;
        public static final int abc_action_menu_overflow_description = 2131230724;
        public static final int abc_action_mode_done = 2131230725;
        public static final int abc_activity_chooser_view_see_all = 2131230726;
        public static final int abc_activitychooserview_choose_application = 2131230727;
        public static final int abc_capital_off = 2131230728;
        public static final int abc_capital_on = 2131230729;
        public static final int abc_search_hint = 2131230730;
        public static final int abc_searchview_description_clear = 2131230731;
        public static final int abc_searchview_description_query = 2131230732;
        public static final int abc_searchview_description_search = 2131230733;
        public static final int abc_searchview_description_submit = 2131230734;
        public static final int abc_searchview_description_voice = 2131230735;
        public static final int abc_shareactionprovider_share_with = 2131230736;
        public static final int abc_shareactionprovider_share_with_application = 2131230737;
        public static final int abc_toolbar_collapse_description = 2131230738;
        public static final int common_google_play_services_api_unavailable_text = 2131230739;
        public static final int common_google_play_services_enable_button = 2131230740;
        public static final int common_google_play_services_enable_text = 2131230741;
        public static final int common_google_play_services_enable_title = 2131230742;
        public static final int common_google_play_services_install_button = 2131230743;
        public static final int common_google_play_services_install_text_phone = 2131230744;
        public static final int common_google_play_services_install_text_tablet = 2131230745;
        public static final int common_google_play_services_install_title = 2131230746;
        public static final int common_google_play_services_invalid_account_text = 2131230747;
        public static final int common_google_play_services_invalid_account_title = 2131230748;
        public static final int common_google_play_services_network_error_text = 2131230749;
        public static final int common_google_play_services_network_error_title = 2131230750;
        public static final int common_google_play_services_notification_ticker = 2131230751;
        public static final int common_google_play_services_resolution_required_text = 2131230752;
        public static final int common_google_play_services_resolution_required_title = 2131230753;
        public static final int common_google_play_services_restricted_profile_text = 2131230754;
        public static final int common_google_play_services_restricted_profile_title = 2131230755;
        public static final int common_google_play_services_sign_in_failed_text = 2131230756;
        public static final int common_google_play_services_sign_in_failed_title = 2131230757;
        public static final int common_google_play_services_unknown_issue = 2131230758;
        public static final int common_google_play_services_unsupported_text = 2131230759;
        public static final int common_google_play_services_unsupported_title = 2131230760;
        public static final int common_google_play_services_update_button = 2131230761;
        public static final int common_google_play_services_update_text = 2131230762;
        public static final int common_google_play_services_update_title = 2131230763;
        public static final int common_google_play_services_updating_text = 2131230764;
        public static final int common_google_play_services_updating_title = 2131230765;
        public static final int common_google_play_services_wear_update_text = 2131230766;
        public static final int common_open_on_phone = 2131230767;
        public static final int common_signin_button_text = 2131230768;
        public static final int common_signin_button_text_long = 2131230769;
        public static final int status_bar_notification_info_overflow = 2131230770;

        /**
         * Only the two-argument constructor sets this and cache. After the no-argument constructor
         * both are null, and monthsBetween or dayAt then throw NullPointerException.
         */
        private CalendarDay start;

        /**
         * Public and writable. dayAt never reads it, so an index at or past monthCount still
         * yields a computed day rather than an error.
         */
        public int monthCount;

        private SparseArray<CalendarDay> cache;

        public MonthRange() {
        }

        /**
         * min and max must be non-null. Only their year and month fields are read, so nothing else they
         * carry affects the range.
         */
        public MonthRange(CalendarDay min, CalendarDay max) {
            this.cache = new SparseArray<>();
            // start must be assigned before the next line, because monthsBetween reads this.start.
            this.start = CalendarDay.from(min.year, min.month);
            // The +1 makes the count inclusive. Equal year and month on min and max give 1, and a max one
            // year later with the same month gives 13. If max comes before min, the result is zero or
            // negative.
            this.monthCount = monthsBetween(CalendarDay.from(max.year, max.month)) + 1;
        }

        /**
         * Returns the difference in steps of month, with each step of year worth 12. For example, start
         * (year=5, month=3) and other (year=6, month=1) give 12 + (1 − 3) = 10. The result is negative when
         * other precedes start.
         */
        public final int monthsBetween(CalendarDay other) {
            return ((other.year - this.start.year) * 12) + (other.month - this.start.month);
        }

        /**
         * Returns the CalendarDay that lies index steps after start, computing it on the first
         * request only. index is not checked against monthCount.
         */
        public final CalendarDay dayAt(int index) {
            CalendarDay res = this.cache.get(index);

            // A null from the cache is treated as a miss.
            if (res == null) {
                int yearOffset = index / 12;

                // For an index of 0 or more, monthOffset stays in 0..11. If start.month is at most 11,
                // the sum below stays under 23, so a single subtraction of 12 is enough.
                int monthOffset = index % 12;

                int year = this.start.year + yearOffset;
                int month = this.start.month + monthOffset;

                // Correcting month overflow into year
                if (month >= 12) {
                    // For example, start.month = 10 and index 15 give yearOffset 1 and monthOffset 3.
                    // The sum 13 becomes month 1 and adds one more to year, so year rises by 2 in total.
                    // monthsBetween maps this back to 2·12 + (1 − 10) = 15.
                    year = year + 1;
                    month = month - 12;
                }

                res = CalendarDay.from(year, month);
                // Stored under the same index so the lookup above can return it next time.
                this.cache.put(index, res);
            }
            
            return res;
        }
    }

    /**
     * Holds a set of int constants and one FirebaseInstanceId reference. instanceId is public, so
     * callers can replace it or leave it null.
     */
    public static final class InstanceIdHolder {
        /**
         * These are compile-time constants copied into callers, as in MonthRange. Unlike those,
         * the values are not contiguous. The sequence jumps after 2130837538, 2130837559,
         * 2130837580 and 2130837670, so no value can be derived from its neighbour by adding one.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
        public static final int abc_action_bar_item_background_material = 2130837507;
        public static final int abc_btn_borderless_material = 2130837508;
        public static final int abc_btn_check_material = 2130837509;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837510;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837511;
        public static final int abc_btn_colored_material = 2130837512;
        public static final int abc_btn_default_mtrl_shape = 2130837513;
        public static final int abc_btn_radio_material = 2130837514;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
        public static final int abc_cab_background_internal_bg = 2130837521;
        public static final int abc_cab_background_top_material = 2130837522;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
        public static final int abc_control_background_material = 2130837524;
        public static final int abc_dialog_material_background_dark = 2130837525;
        public static final int abc_dialog_material_background_light = 2130837526;
        public static final int abc_edit_text_material = 2130837527;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837528;
        public static final int abc_ic_clear_mtrl_alpha = 2130837529;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837534;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837538;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837543;
        public static final int abc_item_background_holo_dark = 2130837544;
        public static final int abc_item_background_holo_light = 2130837545;
        public static final int abc_list_divider_mtrl_alpha = 2130837546;
        public static final int abc_list_focused_holo = 2130837547;
        public static final int abc_list_longpressed_holo = 2130837548;
        public static final int abc_list_pressed_holo_dark = 2130837549;
        public static final int abc_list_pressed_holo_light = 2130837550;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837551;
        public static final int abc_list_selector_background_transition_holo_light = 2130837552;
        public static final int abc_list_selector_disabled_holo_dark = 2130837553;
        public static final int abc_list_selector_disabled_holo_light = 2130837554;
        public static final int abc_list_selector_holo_dark = 2130837555;
        public static final int abc_list_selector_holo_light = 2130837556;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837557;
        public static final int abc_popup_background_mtrl_mult = 2130837558;
        public static final int abc_ratingbar_full_material = 2130837559;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837562;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837563;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837564;
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837565;
        public static final int abc_scrubber_track_mtrl_alpha = 2130837566;
        public static final int abc_seekbar_thumb_material = 2130837567;
        public static final int abc_seekbar_track_material = 2130837568;
        public static final int abc_spinner_mtrl_am_alpha = 2130837569;
        public static final int abc_spinner_textfield_background_material = 2130837570;
        public static final int abc_switch_thumb_material = 2130837571;
        public static final int abc_switch_track_mtrl_alpha = 2130837572;
        public static final int abc_tab_indicator_material = 2130837573;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837574;
        public static final int abc_text_cursor_material = 2130837575;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837576;
        public static final int abc_textfield_default_mtrl_alpha = 2130837577;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837578;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837579;
        public static final int abc_textfield_search_material = 2130837580;
        public static final int common_full_open_on_phone = 2130837629;
        public static final int common_google_signin_btn_icon_dark = 2130837630;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837631;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837632;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837633;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837634;
        public static final int common_google_signin_btn_icon_light = 2130837635;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837636;
        public static final int common_google_signin_btn_icon_light_focused = 2130837637;
        public static final int common_google_signin_btn_icon_light_normal = 2130837638;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837639;
        public static final int common_google_signin_btn_text_dark = 2130837640;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837641;
        public static final int common_google_signin_btn_text_dark_focused = 2130837642;
        public static final int common_google_signin_btn_text_dark_normal = 2130837643;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837644;
        public static final int common_google_signin_btn_text_light = 2130837645;
        public static final int common_google_signin_btn_text_light_disabled = 2130837646;
        public static final int common_google_signin_btn_text_light_focused = 2130837647;
        public static final int common_google_signin_btn_text_light_normal = 2130837648;
        public static final int common_google_signin_btn_text_light_pressed = 2130837649;
        public static final int common_ic_googleplayservices = 2130837650;
        public static final int common_plus_signin_btn_icon_dark = 2130837651;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837652;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837653;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837654;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837655;
        public static final int common_plus_signin_btn_icon_light = 2130837656;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837657;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837658;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837659;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837660;
        public static final int common_plus_signin_btn_text_dark = 2130837661;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837662;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837663;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837664;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837665;
        public static final int common_plus_signin_btn_text_light = 2130837666;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837667;
        public static final int common_plus_signin_btn_text_light_focused = 2130837668;
        public static final int common_plus_signin_btn_text_light_normal = 2130837669;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837670;
        public static final int notification_template_icon_bg = 2130838095;

        public FirebaseInstanceId instanceId;

        public InstanceIdHolder() {
        }

        /**
         * There is no null check here, unlike the AppIds constructor, so a null instanceId is
         * stored as given.
         */
        public InstanceIdHolder(FirebaseInstanceId instanceId) {
            this.instanceId = instanceId;
        }
    }
}
