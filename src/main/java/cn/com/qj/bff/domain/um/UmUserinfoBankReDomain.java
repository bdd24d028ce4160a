/*
 * Return type for account-opening reads; it adds nothing to the base bean.
 */
package cn.com.qj.bff.domain.um;

public class UmUserinfoBankReDomain extends UmUserinfoBankDomain {
}
