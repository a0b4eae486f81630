package anda.travel.network;

/**
 * A reply whose code is not a success, with the server's code and message.
 */
public class RequestError extends RuntimeException {
    private final int returnCode;

    public RequestError(int returnCode, String msg) {
        super(msg);
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return getMessage();
    }
}
