// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.MaxAdFormat (not served here): the format the app names.
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
