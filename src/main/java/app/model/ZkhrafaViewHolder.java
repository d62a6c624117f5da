/*
 * Row holder used by ZkhrafaAdapter that gives access to the row's id and name TextViews. Each is
 * found by id on its first call and then cached, so later binds of a recycled row skip the lookup.
 */
package app.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;

public class ZkhrafaViewHolder extends RecyclerView.ViewHolder {

    private TextView idText;
    private TextView nameText;

    public ZkhrafaViewHolder(View view) {
        super(view);
    }

    public TextView getIdView() {
        if (idText == null) {
            idText = itemView.findViewById(R.id.tv_zkrafa_id);
        }
        return idText;
    }

    public TextView getNameView() {
        if (nameText == null) {
            nameText = itemView.findViewById(R.id.tv_zkrafa_name);
        }
        return nameText;
    }

}
