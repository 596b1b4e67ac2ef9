package app.content;

/**
 * These strings are the names values are stored under. Renaming one makes the key read a different
 * stored entry and leaves the old value behind.
 */
public abstract class PreferenceKeys {
    public static final r3.d_2 flowPageNumberMode = n2.d_2.Q("flow_page_number_mode");
    public static final r3.d_2 fontFamily = n2.d_2.Q("font_family");
    public static final r3.d_2 fontScale = new r3.d_2("font_scale");
    public static final r3.d_2 fullScreen = new r3.d_2("full_screen");
    public static final r3.d_2 lineHeight = new r3.d_2("line_height");
    public static final r3.d_2 pageLayoutMode = n2.d_2.Q("page_layout_mode");
    public static final r3.d_2 pageTurnDirection = n2.d_2.Q("page_turn_direction");
    public static final r3.d_2 pageTurnMode = n2.d_2.Q("page_turn_mode");
    public static final r3.d_2 paginationEngine = n2.d_2.Q("pagination_engine");
    public static final r3.d_2 showPageNumbers = new r3.d_2("show_page_numbers");
    public static final r3.d_2 showProgress = new r3.d_2("show_progress");
    public static final r3.d_2 themeMode = n2.d_2.Q("theme_mode");
}
