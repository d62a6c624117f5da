// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): the container of a native ad's views.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
