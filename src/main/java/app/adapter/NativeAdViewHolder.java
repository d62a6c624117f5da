/*
 * Row holder that starts loading a native ad into its view through a fresh AdsManager as soon as
 * it is constructed.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.utils.AdsManager;

class NativeAdViewHolder extends RecyclerView.ViewHolder {

    NativeAdViewHolder(Context context, View view) {
        super(view);
        AdsManager helper = new AdsManager(context);
        helper.loadNativeAd(context,view);
    }

}
