/*
 * Serializable notice that carries its text and the time it was sent.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

/**
 * 通知消息
 */
public class NoticeMessageBean implements Serializable {

    private String content;
    /** 消息时间（秒） */
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The value is in seconds, not milliseconds: multiply it by 1000 before building a Date, as
     * JDUtils.formatTime does.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
