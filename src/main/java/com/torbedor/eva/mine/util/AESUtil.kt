/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding through the "BC" provider, either
 * as raw bytes or as Base64 text. The byte methods do the cipher work, and the String overloads
 * wrap them with UTF-8 and Base64 conversion. Cipher failures are printed and turned into null.
 * Decrypt instead throws for a key that is not exactly 16 bytes, before any cipher work.
 */
package com.torbedor.eva.mine.util

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {

    /**
     * 密钥算法
     */
    private const val KEY_ALGORITHM = "AES"

    /**
     * 加密/解密算法 / 工作模式 / 填充方式
     */
    private const val algorithmStr = "AES/CBC/PKCS7Padding"

    /**
     * Base64编码默认参数
     */
    private const val flags = Base64.NO_WRAP or Base64.URL_SAFE


    /**
     * AES加密
     *
     * @param content 待加密内容
     * @param keyBytes 加密密码的字节[ByteArray]
     * @return 返回加密后的数据[ByteArray]，失败时为 null
     */
    fun encrypt(content: ByteArray?, keyBytes: ByteArray): ByteArray? {
        // A key whose length is not a multiple of 16 is zero-filled up to the next multiple; for
        // example, a 10-byte key becomes 16 bytes, with its 10 bytes first and 6 zeros after.
        val paddedKey = if (keyBytes.size % 16 != 0) {
            ByteArray(16 * (keyBytes.size / 16 + if (keyBytes.size % 16 != 0) 1 else 0)) // 16 的倍数
                .apply { fill(0) }
                .apply {
                    keyBytes.copyInto(this, 0, 0, keyBytes.size)
                }
        } else
            keyBytes

        val key = SecretKeySpec(paddedKey, KEY_ALGORITHM)

        try {
            // 创建密码器 / BC为BouncyCastle
            val cipher = Cipher.getInstance(algorithmStr, "BC")
            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(paddedKey))
            // 加密
            return cipher.doFinal(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only when the cipher threw, so callers must handle null.
        return null
    }

    /**
     * AES 解密
     *
     * @param encryptedData 已加密数据[ByteArray]
     * @param keyBytes 解密密钥的字节[ByteArray]
     * @return 返回解密后的原数据[ByteArray]
     */
    fun decrypt(encryptedData: ByteArray?, keyBytes: ByteArray): ByteArray? {

        // Only 16-byte keys are accepted, with no zero-padding as in encrypt. This exception is
        // thrown outside the try, so it reaches the caller instead of becoming null.
        if (keyBytes.size != 16) {
            throw RuntimeException("key length is not 16")
        }

        val key = SecretKeySpec(keyBytes, KEY_ALGORITHM)
        try {
            // 创建密码器 / BC为BouncyCastle
            val cipher = Cipher.getInstance(algorithmStr, "BC")
            // 初始化为解密模式的密码器
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(keyBytes))
            // 解密
            return cipher.doFinal(encryptedData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 加密
     *
     * @param data 待加密内容[String]
     * @param key 加密密码[String]
     * @return 返回 Base64 编码的加密数据[String]
     */
    fun encrypt(data: String, key: String): String = String(
        Base64.encode(
            encrypt(data.toByteArray(Charset.forName("UTF-8")), key.toByteArray(Charset.forName("UTF-8"))),
            flags
        ), Charsets.UTF_8
    )

    /**
     * 解密
     *
     * @param data 解密内容[String]
     * @param key 加密密码[String]
     * @return 返回解密后的原字符串[String]
     */
    fun decrypt(data: String, key: String): String? = decrypt(
        Base64.decode(data.toByteArray(Charset.forName("UTF-8")), flags),
        key.toByteArray(Charset.forName("UTF-8"))
    )?.let { String(it, Charsets.UTF_8) }


    /**
     * Unlike the String-key overload, this takes raw key bytes and decodes the input as standard
     * Base64, not URL-safe. A null key or a failed decryption returns null.
     */
    fun decrypt(data: String?, key: ByteArray?): String? {
        key ?: return null
        val decrypted = decrypt(Base64.decode(data, Base64.DEFAULT), key) ?: return null
        return String(decrypted, Charsets.UTF_8)
    }
}
