/*
 * Integer string resource IDs, one per name, with no methods or state. The values form two runs
 * and one lone entry: 2131165184 to 2131165196, 2131165248 to 2131165251, and 2131165351.
 */
package android.support.v7.a;

/**
 * The values here equal those of the same names in com.andreabaccega.formedittext.R$string, so
 * both classes resolve to the same strings. Changing a value on one side alone makes them disagree.
 */
public final class j {
    /**
     * Fields are sorted by name, not by value. The thirteen IDs from 2131165184 to 2131165196 are
     * therefore mixed in among the four from 2131165248 to 2131165251.
     */
    public static final int abc_action_bar_home_description = 2131165184;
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
     * This lone ID sits far above both runs. In the collections class it falls between snow
     * (2131165349) and thunderstorm (2131165356).
     */
    public static final int status_bar_notification_info_overflow = 2131165351;
}
