/*
 * Holds named int constants that callers use as resource identifiers, so text is referred to by
 * name rather than by raw number. The class only declares compile-time constant fields, so there
 * is no shared state or call order to follow, and each value is copied into the code that reads
 * it.
 */
package com.google.android.gms.analytics;

/**
 * Every member is static final, so no instance is needed. Because callers get these values copied
 * in at compile time, changing one here has no effect on already-compiled code until that code is
 * recompiled.
 */
public final class R$string {
	//Display names
	public static final int auth_google_play_services_client_facebook_display_name=2131165254;
	public static final int auth_google_play_services_client_google_display_name=2131165255;
	//Common
	public static final int common_android_wear_notification_needs_update_text = 2131165197;
	public static final int common_android_wear_update_text = 2131165198;
	public static final int common_android_wear_update_title = 2131165199;
	public static final int common_google_play_services_api_unavailable_text = 2131165200;
	public static final int common_google_play_services_enable_button = 2131165201;
	public static final int common_google_play_services_enable_text = 2131165202;
	public static final int common_google_play_services_enable_title = 2131165203;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131165204;
	public static final int common_google_play_services_install_button = 2131165205;
	/**
	 * The phone and tablet variants are separate constants; code picks one of the two, and each
	 * must keep its own distinct value.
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
	//SignIn
	public static final int common_signin_button_text = 2131165263;
	public static final int common_signin_button_text_long = 2131165264;

	//Other
	public static final int accept=2131165252;
	/**
	 * Hex and decimal literals are mixed here: 0x7f070052 is 2131165266, in the same range as the
	 * decimal values above, so a new constant must be checked against both forms to avoid a
	 * duplicate.
	 */
	public static final int create_calendar_message = 0x7f070052;
    public static final int create_calendar_title = 0x7f070053;
    public static final int decline = 0x7f070058;
    /**
     * 0x7f0700a8 and 0x7f0700a9 are 2131165352 and 2131165353, the highest values in the class.
     */
    public static final int store_picture_message = 0x7f0700a8;
    public static final int store_picture_title = 0x7f0700a9;
}
