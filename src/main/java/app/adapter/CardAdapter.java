/*
 * Shows notes in editable cards, each with a favorite checkbox and copy and share buttons. The row
 * count and the text come from visibleItems, while the checkbox state and the item a toggle
 * changes are read from allItems at the same index. A toggle updates that item, passes it to
 * replaceZkrafaEntry on the DbManager instance named infoUser.db, and then tells the optional
 * OnItemStateListener. Copy and share taps check the static AdsManager.interstitialRequested flag,
 * which is shared with the other adapters in this package.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;

import app.listener.OnItemStateListener;
import app.model.ZkhrafaList;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    private final AppCompatActivity activity;
    /**
     * Both lists are kept by reference, not copied; updateItems swaps both and then rebinds every
     * row.
     */
    private List<ZkhrafaList> allItems;
    private List<ZkhrafaList> visibleItems;
    /**
     * This may stay null; toggles still update and store the item, and only the notification is
     * skipped.
     */
    private OnItemStateListener checkListener;

    public CardAdapter(List<ZkhrafaList> allItems, List<ZkhrafaList> visibleItems, AppCompatActivity activity) {
        this.allItems = allItems;
        this.visibleItems = visibleItems;
        this.activity = activity;
    }

    public void updateItems(List<ZkhrafaList> allItems, List<ZkhrafaList> visibleItems) {
        this.allItems = allItems;
        this.visibleItems = visibleItems;
        this.notifyDataSetChanged();
    }


    public void setCheckListener(OnItemStateListener listener) {
        this.checkListener = listener;
    }

    public void onPositionChanged(int position) {
    }


    @Override
    public int getItemCount() {
        // A null visible list gives zero rows rather than an exception.
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        holder.editText.setText(visibleItems.get(position).getNote());

        holder.getCheckBox().setChecked(allItems.get(position).favorite);
        // The listener reads getAdapterPosition when the tap happens, not the position captured at
        // bind time, so it follows rows that have moved since they were bound.
        holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ZkhrafaList style = allItems.get(holder.getAdapterPosition());
                style.setFavorite(isChecked);
                // The database instance is looked up by name on every toggle, not cached in the
                // adapter.
                DbManager db = DbManager.getNamedInstance(activity, "infoUser.db");
                db.replaceZkrafaEntry(style);
                if (checkListener != null) {
                    checkListener.onItemStateChanged(isChecked, holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_cardview, parent, false);
        return new CardViewHolder(view);
    }


    class CardViewHolder extends RecyclerView.ViewHolder {
        EditText editText;

        ImageView copyButton, shareButton;
        /**
         * Each holder builds its own AdsManager for the hosting activity.
         */
        AdsManager helper = new AdsManager(activity);
        private CheckBox checkBox;


        CardViewHolder(View view) {
            super(view);
            editText = view.findViewById(R.id.custom_editText);
            copyButton = view.findViewById(R.id.imageimgcopy);
            shareButton = view.findViewById(R.id.imgshare);


            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyText(v.getContext(), editText.getText().toString());
                    // The first copy tap from any adapter that shares the flag requests an
                    // interstitial and sets the flag. Every later copy tap calls
                    // showInterstitialAd instead.
                    if (!AdsManager.interstitialRequested) {

                        helper.loadAdmobInterstitial(activity);
                        AdsManager.interstitialRequested = true;
                    } else {
                        helper.showInterstitialAd(activity);
                    }
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.shareText(v.getContext(), editText.getText().toString());
                    // Share only requests the interstitial while the shared flag is unset; it
                    // never calls showInterstitialAd.
                    if (!AdsManager.interstitialRequested) {

                        helper.loadAdmobInterstitial(activity);
                        AdsManager.interstitialRequested = true;

                    }


                }
            });


        }

        CheckBox getCheckBox() {
            // The checkbox is looked up on the first call and then reused from the field.
            if (checkBox == null)
                checkBox = this.itemView.findViewById(R.id.ch_star);

            return checkBox;
        }
    }


}
