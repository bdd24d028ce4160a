/*
 * Carries a remote call's reply: a status code, a message and a data payload.
 */
package cn.com.qj.bff.core.bean;

public class HtmlJsonReBean {
    public static final String ERRORCODE = "error";

    /**
     * Defaults to success, so a new bean or a reply without a code counts as successful.
     */
    private String code = "success";
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        // Only the exact text success passes; ERRORCODE or any other code, including null, is a
        // failure.
        return "success".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }
}
