// Stand-in for the maker's resource module build config (not served).
package com.torbedor.eva.resource;

public class BuildConfig {
    /** Set in the "vest bag" (re-branded) builds; this build is the main one. */
    public static final boolean KEY_IS_VEST_BAG = false;
}
