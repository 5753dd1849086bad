/*
 * Groups int identifiers under view-style names as public static final constants, with no other
 * declared members. Each is a compile-time constant, so Java copies the number into any class that
 * reads it, and a changed value reaches that class only after it is recompiled. In the shown code,
 * AECNewActivity.onCreate reads chkoutpage to find its checkout WebView.
 */
package americanexpress.expresscheckoutlib;

/**
 * View resource IDs.
 */
public final class ResourceIds {

    /**
     * ChkButtonval, ChkButtonvaldark and ChkButtonvallight take the consecutive values 2131821026
     * to 2131821028, with chkoutpage next at 2131821029.
     */
    public static final int ChkButtonval = 2131821026;

    public static final int ChkButtonvaldark = 2131821027;

    public static final int ChkButtonvallight = 2131821028;

    /**
     * AECNewActivity.onCreate casts the result of findViewById with this id to WebView, so the
     * view found under it must be a WebView or the cast throws ClassCastException.
     */
    public static final int chkoutpage = 2131821029;

    /**
     * Declaration order does not follow value order: up is 2131820561 yet normal, two lines later,
     * is 2131820564. A neighbour's number says nothing about where a new value would fit.
     */
    public static final int up = 2131820561;

    public static final int normal = 2131820564;

    public static final int showCustom = 2131820569;

    public static final int showTitle = 2131820571;

    public static final int showHome = 2131820570;

    public static final int homeAsUp = 2131820567;

    public static final int useLogo = 2131820572;
    /**
     * useLogo at 2131820572 and home at 2131820549 sit on adjacent lines with values far apart.
     */
    public static final int home = 2131820549;

    public static final int exitUntilCollapsed = 2131820575;

    public static final int scroll = 2131820576;

    public static final int snap = 2131820577;

    public static final int multiply = 2131820579;
    public static final int screen = 2131820580;

    /**
     * src_atop, src_in and src_over step by one, from 2131820581 to 2131820583.
     */
    public static final int src_atop = 2131820581;
    public static final int src_in = 2131820582;
    public static final int src_over = 2131820583;

    /**
     * wrap_content is 2131820584 and bottom is 2131820586. From bottom the values climb by one
     * through pin at 2131820597 and on to fill_horizontal at 2131820601.
     */
    public static final int wrap_content = 2131820584;
    public static final int bottom = 2131820586;
    public static final int center = 2131820587;
    public static final int center_horizontal = 2131820588;
    public static final int center_vertical = 2131820589;
    public static final int end = 2131820590;
    public static final int fill_vertical = 2131820591;
    public static final int left = 2131820592;
    public static final int right = 2131820593;
    public static final int start = 2131820594;
    public static final int top = 2131820595;
    public static final int parallax = 2131820596;
    public static final int pin = 2131820597;
    public static final int clip_horizontal = 2131820598;
    public static final int clip_vertical = 2131820599;
    public static final int fill = 2131820600;
    public static final int fill_horizontal = 2131820601;
    public static final int beginning = 2131820607;
    public static final int middle = 2131820608;
    public static final int always = 2131820614;
    public static final int collapseActionView = 2131820615;
    public static final int never = 2131820617;
    public static final int withText = 2131820618;
    public static final int scrollable = 2131820631;
    /**
     * This block runs out of value order: media_actions is 2131821417 while action0, three lines
     * below, is 2131821415.
     */
    public static final int media_actions = 2131821417;
    public static final int action_divider = 2131821418;
    public static final int status_bar_latest_event_content = 2131821416;
    public static final int action0 = 2131821415;
    /**
     * end_padder, at 2131821432, holds the largest value in the class.
     */
    public static final int end_padder = 2131821432;
    public static final int chronometer = 2131821422;
    public static final int cancel_action = 2131821134;
    public static final int time = 2131821138;
    public static final int info = 2131821423;
    public static final int line3 = 2131821430;
    public static final int line1 = 2131821428;
    public static final int text = 2131821431;
    public static final int text2 = 2131821429;

    /**
     * ifRoom is 2131820616, between always at 2131820614 and never at 2131820617, which are
     * declared further up.
     */
    public static final int ifRoom = 2131820616;

    /**
     * These six lie between 2131820691 and 2131820697 in shuffled order. action_bar, declared much
     * later, is 2131820696 and fills the gap in that run.
     */
    public static final int decor_content_parent = 2131820694;
    public static final int action_mode_bar_stub = 2131820692;
    public static final int action_bar_root = 2131820691;
    public static final int action_mode_bar = 2131820693;
    public static final int action_context_bar = 2131820697;
    public static final int action_bar_container = 2131820695;
    public static final int image = 2131820666;
    public static final int action_bar_title = 2131820661;
    public static final int action_bar_subtitle = 2131820662;
    public static final int scrollView = 2131820676;
    public static final int scrollIndicatorDown = 2131820679;
    public static final int scrollIndicatorUp = 2131820675;
    public static final int topPanel = 2131820682;
    public static final int title_template = 2131820683;
    public static final int alertTitle = 2131820684;
    public static final int buttonPanel = 2131820671;
    public static final int spacer = 2131820672;
    public static final int parentPanel = 2131820673;
    public static final int customPanel = 2131820680;
    public static final int custom = 2131820681;
    public static final int contentPanel = 2131820674;

    public static final int enterAlways = 2131820573;

    public static final int default_activity_button = 2131820667;
    public static final int expand_activities_button = 2131820665;
    public static final int activity_chooser_view_content = 2131820664;
    public static final int submit_area = 2131820707;
    public static final int edit_query = 2131820698;
    public static final int textSpacerNoButtons = 2131820678;

    public static final int enterAlwaysCollapsed = 2131820574;
    public static final int expanded_menu = 2131820686;
    public static final int view_offset_helper = 2131820562;

    public static final int tabMode = 2131820565;
    /**
     * snackbar_text, snackbar_action and the navigation and design_menu_item ids below form one
     * run from 2131821125 to 2131821131.
     */
    public static final int snackbar_text = 2131821125;
    public static final int snackbar_action = 2131821126;

    public static final int navigation_header_container = 2131821127;
    public static final int design_navigation_view = 2131821128;
    public static final int design_menu_item_text = 2131821129;
    public static final int design_menu_item_action_area_stub = 2131821130;
    public static final int design_menu_item_action_area = 2131821131;
    public static final int mini = 2131820606;
    public static final int checkbox = 2131820687;
    public static final int list_item = 2131820668;
    public static final int title = 2131820670;
    public static final int icon = 2131820669;
    public static final int search_voice_btn = 2131820709;
    public static final int search_mag_icon = 2131820703;
    public static final int search_plate = 2131820704;
    public static final int search_go_btn = 2131820708;
    public static final int search_close_btn = 2131820706;
    public static final int search_badge = 2131820700;
    public static final int search_button = 2131820701;
    public static final int search_edit_frame = 2131820702;
    public static final int select_dialog_listview = 2131820710;
    public static final int search_src_text = 2131820705;

    public static final int radio = 2131820689;
    public static final int shortcut = 2131820688;
    public static final int search_bar = 2131820699;
    public static final int action_bar = 2131820696;
    /**
     * action_bar_activity_content, at 2131820544, holds the smallest value in the class.
     */
    public static final int action_bar_activity_content = 2131820544;
    public static final int progress_horizontal = 2131820554;
    public static final int progress_circular = 2131820553;
    public static final int item_touch_helper_previous_elevation = 2131820550;
    public static final int none = 2131820568;
    public static final int action_bar_spinner = 2131820545;
    public static final int action_menu_divider = 2131820546;
    public static final int action_menu_presenter = 2131820547;
    public static final int action_mode_close_button = 2131820663;
    public static final int disableHome = 2131820566;
    public static final int fixed = 2131820630;
    public static final int listMode = 2131820563;
    /**
     * Being final, none of these can be reassigned at run time; another id means another
     * declaration here.
     */
    public static final int split_action_bar = 2131820555;
}
