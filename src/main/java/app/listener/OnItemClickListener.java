/*
 * Callback for a press on a list row, given its view and position.
 */
package app.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
