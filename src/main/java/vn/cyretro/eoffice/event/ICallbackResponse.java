package vn.cyretro.eoffice.event;

/**
 * Result of a service call: the parsed data, or a failure.
 */
public interface ICallbackResponse<T> {
    void iCallbackResponse(T data);

    void iCallbackFail();
}
