/*
 * Returns a new random UUID string on each call.
 */
package com.torbedor.eva.mine.cancel.utils;

import java.util.UUID;

/**
 * 注销流程的辅助方法
 */
public class ZYAuxiliaryUtils {
    /** 新的授权监听编号 */
    public static String createAuthorListenerUUID() {
        return UUID.randomUUID().toString();
    }
}
