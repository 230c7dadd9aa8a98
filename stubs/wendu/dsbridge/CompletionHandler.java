// Stand-in for DSBridge's wendu.dsbridge.CompletionHandler (no registry serves DSBridge): how an
// asynchronous @JavascriptInterface method hands its reply back to the page that called it.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /**
     * DSBridge's handler also has complete() and setProgressData(T).
     */
    void complete(T retValue);
}
