package vn.cyretro.eoffice.listeners;

/**
 * Outcome of a request.
 */
public interface ICallbackRequest<T> {
    void onSuccess();

    void onFailed();
}
