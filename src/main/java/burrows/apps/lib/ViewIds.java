/*
 * Copies six view and menu item ids out of R into constants. The tests use them to find the share,
 * donate, feedback, about and action bar items.
 */
package burrows.apps.lib;

/**
 * The menu item ids that the activities look up, taken from the generated R.
 */
public final class ViewIds {
    public static final int share = R.id.share;
    public static final int donate = R.id.donate;
    public static final int feedback = R.id.feedback;
    public static final int about = R.id.about;
    public static final int actionbar_feedback = R.id.actionbar_feedback;
    public static final int actionbar_play_store = R.id.actionbar_play_store;
}
