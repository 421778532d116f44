package vn.cyretro.eoffice.event;

/**
 * Bus marker event without data.
 */
public class EventReloadSchedule {
}
