/*
 * Callback receiving the string a user picked from a list.
 */
package app.listener;

public interface OnNameSelectedListener {
    void onNameSelected(String name);
}
