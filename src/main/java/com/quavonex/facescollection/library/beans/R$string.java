/*
 * Integer string resource IDs, one per name, with no methods or state. Fields are sorted by name,
 * so lines that sit next to each other are not next to each other as IDs. Only the common_* run
 * and the moon_phase_* run are contiguous, so only within those two runs can one ID be reached
 * from another by adding an offset.
 */
package com.quavonex.facescollection.library.beans;

/**
 * No value in this class repeats one from j or the form library's R$string, so each ID here picks
 * out exactly one string.
 */
public final class R$string {
    /**
     * The two auth_* IDs, 2131165254 and 2131165255, come after j's last toolbar entry at
     * 2131165251. Neither j nor this class uses 2131165252 or 2131165253.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131165254;
    public static final int auth_google_play_services_client_google_display_name = 2131165255;
    /**
     * The nine weather-condition names (broken_clouds, clear_sky, few_clouds, mist, rain,
     * scattered_clouds, shower_rain, snow, thunderstorm) have scattered IDs between 2131165257 and
     * 2131165356. Code that needs one must name it directly rather than compute it from another.
     */
    public static final int broken_clouds = 2131165257;
    public static final int clear_sky = 2131165261;
    /**
     * The common_* entries up to common_open_on_phone run without gaps from 2131165197 to
     * 2131165226. That run sits between j's first abc_* block and the form library's error_* block.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165197;
    public static final int common_android_wear_update_text = 2131165198;
    public static final int common_android_wear_update_title = 2131165199;
    public static final int common_google_play_services_api_unavailable_text = 2131165200;
    public static final int common_google_play_services_enable_button = 2131165201;
    public static final int common_google_play_services_enable_text = 2131165202;
    public static final int common_google_play_services_enable_title = 2131165203;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165204;
    public static final int common_google_play_services_install_button = 2131165205;
    public static final int common_google_play_services_install_text_phone = 2131165206;
    public static final int common_google_play_services_install_text_tablet = 2131165207;
    public static final int common_google_play_services_install_title = 2131165208;
    public static final int common_google_play_services_invalid_account_text = 2131165209;
    public static final int common_google_play_services_invalid_account_title = 2131165210;
    public static final int common_google_play_services_needs_enabling_title = 2131165211;
    public static final int common_google_play_services_network_error_text = 2131165212;
    public static final int common_google_play_services_network_error_title = 2131165213;
    public static final int common_google_play_services_notification_needs_update_title = 2131165214;
    public static final int common_google_play_services_notification_ticker = 2131165215;
    public static final int common_google_play_services_sign_in_failed_text = 2131165216;
    public static final int common_google_play_services_sign_in_failed_title = 2131165217;
    public static final int common_google_play_services_unknown_issue = 2131165218;
    public static final int common_google_play_services_unsupported_text = 2131165219;
    public static final int common_google_play_services_unsupported_title = 2131165220;
    public static final int common_google_play_services_update_button = 2131165221;
    public static final int common_google_play_services_update_text = 2131165222;
    public static final int common_google_play_services_update_title = 2131165223;
    public static final int common_google_play_services_updating_text = 2131165224;
    public static final int common_google_play_services_updating_title = 2131165225;
    public static final int common_open_on_phone = 2131165226;
    /**
     * These two sign-in IDs, 2131165263 and 2131165264, lie outside the common_* run even though
     * they share its prefix.
     */
    public static final int common_signin_button_text = 2131165263;
    public static final int common_signin_button_text_long = 2131165264;
    public static final int few_clouds = 2131165294;
    /**
     * mist at 2131165325 sits directly before the moon run, so moon_phase_first_quarter - 1 is
     * still a valid ID, but it is not a moon phase.
     */
    public static final int mist = 2131165325;
    /**
     * The eight moon_phase_* IDs run without gaps from 2131165326 to 2131165333 in alphabetical
     * order, not lunar order. For example, moon_phase_first_quarter + 3 is
     * moon_phase_third_quarter, and + 4 is moon_phase_waning_crescent.
     */
    public static final int moon_phase_first_quarter = 2131165326;
    public static final int moon_phase_full = 2131165327;
    public static final int moon_phase_new = 2131165328;
    public static final int moon_phase_third_quarter = 2131165329;
    public static final int moon_phase_waning_crescent = 2131165330;
    public static final int moon_phase_waning_gibbous = 2131165331;
    public static final int moon_phase_waxing_crescent = 2131165332;
    public static final int moon_phase_waxing_gibbous = 2131165333;
    public static final int rain = 2131165339;
    public static final int scattered_clouds = 2131165343;
    public static final int shower_rain = 2131165348;
    public static final int snow = 2131165349;
    /**
     * thunderstorm is the highest value here, five above j's status_bar_notification_info_overflow
     * at 2131165351.
     */
    public static final int thunderstorm = 2131165356;
}
