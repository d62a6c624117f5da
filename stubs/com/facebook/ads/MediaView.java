// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): a native ad's image or icon, a plain View.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the SDK's view, which renders the ad's media.
 */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
