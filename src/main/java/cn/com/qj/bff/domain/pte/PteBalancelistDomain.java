/*
 * A plain bean for a balance list record: its id, code, tenant and data state. The tests save
 * these through a service, read one back by id or by tenant and code, and query them by tenant and
 * state, which shows the backend assigns the code and the id.
 */
package cn.com.qj.bff.domain.pte;

public class PteBalancelistDomain {
    private Integer balancelistId;
    private String balancelistCode;
    private String tenantCode;
    private Integer dataState;

    public Integer getBalancelistId() {
        return balancelistId;
    }

    public void setBalancelistId(Integer balancelistId) {
        this.balancelistId = balancelistId;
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
