/*
 * Shows an array of symbol strings as tappable rows and reports the view and adapter position of
 * each tap to an optional OnItemClickListener. The array is copied into a list on construction and
 * through setItemsArray. setItems replaces the list and rebinds every row, and the adapter itself
 * serves as the single click listener for all rows.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;

import app.listener.OnItemClickListener;
import app.model.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SymbolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements  View.OnClickListener {


    private static final String TAG = SymbolsAdapter.class.getSimpleName();
    private final RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    private final LayoutInflater inflater;
    private List<String> items;

    public SymbolsAdapter(Context context, String[] values, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.items = toStringList(values);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private List<String> toStringList(String[] values) {
        // A new list is built for every call, so the adapter never shares the caller's array.
        List<String> list = new ArrayList<>();

        // A null array throws here. A null element becomes the text "null", because String.valueOf
        // gives "null" for a null reference.
        for (String value : values) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The base implementation gives the same type for every position, so every row uses the
        // symbol item layout.
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SimpleViewHolder) {
            ((SimpleViewHolder) holder).getTextView().setText(items.get(position));
            // The adapter itself handles every row's clicks and works out the position from the
            // view when tapped.
            holder.itemView.setOnClickListener(this);
            Log.d(TAG, "mRecyclerViewItems Text: " + items.get(position));


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflater.inflate(R.layout.symbls_item, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        // Returns RecyclerView.NO_POSITION (-1) for a view that is detached or whose position is
        // pending. Such a tap is not passed on to the listener.
        int clickedPosition = recyclerView.getChildAdapterPosition(v);
        Log.d(TAG, "clickedPosition: " + clickedPosition);
        if (clickListener != null && clickedPosition != RecyclerView.NO_POSITION) {
            clickListener.onItemClick(v, clickedPosition);
        }
    }

    /**
     * A different old list is emptied before the field is swapped, so anyone still holding it sees
     * it empty. The new list is kept by reference, not copied.
     */
    public void setItems(List<String> items) {
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemsArray(String[] values) {
        // The list passed on is always new, so setItems always empties the list it replaces.
        setItems(toStringList(values));
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
