/*
 * Return type for balance list reads; it adds nothing to the base bean.
 */
package cn.com.qj.bff.domain.pte;

public class PteBalancelistReDomain extends PteBalancelistDomain {
}
