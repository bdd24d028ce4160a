/*
 * Exposes each remote account-opening operation as one method. Each method names its api code,
 * packs its arguments into a PostParamMap and sends it through the shared HtmlIBaseService. Writes
 * return the raw HtmlJsonReBean so callers can read its code and message. Single reads return a
 * bean or null, and the page query returns a SupQueryResult whose items are rebound to
 * UmUserinfoBankReDomain.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoBankDomain;
import cn.com.qj.bff.domain.um.UmUserinfoBankReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UmUserinfoBankService extends SupperFacade {

    /**
     * 新增开户信息
     *
     * @param umUserinfoBankDomain
     */
    public HtmlJsonReBean saveUserinfoBank(UmUserinfoBankDomain umUserinfoBankDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoBank.saveUserinfoBank");
        // The bean goes as one JSON text field; since the normal binder writes every property,
        // null fields appear as JSON nulls instead of being dropped.
        pmap.putParamToJson("umUserinfoBankDomain", umUserinfoBankDomain);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改开户信息
     *
     * @param umUserinfoBankDomain
     */
    public HtmlJsonReBean updateUserinfoBank(UmUserinfoBankDomain umUserinfoBankDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoBank.updateUserinfoBank");
        pmap.putParamToJson("umUserinfoBankDomain", umUserinfoBankDomain);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取开户信息
     *
     * @param userinfoBankId
     */
    public UmUserinfoBankReDomain getUserinfoBank(Integer userinfoBankId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoBank.getUserinfoBank");
        // A scalar goes as its string form; a null id is left out of the form entirely.
        pmap.putParam("userinfoBankId", userinfoBankId);
        // Null when the reply is a failure or carries no data, so callers must check before use.
        return (UmUserinfoBankReDomain) super.htmlIBaseService.senReObject(pmap, UmUserinfoBankReDomain.class);
    }

    /**
     * 获取开户信息（根据编码）
     *
     * @param tenantCode
     * @param userinfoBankCode
     */
    public UmUserinfoBankReDomain getUserinfoBankByCode(String tenantCode, String userinfoBankCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoBank.getUserinfoBankByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userinfoBankCode", userinfoBankCode);
        return (UmUserinfoBankReDomain) super.htmlIBaseService.senReObject(pmap, UmUserinfoBankReDomain.class);
    }

    /**
     * 查询开户信息
     *
     * @param map
     */
    public SupQueryResult<UmUserinfoBankReDomain> queryUserinfoBankPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoBank.queryUserinfoBankPage");
        pmap.putParamToJson("map", map);
        // Null if the call fails; otherwise each list item has been rebound from a generic map.
        return super.htmlIBaseService.sendReSupObject(pmap, UmUserinfoBankReDomain.class);
    }

    /**
     * 修改开户状态与子账号
     *
     * @param userinfoBankId
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updateUserinfoStateAndBankById(Integer userinfoBankId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoBank.updateUserinfoStateAndBankById");
        // The three scalars go as separate form fields and the map as one JSON field; a null map
        // is sent as the text null, not dropped.
        pmap.putParam("userinfoBankId", userinfoBankId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }
}
