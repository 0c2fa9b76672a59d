// Stand-in for the maker's page-tracking library (not served): a page that names itself for tracking.
package com.torbedor.app.track;

public interface ITrackPage {
    String getPageName();

    String getPageType();
}
