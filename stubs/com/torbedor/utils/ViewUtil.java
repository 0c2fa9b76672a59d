// Stand-in for the maker's view utility (not served).
package com.torbedor.utils;

import android.view.View;

public class ViewUtil {
    public static void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }
}
