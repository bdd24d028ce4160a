/*
 * Client facade for balance-list records, their operation records, and contract and
 * verification-code actions. Each method packs its arguments into a PostParamMap named by a dotted
 * route and hands it to the inherited htmlIBaseService. Scalar arguments go through putParam;
 * maps, domain objects and lists go through putParamToJson. Writes return an HtmlJsonReBean from
 * sendMesReBean, single reads return the object from senReObject cast to PteBalancelistReDomain,
 * and paged queries return a SupQueryResult from sendReSupObject. No method keeps state or depends
 * on another having been called first.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistOp;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PteBalancelistService extends SupperFacade {

    /**
     * <p>
     * 修改收益明细状态
     * <p>
     *
     * @param balancelistId
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updateBalancelistState(Integer balancelistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The route string must match the receiving service exactly; the id, the target dataState
        // and oldDataState travel as separate parameters, with any extra fields in the JSON map.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.updateBalancelistState");
        pmap.putParam("balancelistId", balancelistId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * <p>
     * 修改收益明细
     * <p>
     *
     * @param pteBalancelistDomain
     */
    public HtmlJsonReBean updateBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.updateBalancelist");
        // The whole domain is sent as JSON under the single key pteBalancelistDomain.
        pmap.putParamToJson("pteBalancelistDomain", pteBalancelistDomain);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * <p>
     * 获取收益明细查询对象
     * <p>
     *
     * @param balancelistId
     * @return PteBalancelistReDomain
     */
    public PteBalancelistReDomain getBalancelist(Integer balancelistId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.getBalancelist");
        pmap.putParam("balancelistId", balancelistId);
        // The result of senReObject is cast to PteBalancelistReDomain, the same class passed to it
        // for decoding.
        return (PteBalancelistReDomain) super.htmlIBaseService.senReObject(pmap, PteBalancelistReDomain.class);
    }

    /**
     * <p>
     * 查询交易操作信息
     * <p>
     *
     * @param map
     */
    public SupQueryResult<PteBalancelistOp> querypteBalancelistOpPage(Map<String, Object> map) {
        // Targets the pte.balancelistOp route rather than pte.balancelist and decodes rows as
        // PteBalancelistOp; the route keeps its lowercase "querypte" spelling.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelistOp.querypteBalancelistOpPage");
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendReSupObject(pmap, PteBalancelistOp.class);
    }

    /**
     * <p>
     * 删除收益明细
     * <p>
     *
     * @param balancelistId
     */
    public HtmlJsonReBean deleteBalancelist(Integer balancelistId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.deleteBalancelist");
        pmap.putParam("balancelistId", balancelistId);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * <p>
     * 查询收益明细
     * <p>
     *
     * @param map
     * @return SupQueryResult<PteBalancelistReDomain>
     */
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.queryBalancelistPage");
        // The caller's map is sent whole, so paging and filter keys are whatever the caller puts
        // into it.
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendReSupObject(pmap, PteBalancelistReDomain.class);
    }

    /**
     * <p>
     * 新增收益明细
     * <p>
     *
     * @param pteBalancelistDomain
     */
    public HtmlJsonReBean saveBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.saveBalancelist");
        pmap.putParamToJson("pteBalancelistDomain", pteBalancelistDomain);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * <p>
     * 批量新增交易账户收益明细
     * <p>
     *
     * @param pteBalancelistDomainList
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean saveBalancelistBatch(List<PteBalancelistDomain> pteBalancelistDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.saveBalancelistBatch");
        // The entire list goes out in one call under pteBalancelistDomainList, and a single result
        // bean covers the whole batch.
        pmap.putParamToJson("pteBalancelistDomainList", pteBalancelistDomainList);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改收益明细状态（根据编码）
     *
     * @param tenantCode
     * @param balancelistCode
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updateBalancelistStateByCode(String tenantCode, String balancelistCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Identifies the row by tenantCode plus balancelistCode instead of balancelistId; the
        // state and map parameters match updateBalancelistState.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.updateBalancelistStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("balancelistCode", balancelistCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 下载合同
     *
     * @param tenantCode
     * @param contractNo
     * @param userId
     * @param map
     */
    public HtmlJsonReBean downloadContract(String tenantCode, String contractNo, String userId, Map<String, Object> map) {
        // The contract and verification-code methods post to busdata.exUser routes, not pte ones;
        // tenantCode, contractNo and userId are top-level parameters and everything else rides in
        // the map.
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.exUser.sendSaveBusUserinfoBuyDownloadContract");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractNo", contractNo);
        pmap.putParam("userId", userId);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 上传合同
     *
     * @param map
     */
    public HtmlJsonReBean uploadContract(Map<String, Object> map) {
        // Takes no tenantCode or contract number of its own, so any keys the upload route needs
        // must be in the map.
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.exUser.sendSaveBusUserinfoBuyUploadContract");
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 发送验证码
     *
     * @param tenantCode
     * @param map
     */
    public HtmlJsonReBean sendSaveBusUserinfoBuySendVerificationCode(String tenantCode, Map<String, Object> map) {
        // The send and confirm verification-code calls share one shape, tenantCode plus a JSON
        // map, and differ only in route.
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.exUser.sendSaveBusUserinfoBuySendVerificationCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 确认验证码
     *
     * @param tenantCode
     * @param map
     */
    public HtmlJsonReBean sendSaveBusUserinfoBuyConfirmVerificationCode(String tenantCode, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.exUser.sendSaveBusUserinfoBuyConfirmVerificationCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * <p>
     * 获取收益明细查询对象(根据编码)
     * <p>
     *
     * @param tenantCode
     * @param balancelistCode
     * @return PteBalancelistReDomain
     */
    public PteBalancelistReDomain getBalancelistByCode(String tenantCode, String balancelistCode) {
        // Reads by tenantCode plus balancelistCode and returns the same cast result type as
        // getBalancelist.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balancelist.getBalancelistByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("balancelistCode", balancelistCode);
        return (PteBalancelistReDomain) super.htmlIBaseService.senReObject(pmap, PteBalancelistReDomain.class);
    }

    /**
     * 立即签约
     *
     * @param tenantCode
     * @param map
     */
    public HtmlJsonReBean sendSaveBusUserinfoImmediateSignature(String tenantCode, Map<String, Object> map) {
        // Same tenantCode-plus-map shape as the verification-code calls, posted to the
        // immediate-signature route.
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.exUser.sendSaveBusUserinfoImmediateSignature");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return super.htmlIBaseService.sendMesReBean(pmap);
    }
}
