// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): any ad.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares destroy and getPlacementId.
 */
public interface Ad {
}
