package cn.com.qj.bff.domain.pte;

public class PteBalancelistOp {
    private Integer balancelistOpId;
    private String balancelistCode;
    private String tenantCode;
    private Integer dataState;

    public Integer getBalancelistOpId() {
        return balancelistOpId;
    }

    public void setBalancelistOpId(Integer balancelistOpId) {
        this.balancelistOpId = balancelistOpId;
    }

    public String getBalancelistCode() {
        return balancelistCode;
    }

    public void setBalancelistCode(String balancelistCode) {
        this.balancelistCode = balancelistCode;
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
}
