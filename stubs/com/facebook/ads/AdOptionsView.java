// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): the ad choices mark, a plain View
// the size of an icon.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A blank 20dp square whatever the specs; the SDK's view draws its icon.
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
