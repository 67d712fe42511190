/*
 * Copies two menu resource ids out of R into public constants that other packages can import by
 * name.
 */
package burrows.apps.lib;

/**
 * The menu resources that the activities inflate, taken from the generated R.
 */
public final class LayoutIds {
    public static final int main = R.menu.main;
    public static final int help_actionbar = R.menu.help_actionbar;
}
