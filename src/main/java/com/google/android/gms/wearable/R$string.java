/*
 * Holds integer identifiers for string resources, which code passes to Android resource lookups
 * such as Context.getString to fetch the localized text. Every field is a static final int with a
 * constant initializer, so the Java compiler copies each value into the classes that use it, and
 * changing a value here needs those callers recompiled.
 */
package com.google.android.gms.wearable;

public final class R$string {
    /**
     * The Android Wear update strings form one set: a notification message, body text and a title.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165197;
    public static final int common_android_wear_update_text = 2131165198;
    public static final int common_android_wear_update_title = 2131165199;
    /**
     * Most Play Services entries come in title, text and sometimes button sets for one situation,
     * such as the enable set's button, text and title below.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131165200;
    public static final int common_google_play_services_enable_button = 2131165201;
    public static final int common_google_play_services_enable_text = 2131165202;
    public static final int common_google_play_services_enable_title = 2131165203;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165204;
    public static final int common_google_play_services_install_button = 2131165205;
    /**
     * The install text has separate phone and tablet variants, so the caller must choose one by
     * device type.
     */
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
     * The sign-in button has a short and a long label.
     */
    public static final int common_signin_button_text = 2131165263;
    public static final int common_signin_button_text_long = 2131165264;
    /**
     * Declaration order here does not follow numeric order, since accept's value is below the
     * sign-in values above; lookups depend only on each value.
     */
    public static final int accept = 2131165252;
    public static final int decline = 2131165272;
    /**
     * The calendar and picture prompts each pair a message with a title.
     */
    public static final int create_calendar_message = 2131165266;
    public static final int create_calendar_title = 2131165267;
    public static final int store_picture_message = 2131165352;
    public static final int store_picture_title = 2131165353;
    /**
     * Display names for the two auth client entries.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131165254;
    public static final int auth_google_play_services_client_google_display_name = 2131165255;


}
