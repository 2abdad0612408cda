/*
 * Holds the logged-in user, loading it lazily from JDStorage on first read and writing it back on
 * each change. setCurrentUser saves the user, or on null wipes JDStorage, then notifies every
 * registered listener in the order they were added. isLoggedIn is derived from getCurrentUser, so
 * calling it can trigger that load.
 */
package cn.zenlenix.driver.manager;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.storage.JDStorage;
import cn.zenlenix.driver.utils.LogUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserManager {

    private JDApplication app;

    private UserBean currentUser;

    private List<OnUserStateChangeListener> listeners = new ArrayList<OnUserStateChangeListener>();

    public interface OnUserStateChangeListener {
        void onUserStateChanged(UserBean user);
    }

    public UserManager(JDApplication app) {
        this.app = app;
    }

    public UserBean getCurrentUser() {
        // A null cache means either not loaded yet or no saved user, so while nobody is logged in,
        // storage is read again on every call.
        if (currentUser == null) {
            currentUser = JDStorage.getInstance().getObject("KEY_USER_BEAN", UserBean.class);
            LogUtil.log("==========================getCurrentUser:" + JSON.toJSONString(currentUser));
        }
        return currentUser;
    }

    public void setCurrentUser(UserBean user) {
        this.currentUser = user;
        if (user == null) {
            // Logout clears every key in the jd_local_cache file, not only the user entry.
            JDStorage.getInstance().clearAll();
        } else {
            JDStorage.getInstance().saveUser(user);
        }
        // 调用注册过的listeners
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            OnUserStateChangeListener listener = (OnUserStateChangeListener) iter.next();
            listener.onUserStateChanged(user);
        }
    }

    public void addOnUserStateChangeListener(OnUserStateChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeOnUserStateChangeListener(OnUserStateChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public boolean isLoggedIn() {
        return getCurrentUser() != null;
    }
}
