/*
 * Keeps app configuration values in a private SharedPreferences file through one lazily created
 * instance for the whole process. Every read goes through the shared preferences object, and every
 * write goes through a single editor that is committed synchronously. The typed getters return
 * fixed defaults for absent keys. The encrypt and decrypt pair stores strings in a transformed
 * form through MISACommon.
 */
package vn.cyretro.eoffice.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;

import vn.cyretro.eoffice.MISAApplication;

/**
 * <b>ExtraCache</b>
 * <p>
 * Lưu cache cấu hình vào SharedPreferences
 * </p>
 *
 *
 */

public class ExtraCache {

    private static final String FREF_NAME = "ExtraCache";
    public static final String KEY_ENVIRONMENT = "KEY_ENVIRONMENT";
    public static final String KEY_SELECT_ENVIRONMENT = "KEY_SELECT_ENVIRONMENT";
    /**
     * Created on the first getInstance call and reused after that. If the application context was
     * null at that moment, both fields below stay null for the life of the process, so the first
     * call must come after the application is set up.
     */
    private static ExtraCache _Cache;
    private SharedPreferences _sharedPreferences;
    private SharedPreferences.Editor _editor;

    /**
     * The editor is obtained once and reused for all writes. Its changes are applied by the
     * explicit commit calls in each method.
     */
    @SuppressLint("CommitPrefEdits")
    private ExtraCache() {
        if (MISAApplication.getMISAApplicationContext() != null) {
            _sharedPreferences = MISAApplication.getMISAApplicationContext()
                    .getSharedPreferences(FREF_NAME, Context.MODE_PRIVATE);
            _editor = _sharedPreferences.edit();
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized ExtraCache getInstance() {
        if (_Cache == null) {
            _Cache = new ExtraCache();
        }
        return _Cache;
    }

    public void clear(String key) {
        _editor.remove(key);
        _editor.commit();
    }

    public void clearAll() {
        _editor.clear();
        _editor.commit();
    }

    public boolean contains(String key) {
        return _sharedPreferences.contains(key);
    }

    public boolean getBoolean(String key) {
        return _sharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return _sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getEnvironment() {
        try {
            return this.getString(KEY_ENVIRONMENT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public float getFloat(String key) {
        return _sharedPreferences.getFloat(key, 0);
    }

    /**
     * An absent key reads as -1 for int and long, 0 for float, null for string and false for
     * boolean, unless a default is passed in.
     */
    public int getInt(String key) {
        return _sharedPreferences.getInt(key, -1);
    }

    public long getLong(String key) {
        return _sharedPreferences.getLong(key, -1);
    }

    public String getString(String key) {
        return _sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return _sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Load string và giải mã
     *
     * @param key mã key
     * @return :dữ liệu cần load
     */
    public String getStringDecrypt(String key) {
        // A missing key reads as an empty string before decrypting. If decryption throws, the
        // exception is handled and an empty string is returned.
        String decrypData = "";
        String encrytData = _sharedPreferences.getString(key, "");
        try {
            decrypData = MISACommon.decrypt(encrytData);
        } catch (Exception e) {
            MISACommon.handleException(e, "getStringDecrypt");
        }
        return decrypData;
    }

    public void putBoolean(String key, boolean value) {
        // Each put removes the key and commits, then writes the value and commits again. That
        // makes two synchronous disk writes, and the key is briefly absent between them.
        _editor.remove(key);
        _editor.commit();
        _editor.putBoolean(key, value);
        _editor.commit();
    }

    public void putFloat(String key, float value) {
        _editor.remove(key);
        _editor.commit();
        _editor.putFloat(key, value);
        _editor.commit();
    }

    public void putInt(String key, int value) {
        _editor.remove(key);
        _editor.commit();
        _editor.putInt(key, value);
        _editor.commit();
    }

    public void putLong(String key, long value) {
        _editor.remove(key);
        _editor.commit();
        _editor.putLong(key, value);
        _editor.commit();
    }

    public void putString(String key, String value) {
        _editor.remove(key);
        _editor.commit();
        _editor.putString(key, value);
        _editor.commit();
    }

    /**
     * Mã hoá dữ liệu rồi add vào shaerePreference
     *
     * @param key   :mã key
     * @param value: giá trị cần mã hoá
     */
    public void putStringEncrypt(String key, String value) {
        String encrytData = "";
        try {
            // If encryption throws, an empty string is stored under the key in place of the value.
            encrytData = MISACommon.encrypt(value);
        } catch (Exception e) {
            MISACommon.handleException(e, "putStringEncrypt");
        }
        _editor.putString(key, encrytData);
        _editor.commit();
    }

    /**
     * chọn môi trường
     *
     * @param environment : môi trường cần lưu
     */
    public void setEnvironment(String environment) {
        this.putString(KEY_ENVIRONMENT, environment);
    }

}
