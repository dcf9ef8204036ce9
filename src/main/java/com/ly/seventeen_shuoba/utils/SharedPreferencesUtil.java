/*
 * Static helpers that read and write typed values in one private preferences file named "SpUtil",
 * plus lists stored under a single key as Java-serialized, Base64-encoded text. Every accessor
 * goes through getPrefs, which opens the file on the first call and caches it in a static field,
 * so later Context arguments matter only for that first lookup. Each put ends with commit, which
 * writes synchronously on the calling thread. getString, get, getInt and getBoolean delegate to
 * the getters ending in 2, and getList and getDataList delegate to getSerializableList.
 */
package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {

    /**
     * Cached handle shared by every method; null until the first getPrefs call.
     */
    private static SharedPreferences sharedPrefs;




  
    public static int getInt2(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    private static SharedPreferences getPrefs(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }

    
    /**
     * A missing key yields the empty string, which readSerializedObject treats as no stored list.
     */
    public static String getString2(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }
    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Serializes the value with Java serialization, Base64-encodes the bytes with the DEFAULT flag
     * and stores the text through putString. A null value returns early, so the key keeps what it
     * held before. A non-serializable element makes writeObject throw before anything is stored.
     */
    private static void writeSerializedObject(Context context, String key, Object value) throws IOException {
        if (value == null) {
            return;
        }
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream outputStream = new ObjectOutputStream(arrayOutputStream);
        outputStream.writeObject(value);
        String encoded = new String(Base64.encode(arrayOutputStream.toByteArray(), Base64.DEFAULT));
        arrayOutputStream.close();
        outputStream.close();
        putString(context, key, encoded);
    }
    /**
     * Reverses writeSerializedObject: a missing or empty string gives null, otherwise the text is
     * Base64-decoded and one object is read back. Decoding and class errors propagate to the
     * caller.
     */
    private static Object readSerializedObject(Context context, String key) throws IOException, ClassNotFoundException {
        String previous = getString2(context, key);
        if(TextUtils.isEmpty(previous)){
            return null;
        }else {
            byte[] mobileBytes = Base64.decode(previous.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream inputStream = new ObjectInputStream(arrayInputStream);
            Object serObj = inputStream.readObject();
            arrayInputStream.close();
            inputStream.close();
            return serObj;
        }
    }

    /**
     * Failures are printed and swallowed, so a failed write leaves the previous value in place and
     * the caller is not told.
     */
    public static void putSerializableList(Context context, String key, List<? extends Serializable> list) {
        try {
            writeSerializedObject(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Never returns null: an absent, empty or unreadable value gives a new empty ArrayList. The
     * element cast is unchecked, so a wrong element type shows up only as a ClassCastException
     * when an element is used. Each call deserializes a fresh list, so changing it does not change
     * storage until it is put again.
     */
    public static <E extends Serializable> List<E> getSerializableList(Context context, String key) {
        try {
            Object serObj = readSerializedObject(context, key);
            if(serObj == null){
               return new ArrayList<>();
            }else {
               return (List<E>) serObj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    public static long getLong2(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        return getString2(context, key);
    }

    public static String get(Context context, String key) {
        return getString2(context, key);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt2(context, key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean2(context, key, defValue);
    }

    /** Stores any list of serializable elements, as putSerializableList does. */
    public static void putList(Context context, String key, List<?> list) {
        try {
            writeSerializedObject(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<?> getList(Context context, String key) {
        return getSerializableList(context, key);
    }

    public static List<?> getDataList(Context context, String key) {
        return getSerializableList(context, key);
    }
}
