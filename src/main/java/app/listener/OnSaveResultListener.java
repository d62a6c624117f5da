/*
 * Callback that carries a single flag telling whether a style save succeeded.
 */
package app.listener;

/**
 * Receives whether the style was saved.
 */
public interface OnSaveResultListener {
    void onSaveResult(boolean saved);
}
