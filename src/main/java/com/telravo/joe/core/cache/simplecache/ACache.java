/*
 * Persists Serializable values as files in an "ACache" folder under the app cache directory, one
 * file per key, each holding a long expiry time in milliseconds followed by the serialized object.
 * get hands out one shared instance per directory path, and put, getAsObject and remove
 * synchronize on that instance, so a read never overlaps a write.
 */
package com.telravo.joe.core.cache.simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存（ASimpleCache 接口）：每个 key 一个文件，可设保存时间（秒），过期后读取为 null 并删除
 */
public class ACache {
    /**
     * Keyed by absolute directory path and guarded by synchronizing on the map itself in get.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * @param saveTime 保存时间，单位：秒
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // 0 means the entry never expires; e.g. saveTime 60 gives now + 60000 ms, and the 1000L
        // keeps the product in long arithmetic.
        long expireTime = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        ObjectOutputStream out = null;
        try {
            // Recreates the folder if it was cleared after construction, so the FileOutputStream
            // can open.
            mCacheDir.mkdirs();
            out = new ObjectOutputStream(new FileOutputStream(newFile(key)));
            out.writeLong(expireTime);
            out.writeObject(value);
        } catch (Exception e) {
            // Drops a file that may hold only part of the entry.
            newFile(key).delete();
        } finally {
            close(out);
        }
    }

    public synchronized Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        boolean expired = false;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            long expireTime = in.readLong();
            // Entries stored with 0 skip the clock check.
            if (expireTime > 0 && System.currentTimeMillis() > expireTime) {
                expired = true;
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed before the expired file is deleted.
            close(in);
            if (expired) {
                file.delete();
            }
        }
    }

    public String getAsString(String key) {
        Object obj = getAsObject(key);
        return obj instanceof String ? (String) obj : null;
    }

    public synchronized boolean remove(String key) {
        return newFile(key).delete();
    }

    /**
     * The file name is the key's hashCode in decimal, so two keys with equal hashes share one file
     * and the later put replaces the earlier value.
     */
    private File newFile(String key) {
        return new File(mCacheDir, key.hashCode() + "");
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
