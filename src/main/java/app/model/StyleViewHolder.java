/*
 * Row holder giving lazy access to a button and a status TextView in the row view. Each is looked
 * up by id on its first call and kept in a field for later calls.
 */
package app.model;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;

public class StyleViewHolder extends RecyclerView.ViewHolder {
    private TextView statusText;
    private Button button;

    public StyleViewHolder(View v) {
        super(v);
    }

    public Button getButton() {
        if (button == null) {
            button = itemView.findViewById(R.id.btn_UnLook);
        }
        return button;
    }

    public TextView getStatusText() {
        if (statusText == null) {
            statusText = itemView.findViewById(R.id.tv_StylesLook);
        }
        return statusText;
    }

}
