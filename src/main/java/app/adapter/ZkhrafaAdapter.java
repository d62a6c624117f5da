/*
 * Shows a list of ZkhrafaList items in a RecyclerView, with each row showing a 1-based row number
 * and the item's name. A click or long click on a row is turned into an adapter position by asking
 * the RecyclerView given to the constructor. That position goes to the OnItemInteractionListener
 * set through setListener; until one is set, presses are only logged. setItems swaps the backing
 * list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemInteractionListener;
import app.model.ZkhrafaList;
import app.model.ZkhrafaViewHolder;

import com.developer.top.zkhrafa.R;

import java.util.List;

public class ZkhrafaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = ZkhrafaAdapter.class.getSimpleName();
    /**
     * Backing list, kept as given rather than copied; null is allowed and getItemCount then
     * reports zero rows.
     */
    private List<ZkhrafaList> items;
    private final LayoutInflater inflater;
    /**
     * Used when a row is pressed to turn the row view back into its current adapter position.
     */
    private final RecyclerView recyclerView;
    /**
     * Null until setListener is called; both press handlers check for null before calling it.
     */
    private OnItemInteractionListener listener;

    public ZkhrafaAdapter(Context context, List<ZkhrafaList> items,
                          RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

   @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row shares one view type and onCreateViewHolder can
        // ignore viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only makes ZkhrafaViewHolder, so this check passes for every row it
        // creates.
        if (holder instanceof ZkhrafaViewHolder) {
            ZkhrafaViewHolder zkhrafaViewHolder = (ZkhrafaViewHolder) holder;
            // Row numbers are 1-based: position 0 shows "1", position 4 shows "5".
            zkhrafaViewHolder.getIdView().setText(String.valueOf(position + 1));
            zkhrafaViewHolder.getNameView().setText(items.get(position).name);
            // The adapter itself handles every row's click, so onClick finds the row from the
            // pressed view, not from this bind's position.
            zkhrafaViewHolder.itemView.setOnClickListener(ZkhrafaAdapter.this);
            zkhrafaViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The adapter position is fetched from the RecyclerView
                    // with recyclerView.getChildAdapterPosition(v)
                    int position = recyclerView.getChildAdapterPosition(v);
                    Log.d(TAG, "clickedPosition: " + position);
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(v, position);
                        // The long press is consumed only when a listener gets it. Otherwise it
                        // returns false so the event can go on to other handlers.
                        return true;
                    }
                    return false;
                }
            });
            Log.d(TAG, "mRecyclerViewItems Text: " + items.get(position).toString());

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        View v = inflater.inflate(R.layout.zkrafa_list_item, parent, false);
        return new ZkhrafaViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        // The adapter position is fetched from the RecyclerView
        // with recyclerView.getChildAdapterPosition(v)
        int position = recyclerView.getChildAdapterPosition(v);
        Log.d(TAG, "clickedPosition: " + position);
        // NO_POSITION comes back when the view is no longer tied to an adapter row, and the click
        // is then dropped.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, position);
        }
    }

    public void setListener(OnItemInteractionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ZkhrafaList> items) {
        // Empties a different, previously held list in place, so any caller still holding that list
        // sees it empty.
        if (this.items != null && this.items != items) {
            this.items.clear();
        }
        this.items = items;
        // Redraws every row, since the old and new lists are never compared.
        notifyDataSetChanged();
    }
}
