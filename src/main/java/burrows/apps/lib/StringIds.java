/*
 * Copies six string resource ids out of R into public constants. Each value is only the id, so
 * callers still turn it into text through a Context or Resources.
 */
package burrows.apps.lib;

/**
 * The string resources that the library reads, taken from the generated R.
 */
public final class StringIds {
    public static final int app_name = R.string.app_name;
    public static final int app_analytics = R.string.app_analytics;
    public static final int menu_help_feedback = R.string.menu_help_feedback;
    public static final int menu_help = R.string.menu_help;
    public static final int menu_about = R.string.menu_about;
    public static final int text_version = R.string.text_version;
}
