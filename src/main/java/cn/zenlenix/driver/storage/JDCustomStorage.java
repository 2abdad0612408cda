package cn.zenlenix.driver.storage;

import android.app.Application;

import cn.zenlenix.driver.JDApplication;

/**
 * 描述：保存自定义数据,依赖userBean,单例模式
 */
public class JDCustomStorage extends BaseStorage{
    JDCustomStorage(Application app) {
        super(app);
    }

    public static JDCustomStorage getInstance() {
        return JDCustomStorageHandler.INSTANCE;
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
        // The file name is fixed when the singleton is built. A later login or logout does not
        // switch files; whichever user was current at first use keeps that file.
        if (JDApplication.getInstance().userManager.isLoggedIn()) {
            return "custom_config_" + JDApplication.getInstance().userManager.getCurrentUser().getUser_id();
        }else{
            return "custom_config";
        }
    }
}
