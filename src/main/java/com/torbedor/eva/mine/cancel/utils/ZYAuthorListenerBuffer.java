/*
 * Static map from id to listener. Both methods are synchronized, and remove returns null for an
 * unknown id or one already taken, so each add is handed out at most once.
 */
package com.torbedor.eva.mine.cancel.utils;

import com.torbedor.eva.mine.cancel.author.IAuthorListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权监听暂存：页面之间只传编号，监听留在本进程，按编号取出一次
 */
public class ZYAuthorListenerBuffer {
    private static final Map<String, IAuthorListener> listeners = new HashMap<>();

    public static synchronized void add(String id, IAuthorListener listener) {
        listeners.put(id, listener);
    }

    public static synchronized IAuthorListener remove(String id) {
        return listeners.remove(id);
    }
}
