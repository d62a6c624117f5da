/*
 * Callback pair for plain and long presses on a list row.
 */
package app.listener;

import android.view.View;

public interface OnItemInteractionListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
