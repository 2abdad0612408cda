/*
 * Wraps one private SharedPreferences file whose name each subclass supplies through
 * getStorageName. The constructor calls that method before the subclass constructor body runs, so
 * it must not depend on subclass fields. Writes use commit, which blocks until saved and returns
 * whether it succeeded, while reads fall back to the given default.
 */
package cn.zenlenix.driver.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：本地数据存储，基本方法实现
 */
public abstract class BaseStorage {

    protected SharedPreferences prefs = null;
    protected String storageName = "";
    protected Application app;

    public BaseStorage(Application app) {
        this.app = app;
        storageName = getStorageName();
        prefs = this.app.getSharedPreferences(storageName, Context.MODE_PRIVATE);
    }

    /**
     * @return 关联的SharedPreferences的名称
     */
    public abstract String getStorageName();

    /**
     * 存储String类型
     */
    public boolean putString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取String类型
     *
     * @param defaultValue 默认值
     */
    public String getString(String key, String defaultValue) {
        // Returns defaultValue when prefs is null or the key is absent.
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * 清空整个设置文件(慎用)
     */
    public boolean clearAll() {
        return prefs.edit().clear().commit();
    }

}
