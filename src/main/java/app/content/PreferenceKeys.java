/*
 * Declares the typed DataStore keys for reader display settings, each bound to a fixed string name
 * and to a String, Float or Boolean value type.
 */
package app.content;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PreferenceKeys {
    /**
     * The string names identify the stored entries, so renaming one leaves any value saved under
     * the old name unread by the new key.
     */
    public static final Preferences.Key<String> flowPageNumberMode = PreferencesKeys.stringKey("flow_page_number_mode");
    public static final Preferences.Key<String> fontFamily = PreferencesKeys.stringKey("font_family");
    public static final Preferences.Key<Float> fontScale = PreferencesKeys.floatKey("font_scale");
    public static final Preferences.Key<Boolean> fullScreen = PreferencesKeys.booleanKey("full_screen");
    public static final Preferences.Key<Float> lineHeight = PreferencesKeys.floatKey("line_height");
    public static final Preferences.Key<String> pageLayoutMode = PreferencesKeys.stringKey("page_layout_mode");
    public static final Preferences.Key<String> pageTurnDirection = PreferencesKeys.stringKey("page_turn_direction");
    public static final Preferences.Key<String> pageTurnMode = PreferencesKeys.stringKey("page_turn_mode");
    public static final Preferences.Key<String> paginationEngine = PreferencesKeys.stringKey("pagination_engine");
    public static final Preferences.Key<Boolean> showPageNumbers = PreferencesKeys.booleanKey("show_page_numbers");
    public static final Preferences.Key<Boolean> showProgress = PreferencesKeys.booleanKey("show_progress");
    public static final Preferences.Key<String> themeMode = PreferencesKeys.stringKey("theme_mode");
}
