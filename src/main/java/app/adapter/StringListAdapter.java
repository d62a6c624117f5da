/*
 * Lists plain strings in one row layout and reports the tapped string. The adapter itself is the
 * click listener for every row; a tap's position is resolved through the RecyclerView, and the
 * string at that position goes to the optional OnNameSelectedListener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;

import app.listener.OnNameSelectedListener;
import app.model.SimpleViewHolder;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements  View.OnClickListener {

    private final RecyclerView recyclerView;
    private static final String TAG = StringListAdapter.class.getSimpleName();
    private OnNameSelectedListener clickListener;
    /**
     * The list is kept by reference, so changing it outside without notifying the adapter leaves
     * rows stale.
     */
    private List<String> items;
    private final LayoutInflater inflater;

    public StringListAdapter(Context context, List<String> items, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation gives the same type for every position, so all rows share the
        // layout from onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A holder that is not a SimpleViewHolder is left unbound and gets no click listener.
        if (holder instanceof SimpleViewHolder) {
            ((SimpleViewHolder) holder).getTextView().setText(items.get(position));
            // A single shared listener serves every row; the row is identified later from the
            // clicked view, not from the bind position.
            holder.itemView.setOnClickListener(this);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflater.inflate(R.layout.symbls_item, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        // This is -1 (NO_POSITION) when the view is detached or its position is pending, and such a
        // tap is dropped.
        int clickedPosition = recyclerView.getChildAdapterPosition(v);
        Log.d(TAG, "clickedPosition: " + clickedPosition);
        if (clickListener != null && clickedPosition != RecyclerView.NO_POSITION) {
            clickListener.onNameSelected(items.get(clickedPosition) );
        }

    }


    public void setClickListener(OnNameSelectedListener listener) {
        this.clickListener = listener;
    }
}
