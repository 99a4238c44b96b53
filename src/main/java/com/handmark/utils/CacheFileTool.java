package com.handmark.utils;

import android.content.Context;

import com.handmark.data.ISerializable;
import com.handmark.debug.Diagnostics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Saves an ISerializable to a cache file of the app and loads it back. The file starts with the
 * format version, which Deserialize is given. bExternal puts the file in the external cache
 * folder instead of the app's private files.
 */
public class CacheFileTool {
    private static final String TAG = "CacheFileTool";
    private static final int VERSION = 1;

    private final File file;

    public CacheFileTool(String name, Context context, boolean bExternal) {
        File dir = bExternal && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getFilesDir();
        file = new File(dir, name);
    }

    public boolean Load(ISerializable target) {
        if (!file.exists()) {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int version = in.readInt();
            return target.Deserialize(in, version);
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
            return false;
        }
    }

    public boolean Save(ISerializable source) {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeInt(VERSION);
            if (!source.Serialize(out)) {
                return false;
            }
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }

    /**
     * Deletes the folder with all that it holds.
     */
    public static boolean deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }
}
