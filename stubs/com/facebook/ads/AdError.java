// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): an error of an ad.
package com.facebook.ads;

/**
 * Holds a message only; the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
