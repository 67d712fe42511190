/*
 * Keys for BAMainApplication's tracker cache; APP_TRACKER is the only constant.
 */
package burrows.apps.lib.application;

public enum TrackerType {
  APP_TRACKER,
}
