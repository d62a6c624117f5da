package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;

 /**
  * Holds the views of one shape row. Copy, share and the text field are resolved once in the
  * constructor; the checkbox is resolved lazily on first use.
  */
 class ShapeViewHolder extends RecyclerView.ViewHolder {

    private final EditText editText;
    private final LinearLayout copyLayout;
    private final LinearLayout shareLayout;
    private CheckBox checkBox;

    ShapeViewHolder(View view) {
        super(view);
        editText = view.findViewById(R.id.edit_custom_shape);
        copyLayout = view.findViewById(R.id.lay_copy);
        shareLayout = view.findViewById(R.id.lay_share);
    }

    LinearLayout getCopyLayout() {
        return copyLayout;
    }

    LinearLayout getShareLayout() {
        return shareLayout;
    }

     CheckBox getCheckBox() {
        // The checkbox is found on the first call and cached in the field, so later calls skip the
        // lookup.
        if (checkBox == null)
            checkBox = this.itemView.findViewById(R.id.ch_star);

        return checkBox;
    }

    /**
     * This returns the EditText, typed as a TextView, so callers see only TextView methods.
     */
    public TextView getTextView() {
        return editText;
    }
}
