/*
 * Row holder that finds the platform text1 TextView on the first request and reuses that lookup
 * afterward.
 */
package app.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public SimpleViewHolder(View v) {
        super(v);

    }

    public TextView getTextView() {
        if (textView == null) {
            textView = itemView.findViewById(android.R.id.text1);
        }
        return textView;
    }

}
