// Stand-in for the maker's router library (not served): a plug-in's route mapping, run by the router.
package com.torbedor.router.api;

public interface IBinder {
    void map();
}
