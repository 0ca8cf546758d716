package com.example.module_old.contract.model;

/**
 * Plain reply of a POST (code and message), e.g. /app/saveMyService.html.
 */
public class PostNetReponse {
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
