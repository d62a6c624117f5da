/*
 * Lists lockable styles, each with an unlock button that is shown or hidden per item. Text comes
 * from items and visibility from filteredItems at the same position, and items alone sets the row
 * count, so filteredItems must be at least as long. A button tap runs openItem, which asks
 * AdsManager for an unlock prompt when a network is available and otherwise shows the connect_WiFi
 * message, and then tells the optional click listener. A tap elsewhere on a row only logs the
 * position.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;

import app.listener.OnItemClickListener;
import app.model.StyleViewHolder;
import app.model.ZkhrafaList;

import java.util.List;

public class UnlockStylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements  View.OnClickListener {

    private static final String TAG = UnlockStylesAdapter.class.getCanonicalName();
    public List<ZkhrafaList> items;
    public OnItemClickListener clickListener;
    public final Context context;
    final RecyclerView recyclerView;
    private List<ZkhrafaList> filteredItems;

    public UnlockStylesAdapter(Context context,List<ZkhrafaList> filteredItems, List<ZkhrafaList> items, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
        this.filteredItems = filteredItems;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof StyleViewHolder) {

            final StyleViewHolder styleHolder = (StyleViewHolder) holder;

            // The item is captured at bind time, so a later button tap opens this item even if the
            // list changes before the tap.
            final ZkhrafaList item = filteredItems.get(position);
            styleHolder.itemView.setOnClickListener(this);
            styleHolder.getButton().setOnClickListener(this);
            styleHolder.getStatusText().setText(items.get(position).getNote());

            if (item.visible) {
                styleHolder.getButton().setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space in the layout, so rows keep the same shape
                // whether or not the button shows.
                styleHolder.getButton().setVisibility(View.INVISIBLE);
            }


            // This listener replaces the adapter-wide one set on the button a few lines above, so
            // button taps always reach openItem instead of the adapter's onClick.
            styleHolder.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                    if (clickListener != null) {
                        // The position passed on is the one captured at bind time, not a fresh
                        // adapter position.
                        clickListener.onItemClick(v, position);
                    } else {
                        Log.e(TAG, "ButtononClickListener = null");
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_unlook_styles, parent, false);
        return new StyleViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        int clickedItemPosition = recyclerView.getChildAdapterPosition(v);
        Log.d(TAG, "clickedItemPosition: " + clickedItemPosition);


    }
    public void openItem(ZkhrafaList item) {
            if (!AdsManager.isNetworkAvailable(context) ) {
                AppUtils.showMessage(context, context.getResources().getString(R.string.connect_WiFi));
            } else {
                AdsManager helper = new AdsManager(context);
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity context; any other context throws a ClassCastException on an unlock tap
                // when a network is available.
                helper.requestUnlockPrompt((Activity) context, item);
            }
    }

    public void setItems(List<ZkhrafaList> filteredItems,List<ZkhrafaList> items) {
        // Both lists are replaced by reference before one full rebind.
        this.filteredItems = filteredItems;
        this.items = items;
        notifyDataSetChanged();
        Log.e(TAG, "setMyArray");
    }

}
