// Stand-in for the Meta Audience Network SDK (not served by any registry; see README): any ad.
package com.facebook.ads;

public interface Ad {
}
