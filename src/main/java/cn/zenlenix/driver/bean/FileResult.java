/*
 * Serializable holder for the one value an upload returns: the URL of the stored file.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

/**
 * 上传文件的结果
 */
public class FileResult implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
