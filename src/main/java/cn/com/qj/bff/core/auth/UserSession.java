/*
 * Holds the user code that the session lookup returns for a token.
 */
package cn.com.qj.bff.core.auth;

public class UserSession {
    private String userPcode;

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }
}
