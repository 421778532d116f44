package vn.cyretro.eoffice.Interface;

/**
 * Told when a local notification arrives.
 */
public interface IReceiverLocalNotify {
    void onReceiverLocalNotify();
}
