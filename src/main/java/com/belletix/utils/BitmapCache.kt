/*
 * Keeps bitmaps in an in-memory least-recently-used cache keyed by string and sized in kilobytes,
 * so the total stays within an eighth of the maximum heap. Adding a key that is already present
 * leaves the existing entry in place.
 */
package com.belletix.utils

import android.graphics.Bitmap
import android.support.v4.util.LruCache

class BitmapCache {

    companion object {
        private val TAG = BitmapCache::class.java.simpleName
    }

    private val mMemoryCache: LruCache<String, Bitmap>

    init {
        // Sizes are in kilobytes; the cache takes an eighth of the available heap
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize = maxMemory / 8

        mMemoryCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String?, bitmap: Bitmap?): Int {
                if (bitmap == null) throw NullPointerException()

                // Must use the same unit as cacheSize (kilobytes). Integer division means a bitmap
                // under 1024 bytes counts as zero.
                return bitmap.byteCount / 1024
            }
        }
    }

    fun addBitmapToMemoryCache(key: String, bitmap: Bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap)
        }
    }

    fun getBitmapFromMemCache(key: String): Bitmap? {
        return mMemoryCache.get(key)
    }

    fun remove(key: String) {
        mMemoryCache.remove(key)
    }

    fun clearCache() {
        mMemoryCache.evictAll()
    }
}
