/*
 * Lists name templates in cards with a star toggle and a three-way filter: all, starred and
 * unstarred. Every shown text has each "replacedText" replaced by the current name. allItems is
 * the full source; items is either that same list or a new filtered copy built by showStarred or
 * showUnstarred. A star toggle updates the model, stores it through updateName on the DbManager
 * instance named infoUser.db, and then onStarChanged removes the row if it no longer fits the
 * active filter. setFilter both restyles the two filter cards in the activity and rebuilds the
 * list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;

import app.model.ZkhrafaName;

import java.util.ArrayList;
import java.util.List;

public class StarFilterAdapter extends RecyclerView.Adapter<StarFilterAdapter.StarViewHolder> {
    private final AppCompatActivity activity;
    private final List<ZkhrafaName> allItems;
    /**
     * This is the same list object as allItems while the filter shows everything, so any change
     * made through one is seen through the other.
     */
    public List<ZkhrafaName> items;
    /**
     * The initial filter shows everything, matching the constructor setting items to allItems.
     */
    private int filterId = R.id.ic_stars;
    private String name;
    /**
     * Every StarViewHolder constructor reassigns this field, so all holders' taps use the
     * AdsManager made by the most recently built holder.
     */
    private AdsManager helper;

    public StarFilterAdapter(List<ZkhrafaName> allItems, AppCompatActivity activity,String name) {
        this.allItems = allItems;
        this.items = allItems;
        this.activity = activity;
        this.name = name;
    }
    private String replacePlaceholder(String pattern) {
        // Replaces every occurrence. For example, with name "X", the template "Hi replacedText"
        // becomes "Hi X".
        return pattern.replace("replacedText",name);
    }


    // Drops an item from the filtered list once it no longer matches the active star filter
    private void onStarChanged(boolean isStarred, int position) {
        // With the starred filter, unstarring removes the row; with the unstarred filter, starring
        // removes it. Under the show-all filter neither test matches, so no row is removed.
        if ((filterId == R.id.ic_star_checked && !isStarred) ||
                (filterId == R.id.ic_star_border && isStarred)) {

            items.remove(position);

            // When this is already on the UI thread, runOnUiThread runs the rebind at once rather
            // than posting it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }


    private void showAll() {
        items = this.allItems;
        notifyDataSetChanged();

    }

    private void showStarred() {
        // A fresh list is built each time, so removals by onStarChanged never touch allItems.
        items = new ArrayList<>();
        for (ZkhrafaName name : this.allItems) {
            if (name.favorite) {
                items.add(name);
            }
        }
        notifyDataSetChanged();
    }

    private void showUnstarred() {
        items = new ArrayList<>();
        for (ZkhrafaName name : this.allItems) {
            if (!name.favorite) {
                items.add(name);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StarViewHolder holder, int position) {
        holder.editText.setText(replacePlaceholder(items.get(position).nameText));

        holder.getCheckBox().setChecked(items.get(position).favorite);

        holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The item is read at the holder's current adapter position, and the same position
                // is then passed on for a possible removal.
                ZkhrafaName name = items.get(holder.getAdapterPosition());
                name.setFavorite(isChecked);
                DbManager.getNamedInstance(activity, "infoUser.db").updateName(name);
                onStarChanged(isChecked, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public StarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_cardview, parent, false);
        return new StarViewHolder(view);
    }


    public void setName(String name) {
        this.name = name;
        // Every row is rebound so each visible text is regenerated with the new name.
        notifyDataSetChanged();


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 1, 15, 30 and so on report type 1, but onCreateViewHolder inflates the same
        // card layout for every type.
        if (position == 1) {
            return 1;
        } else if (position % 15 == 0 && position != 0) {
            return 1;
        }else
        {return 0;}
    }

    @SuppressLint("NonConstantResourceId")
    public void setFilter(int filterId) {
        // The filter id is stored before the switch, so an id that matches no case still changes
        // which rows onStarChanged will later remove.
        this.filterId = filterId;
        ImageView imgIcStarChecked = activity.findViewById(R.id.img_ic_star_checked);
        ImageView imgIcStarBorder = activity.findViewById(R.id.img_ic_star_border);
        CardView icStarChecked = activity.findViewById(R.id.ic_star_checked);
        CardView icStarBorder = activity.findViewById(R.id.ic_star_border);

        switch (filterId) {

            // Choosing all rows leaves the two filter cards styled as they were.
            case R.id.ic_stars:
                showAll();
                break;

            case R.id.ic_star_checked:
                // The chosen card gets elevation 15 and a white background with a bold icon; the
                // other gets elevation 0, the white_star background and a faded icon.
                icStarChecked.setCardElevation(15);
                icStarChecked.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
                icStarBorder.setCardElevation(0);
                icStarBorder.setCardBackgroundColor(activity.getResources().getColor(R.color.white_star));
                imgIcStarBorder.setImageResource(R.drawable.ic_star_border_opacity);
                imgIcStarChecked.setImageResource(R.drawable.ic_star_bold);
                showStarred();
                break;

            case R.id.ic_star_border:
                icStarChecked.setCardElevation(0);
                icStarChecked.setCardBackgroundColor(activity.getResources().getColor(R.color.white_star));
                icStarBorder.setCardElevation(15);
                icStarBorder.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
                imgIcStarChecked.setImageResource(R.drawable.ic_star_checkedd);
                imgIcStarBorder.setImageResource(R.drawable.ic_star_border_bold);
                showUnstarred();
                break;

        }


    }


    class StarViewHolder extends RecyclerView.ViewHolder {
        EditText editText;

        ImageView copyButton, shareButton;

        private CheckBox checkBox;


        StarViewHolder(View view) {
            super(view);
            helper = new AdsManager(activity);
            editText = view.findViewById(R.id.custom_editText);
            copyButton = view.findViewById(R.id.imageimgcopy);
            shareButton = view.findViewById(R.id.imgshare);

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyText(v.getContext(), editText.getText().toString());
                    if (!AdsManager.interstitialRequested) {
                        // The first copy tap from any adapter that shares the static flag requests
                        // an interstitial; later copy taps show one.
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
                    // Share only requests the interstitial while the shared flag is unset and
                    // never shows it.
                    if (!AdsManager.interstitialRequested) {
                        helper.loadAdmobInterstitial(activity);
                        AdsManager.interstitialRequested = true;
                    }

                }
            });

        }

        CheckBox getCheckBox() {
            if (checkBox == null)
                checkBox = this.itemView.findViewById(R.id.ch_star);
            return checkBox;
        }
    }


}
