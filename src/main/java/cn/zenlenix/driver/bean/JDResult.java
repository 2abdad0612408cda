/*
 * Generic envelope for a server answer, with the payload type chosen by T.
 */
package cn.zenlenix.driver.bean;

import java.io.Serializable;

/**
 * 服务器返回结果：{"code":0,"message":"...","result":...}，code为0表示成功
 */
public class JDResult<T> implements Serializable {

    private int code;
    private String message;
    private T result;

    public JDResult() {
    }

    /**
     * Only code 0 counts as success. An int field starts at 0, so an answer that carries no code
     * also counts, and result may still be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
