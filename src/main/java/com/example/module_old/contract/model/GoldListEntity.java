/*
 * Holds a response envelope made of a success flag, a code, a message and a list of DataBean
 * records, each describing one gold entry. The outer class and DataBean both implement
 * Serializable with fixed serialVersionUID values, so instances can go through Java serialization,
 * for example as an Android Intent extra. Several DataBean fields are typed as Object and keep
 * whatever runtime type was assigned.
 */
package com.example.module_old.contract.model;

import java.io.Serializable;
import java.util.List;

public class GoldListEntity implements Serializable {

    /**
     * Fixed so serialized forms stay readable after compatible edits to the class; changing it
     * makes earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6576644890634057485L;

    /**
     * A primitive boolean, so an unset flag reads as false, exactly like an explicit failure.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * Null until setData is called; getData returns the same list reference the setter received,
     * so changes made through either reference are shared.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean must itself be Serializable, because serializing the outer object also writes each
     * element of data; a non-serializable element would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Versioned separately from the outer class's UID; each class is checked on its own during
         * deserialization.
         */
        private static final long serialVersionUID = 3998447369660280091L;

        private int id;
        /**
         * Object-typed fields must hold Serializable values, or null, when the outer object is
         * written; otherwise serialization fails.
         */
        private Object markId;
        private Object userId;
        private Object getDate;
        /**
         * insertTime is a long while insertM and insertT are strings, and nothing in this class
         * keeps them consistent with each other.
         */
        private long insertTime;
        private Object usedFragment;
        /**
         * validityDays, status, goldType and goldNum are primitive ints that default to 0 when
         * unset, which reads the same as an explicit 0.
         */
        private int validityDays;
        private int status;
        private Object transferTime;
        private int goldType;
        private Object isPopup;
        private Object invitedUserId;
        private int goldNum;
        private String insertM;
        private String insertT;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getMarkId() {
            return markId;
        }

        public void setMarkId(Object markId) {
            this.markId = markId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getGetDate() {
            return getDate;
        }

        public void setGetDate(Object getDate) {
            this.getDate = getDate;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public Object getUsedFragment() {
            return usedFragment;
        }

        public void setUsedFragment(Object usedFragment) {
            this.usedFragment = usedFragment;
        }

        public int getValidityDays() {
            return validityDays;
        }

        public void setValidityDays(int validityDays) {
            this.validityDays = validityDays;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(Object transferTime) {
            this.transferTime = transferTime;
        }

        public int getGoldType() {
            return goldType;
        }

        public void setGoldType(int goldType) {
            this.goldType = goldType;
        }

        public Object getIsPopup() {
            return isPopup;
        }

        public void setIsPopup(Object isPopup) {
            this.isPopup = isPopup;
        }

        public Object getInvitedUserId() {
            return invitedUserId;
        }

        public void setInvitedUserId(Object invitedUserId) {
            this.invitedUserId = invitedUserId;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        public String getInsertM() {
            return insertM;
        }

        public void setInsertM(String insertM) {
            this.insertM = insertM;
        }

        public String getInsertT() {
            return insertT;
        }

        public void setInsertT(String insertT) {
            this.insertT = insertT;
        }
    }
}
