/*
 * Maps string names to int IDs held as public static final constants, which Java inlines into
 * every class that reads them when that class is compiled, so a changed value reaches a reader
 * only once the reader is compiled again. The fields run in name order, not value order.
 */
package com.andreabaccega.formedittext;

/**
 * Repeats every abc_* and status_bar value from j unchanged and adds the error_* IDs. Any name
 * shared with j must keep the same value in both classes.
 */
public final class R$string {
    /**
     * The abc_* IDs form two consecutive runs: these thirteen from 2131165184 to 2131165196, and
     * the two *_format names, search_hint and toolbar_collapse_description from 2131165248 to
     * 2131165251.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    /**
     * Sits 64 above the first ID, since 2131165248 − 2131165184 = 64, at the start of the second
     * abc_* run.
     */
    public static final int abc_action_bar_home_description_format = 2131165248;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165249;
    public static final int abc_action_bar_up_description = 2131165185;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all = 2131165188;
    public static final int abc_activitychooserview_choose_application = 2131165189;
    public static final int abc_search_hint = 2131165250;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    public static final int abc_toolbar_collapse_description = 2131165251;
    /**
     * The error_* IDs run consecutively from 2131165227 to 2131165240 in alphabetical order. None
     * of them appears in j or in the beans' R$string.
     */
    public static final int error_creditcard_number_not_valid = 2131165227;
    public static final int error_date_not_valid = 2131165228;
    public static final int error_domain_not_valid = 2131165229;
    public static final int error_email_address_not_valid = 2131165230;
    public static final int error_field_must_not_be_empty = 2131165231;
    public static final int error_ip_not_valid = 2131165232;
    public static final int error_notvalid_personfullname = 2131165233;
    public static final int error_notvalid_personname = 2131165234;
    public static final int error_only_numeric_digits_allowed = 2131165235;
    public static final int error_only_numeric_digits_range_allowed = 2131165236;
    public static final int error_only_standard_letters_are_allowed = 2131165237;
    public static final int error_phone_not_valid = 2131165238;
    public static final int error_this_field_cannot_contain_special_character = 2131165239;
    public static final int error_url_not_valid = 2131165240;
    /**
     * At 2131165351 it is above both abc_* runs and the error_* run, which makes it the largest ID
     * here.
     */
    public static final int status_bar_notification_info_overflow = 2131165351;
}
