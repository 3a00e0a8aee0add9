/*
 * Plain holder for Handler messages; the four fields are independent, so a sender fills only mark
 * and url or time and flag, and the rest stay null, 0 or false.
 */
package com.miritix.heshequ.model.bean;

/**
 * Handler 传递的消息：上传结果（mark、url）或倒计时（time、flag）
 */
public class MessageUtils {

    private String mark;
    private String url;
    private long time;
    private boolean flag;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
