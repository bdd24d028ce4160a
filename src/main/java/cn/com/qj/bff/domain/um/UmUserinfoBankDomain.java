/*
 * A plain bean for a user's account-opening record, sent to and read from the remote
 * um.userinfoBank calls. Whole beans are sent as JSON, so fields left null reach the backend as
 * JSON nulls.
 */
package cn.com.qj.bff.domain.um;

public class UmUserinfoBankDomain {
    private Integer userinfoBankId;
    private String userinfoBankCode;
    private String userinfoCode;
    /**
     * In the tests, a blank channelCode header makes the opening fail with the message channelCode
     * is required.
     */
    private String channelCode;
    private String tenantCode;
    /**
     * In the tests, 3 marks an opened account and 2 a refused one; the service's state-change call
     * also sends the old state it expects.
     */
    private Integer dataState;
    /**
     * In the tests, a refused record keeps the refusal message here.
     */
    private String memo;
    /**
     * In the tests, both ocode fields are non-empty once a record reaches state 3.
     */
    private String userinfoBankOcode;
    private String userinfoBankOcode1;

    public Integer getUserinfoBankId() {
        return userinfoBankId;
    }

    public void setUserinfoBankId(Integer userinfoBankId) {
        this.userinfoBankId = userinfoBankId;
    }

    public String getUserinfoBankCode() {
        return userinfoBankCode;
    }

    public void setUserinfoBankCode(String userinfoBankCode) {
        this.userinfoBankCode = userinfoBankCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUserinfoBankOcode() {
        return userinfoBankOcode;
    }

    public void setUserinfoBankOcode(String userinfoBankOcode) {
        this.userinfoBankOcode = userinfoBankOcode;
    }

    public String getUserinfoBankOcode1() {
        return userinfoBankOcode1;
    }

    public void setUserinfoBankOcode1(String userinfoBankOcode1) {
        this.userinfoBankOcode1 = userinfoBankOcode1;
    }
}
