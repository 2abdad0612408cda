package cn.zenlenix.driver.storage;

import android.app.Application;
import android.content.Context;

import cn.zenlenix.driver.JDApplication;

/**
 * 描述：保存自定义数据,依赖userBean,单例模式
 */
public class JDCustomStorage extends BaseStorage{
    JDCustomStorage(Application app) {
        super(app);
    }

    public static JDCustomStorage getInstance() {
        JDCustomStorage storage = JDCustomStorageHandler.INSTANCE;
        // The file follows whoever is logged in now, so one user never reads another's settings.
        storage.storageName = storage.getStorageName();
        storage.prefs = JDApplication.getInstance().getSharedPreferences(storage.storageName, Context.MODE_PRIVATE);
        return storage;
    }

    static class JDCustomStorageHandler {
        /**
         * Created on first getInstance through holder-class initialization, which is thread-safe
         * and lazy.
         */
        public static final JDCustomStorage INSTANCE = new JDCustomStorage(JDApplication.getInstance());
    }

    @Override
    public String getStorageName() {
        // Read again by each getInstance, so a later login or logout switches files.
        if (JDApplication.getInstance().userManager.isLoggedIn()) {
            return "custom_config_" + JDApplication.getInstance().userManager.getCurrentUser().getUser_id();
        }else{
            return "custom_config";
        }
    }
}
