/*
 * Callback reporting a new on/off state for the row at a position.
 */
package app.listener;

public interface OnItemStateListener {
    void onItemStateChanged(boolean state, int position);
}
