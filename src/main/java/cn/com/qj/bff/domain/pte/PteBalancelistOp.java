/*
 * One entry of a balance list's state history, keyed by its code. The tests read these in order to
 * check the states a record went through.
 */
package cn.com.qj.bff.domain.pte;

public class PteBalancelistOp {
    private String balancelistCode;
    private Integer dataState;

    public String getBalancelistCode() {
        return balancelistCode;
    }

    public void setBalancelistCode(String balancelistCode) {
        this.balancelistCode = balancelistCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
