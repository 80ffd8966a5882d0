/*
 * Groups three holders: AppIds keeps one MeasurementContext, MonthRange maps zero-based month
 * indexes onto CalendarDay values counted from a starting month, and InstanceIdHolder keeps a
 * FirebaseInstanceId. MonthRange is the only part with logic. Its two-argument constructor fixes
 * the first month and an inclusive month count. monthsBetween turns a month into an index, and
 * dayAt turns an index back into a month, caching each result. Both nested classes also carry
 * public int constants, some copied from the app's R.string and R.drawable fields and the rest
 * written as literals.
 */
package app.ui;

import android.util.SparseArray;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.talvarel.bima.tablet.R;

/**
 * Instances made with the no-argument constructor hold a null value; the other constructor refuses
 * null, so only that path guarantees a set value.
 */
public final class AppIds {
    /**
     * Never read or written outside the constructors, so it keeps whatever the chosen constructor
     * gave it.
     */
    private MeasurementContext value;

    /**
     * Leaves value null; nothing in this class fills it later, since the field has no setter.
     */
    public AppIds() {
    }

    /**
     * Throws NullPointerException for a null argument before the field is assigned, so no instance
     * built here holds null.
     */
    public AppIds(MeasurementContext value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }

        this.value = value;
    }

    /**
     * Describes a run of months that begins at start and spans monthCount entries. Index 0 is the
     * first month, index 1 the next, and so on across year boundaries. monthsBetween and dayAt map
     * an index and its month onto each other in both directions, as long as the index is zero or
     * more and start.month is at most 11.
     */
    public static final class MonthRange {
        /**
         * Each constant in this first group takes its value from the R.string field named on the
         * right, so it follows that field when R is regenerated. The left and right names differ,
         * so find a value by the R field, not by the constant's own name.
         */
        public static final int abc_action_bar_home_description = R.string.app_name;
        public static final int abc_action_bar_home_description_format = R.string.login;
        public static final int abc_action_bar_home_subtitle_description_format = R.string.permission_dialog_title;
        public static final int abc_action_bar_up_description = R.string.permission_phone_rationale;
        public static final int abc_action_menu_overflow_description = R.string.permission_dialog_okbutton;
        public static final int abc_action_mode_done = R.string.ssl_alert_message;
        public static final int abc_activity_chooser_view_see_all = R.string.ui_close;
        public static final int abc_activitychooserview_choose_application = R.string.bill_row_arrow;
        public static final int abc_capital_off = R.string.notification_delete;
        public static final int abc_capital_on = R.string.chat_send;
        public static final int abc_search_hint = R.string.chat_end;
        public static final int abc_searchview_description_clear = R.string.chat_refresh;
        public static final int abc_searchview_description_query = R.string.permission_write_rationale;
        public static final int abc_searchview_description_search = R.string.default_app_title;
        public static final int abc_searchview_description_submit = R.string.default_content_title;
        public static final int abc_searchview_description_voice = R.string.default_app_description;
        public static final int abc_shareactionprovider_share_with = R.string.default_content_description;
        public static final int abc_shareactionprovider_share_with_application = R.string.default_reset_button;
        public static final int abc_toolbar_collapse_description = R.string.default_reset_button_content;
        public static final int common_google_play_services_api_unavailable_text = R.string.default_preceed_button;
        public static final int common_google_play_services_enable_button = R.string.default_preceed_button_content;
        public static final int common_google_play_services_enable_text = R.string.abc_action_bar_up_description;
        /**
         * From here on the constants are int literals rather than R references, so a regenerated R
         * leaves them unchanged.
         */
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
         * First month of the range, built from min's year and month only. Every index is measured
         * from it, so dayAt and monthsBetween need it set by the two-argument constructor.
         */
        private CalendarDay start;

        /**
         * Inclusive number of months from start to max, as computed in the two-argument
         * constructor. It is public and not final, and nothing in this class reads it back; dayAt
         * does not limit its index by it.
         */
        public int monthCount;

        /**
         * Lazily filled map from index to CalendarDay, written only by dayAt. A SparseArray keys
         * on int directly, so lookups avoid boxing the index. It is created only in the
         * two-argument constructor.
         */
        private SparseArray<CalendarDay> cache;

        /**
         * Leaves start and cache null and monthCount 0; only the two-argument constructor prepares
         * the instance for monthsBetween and dayAt.
         */
        public MonthRange() {
        }

        /**
         * min and max must be non-null. Only their year and month fields are read, so nothing else they
         * carry affects the range.
         */
        public MonthRange(CalendarDay min, CalendarDay max) {
            // Each range gets its own cache, so months computed for one start never leak into
            // another range.
            this.cache = new SparseArray<>();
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
            // Only year and month of other are read, and start must already be set. Passing a
            // non-negative result to dayAt gives back other's year and month.
            return ((other.year - this.start.year) * 12) + (other.month - this.start.month);
        }

        /**
         * Returns the month that lies index steps after start. It computes the month on the first
         * request and serves the cached object afterwards, so repeated calls for one index return
         * the same CalendarDay instance. The index is not checked against monthCount: any
         * non-negative index yields a month, even one past the range end. For example, start
         * (year=5, month=3) and index 0 give (5, 3), and index 9 gives (5, 12), wrapped to (6, 0).
         */
        public final CalendarDay dayAt(int index) {
            // SparseArray.get returns null for an index never stored, which is what sends the
            // first call for each index into the computation below.
            CalendarDay res = this.cache.get(index);

            if (res == null) {
                // Whole years contained in the index; with index 27 this is 2, and the remaining 3
                // months become monthOffset.
                int yearOffset = index / 12;

                // For an index of 0 or more, monthOffset stays in 0..11. If start.month is at most 11,
                // the sum below stays under 23, so a single subtraction of 12 is enough.
                int monthOffset = index % 12;

                // Year may rise once more below if the month sum passes 11.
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

                // Built through CalendarDay.from with the corrected year and month, the same
                // factory the constructor uses for start and max.
                res = CalendarDay.from(year, month);
                // Stored before returning so the next call for this index skips the arithmetic and
                // gets this same object.
                this.cache.put(index, res);
            }
            
            return res;
        }
    }

    /**
     * Pairs drawable constants with one FirebaseInstanceId reference. It does nothing with that
     * reference itself; callers read and write the public field directly.
     */
    public static final class InstanceIdHolder {
        /**
         * Same scheme as in MonthRange: each constant in this group copies the R.drawable field
         * named on the right, whose name differs from the constant's own.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.action_bar_small_out;
        public static final int abc_action_bar_item_background_material = R.drawable.action_contact;
        public static final int abc_btn_borderless_material = R.drawable.action_logout;
        public static final int abc_btn_check_material = R.drawable.action_setting;
        public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.anim_frame_1;
        public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.anim_frame_2;
        public static final int abc_btn_colored_material = R.drawable.anim_frame_3;
        public static final int abc_btn_default_mtrl_shape = R.drawable.anim_frame_4;
        public static final int abc_btn_radio_material = R.drawable.arrow_normal_right;
        public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.arrow_right;
        public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.background__product_frame_balance_v2;
        public static final int abc_btn_rating_star_off_mtrl_alpha = R.drawable.background_product_frame;
        public static final int abc_btn_rating_star_on_mtrl_alpha = R.drawable.balance_category_banner;
        public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.banner_drop_shadow_pkg;
        public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.banner_drop_shadow_quota;
        public static final int abc_cab_background_internal_bg = R.drawable.bg;
        public static final int abc_cab_background_top_material = R.drawable.bg_balance;
        public static final int abc_cab_background_top_mtrl_alpha = R.drawable.btn_green_large3;
        public static final int abc_control_background_material = R.drawable.button_main;
        public static final int abc_dialog_material_background_dark = R.drawable.button_main_balance;
        public static final int abc_dialog_material_background_light = R.drawable.greet0000;
        public static final int abc_edit_text_material = R.drawable.header_large;
        public static final int abc_ic_ab_back_mtrl_am_alpha = R.drawable.home_bg;
        public static final int abc_ic_clear_mtrl_alpha = R.drawable.ic_arrow_forward_gray;
        public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.ic_com_arrow_balance;
        public static final int abc_ic_go_search_api_mtrl_alpha = R.drawable.ic_com_arrow_pkg;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.ic_com_arrow_quota;
        public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.ic_launcher1;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = R.drawable.normal_screen_loop;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.notif_et;
        public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.orange_green_arrow;
        public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.payment_category_banner;
        public static final int abc_ic_search_api_mtrl_alpha = R.drawable.profilewelcomefly;
        public static final int abc_ic_voice_search_api_mtrl_alpha = R.drawable.smile_branch;
        public static final int abc_item_background_holo_dark = R.drawable.status_bar_drawable;
        public static final int abc_item_background_holo_light = R.drawable.tab_bg;
        public static final int abc_list_divider_mtrl_alpha = R.drawable.tkc_shape;
        public static final int abc_list_focused_holo = R.drawable.transparent_button;
        public static final int abc_list_longpressed_holo = R.drawable.warn_screen_loop;
        public static final int abc_list_pressed_holo_dark = R.drawable.white_background_border;
        /**
         * The rest are int literals; they are fixed at compile time and do not move with R.
         */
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

        /**
         * Public and mutable. It is null after the no-argument constructor, and the other
         * constructor stores its argument without a null check, unlike AppIds.
         */
        public FirebaseInstanceId instanceId;

        /**
         * Leaves instanceId null until a caller assigns the public field.
         */
        public InstanceIdHolder() {
        }

        public InstanceIdHolder(FirebaseInstanceId instanceId) {
            this.instanceId = instanceId;
        }
    }
}
