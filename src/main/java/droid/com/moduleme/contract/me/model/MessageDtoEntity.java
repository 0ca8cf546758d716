package droid.com.moduleme.contract.me.model;

/**
 * A server reply reduced to its code and message (WeChat login, binding and unbinding).
 */
public class MessageDtoEntity {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
