/*
 * Lists shape texts with native-ad rows mixed in at fixed positions. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only shape
 * rows. Shape rows cast their list entry to ShapeModel; toggling the star stores the favorite
 * through DbManager.updateShapeFavorite and notifies the optional listener. Copy and share taps
 * use the static AdsManager.interstitialRequested flag: the first tap requests an interstitial,
 * and later taps show one.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;

import app.listener.OnItemStateListener;
import app.model.ShapeModel;

import java.util.List;

public class MixedAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemStateListener checkListener;
    private static final String TAG = "a";

    /**
     * Entries at ad positions are never cast or read when bound; every other position must hold a
     * ShapeModel.
     */
    private final List<Object> items;
    private final Context context;
    AdsManager helper;


    public MixedAdsAdapter(Context context, List<Object> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        helper = new AdsManager(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // Position 1 and every 15th position hold a native ad
    @Override
    public int getItemViewType(int position) {
        if (position == 1) {
            // For example, position 1 is an ad, and so are 15 and 30 because 30 % 15 == 0.
            // Position 0 also divides by 15 but is excluded, so the first row is always a shape.
            return 1;
        } else if (position % 15 == 0 && position != 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        Log.d(TAG, "onBindViewHolderIndex ViewType: listeners " + viewType + "  Position:"
                + position + " Holder:" + holder.getClass().getSimpleName());
        // Ad rows (type 1) need no binding here, because NativeAdViewHolder loads its ad when it
        // is built.
        if (viewType == 0) {

            final ShapeViewHolder shapeHolder = ((ShapeViewHolder) holder);
            shapeHolder.getTextView().setText(((ShapeModel) items.get(position)).getText());
            // The previous bind's listener is dropped first, so showing this item's state is not
            // taken for a toggle of it.
            shapeHolder.getCheckBox().setOnCheckedChangeListener(null);
            shapeHolder.getCheckBox().setChecked(((ShapeModel) items.get(position)).isFavorite());
            shapeHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The item is looked up by the holder's current adapter position when the tap
                    // happens, so a row that moved after binding still updates its own model.
                    ShapeModel shape = (ShapeModel) items.get(shapeHolder.getAdapterPosition());
                    shape.setFavorite(isChecked);
                    DbManager.getInstance(context).updateShapeFavorite(shape);
                    if (checkListener != null) {
                        checkListener.onItemStateChanged(isChecked, shapeHolder.getAdapterPosition());
                    }

                }
            });



            // The text is captured once at bind time; copy and share send that captured value, and
            // appending "" turns a null text into "null" instead of passing null.
            final String text = ((ShapeModel) items.get(position)).getText();
            shapeHolder.getCopyLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyText(context, text + "");
                    if (!AdsManager.interstitialRequested) {

                        helper.loadAdmobInterstitial(context);
                        AdsManager.interstitialRequested = true;
                    } else {
                        helper.showInterstitialAd(context);
                    }
                }
            });

            shapeHolder.getShareLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.shareText(context, text + "");
                    if (!AdsManager.interstitialRequested) {

                        helper.loadAdmobInterstitial(context);
                        AdsManager.interstitialRequested = true;
                    } else {
                        helper.showInterstitialAd(context);
                    }
                }
            });


        }


    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_shaps, parent, false);
            return new ShapeViewHolder(view);

        }
        else  {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads_fb, parent, false);
            // Each new ad holder starts its own native-ad load, so the number of loads follows the
            // number of ad holders created, not how often rows are bound.
            return new NativeAdViewHolder(context,  view);


        }


    }



    public void setCheckListener(OnItemStateListener listener) {
        this.checkListener = listener;
    }


}
