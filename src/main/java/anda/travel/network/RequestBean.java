package anda.travel.network;

/**
 * The server's reply envelope: a return code (200 is success), a message and the data.
 */
public class RequestBean {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
