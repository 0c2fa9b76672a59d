// Stand-in for the maker's base library fragment (not served): a Fragment with a page track, its
// page name and page type.
package com.torbedor.base;

import androidx.fragment.app.Fragment;

import com.torbedor.app.track.IViewTrack;

public class FragmentBase extends Fragment {
    private final IViewTrack mViewTrack = new IViewTrack() {
    };

    public IViewTrack getMViewTrack() {
        return mViewTrack;
    }

    public String getPageName() {
        return "";
    }

    public String getPageType() {
        return "";
    }
}
