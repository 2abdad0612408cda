/*
 * Singleton store for the jd_local_cache preferences file, created on the first getInstance call
 * through the nested handler class and bound to the application instance. saveUser stores the user
 * as a fastjson string under KEY_USER_BEAN, and getObject parses a stored JSON string back into a
 * requested class.
 */
package cn.zenlenix.driver.storage;

import android.app.Application;
import android.text.TextUtils;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.bean.UserBean;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：保存客户端登陆信息
 */
public class JDStorage extends BaseStorage {

    JDStorage(Application app) {
        super(app);
    }

    public static JDStorage getInstance() {
        return JDStorageHandler.INSTANCE;
    }

    static class JDStorageHandler {
        public static final JDStorage INSTANCE = new JDStorage(JDApplication.getInstance());
    }

    public <T> T getObject(String key, Class<T> classOfT) {
        String json = getString(key, null);

        // An absent key or an empty string yields null without parsing.
        return !TextUtils.isEmpty(json) ? JSONObject.parseObject(json, classOfT) : null;
    }

    @Override
    public String getStorageName() {
        return "jd_local_cache";
    }

    public void saveUser(UserBean user) {
        if (user == null) {
            // Putting null into SharedPreferences removes the key, so a later getObject returns
            // null.
            this.putString("KEY_USER_BEAN", null);
        } else {
            this.putString("KEY_USER_BEAN", JSONObject.toJSONString(user));
        }

    }
}
