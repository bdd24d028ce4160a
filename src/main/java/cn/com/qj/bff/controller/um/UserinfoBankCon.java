/*
 * Spring MVC controller under /web/um/userinfoBank that creates, reads, lists and updates the
 * logged-in user's funding-channel account record. Save and update take the same path: the JSON is
 * parsed into a UmUserinfoBankDomain, the session is checked, and the record is written through
 * UmUserinfoBankService. The record's fields are then sent as a map to
 * ChannelUserService.channelUserInsert. The outcome is written back with
 * updateUserinfoStateAndBankById: state 2 with the channel message as memo on failure, or state 3
 * with the two returned sub-account numbers on success. The get and update endpoints refuse
 * records whose userinfoCode differs from the session's user pcode.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoBankDomain;
import cn.com.qj.bff.domain.um.UmUserinfoBankReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.cm.ChannelUserService;
import cn.com.qj.bff.service.um.UmUserinfoBankService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/userinfoBank", name = "用户资金通道开户")
public class UserinfoBankCon extends SpringmvcController {
    /**
     * Prefix for the log keys written by the endpoints below.
     */
    private static String CODE = "um.userinfoBank.con";
    @Autowired
    private UmUserinfoBankService umUserinfoBankService;

    @Autowired
    private ChannelUserService channelUserService;

    @Override
    protected String getContext() {
        // Context name handed to the SpringmvcController base class.
        return "userinfoBank";
    }

    @RequestMapping(value = "saveUserinfoBank.json", name = "增加用户资金通道开户信息")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoBank(HttpServletRequest request, String userinfoBankjson) {
        // 检查参数
        if (StringUtils.isBlank(userinfoBankjson)) {
            logger.error(CODE + ".updateUserinfoBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoBankDomain umUserinfoBankDomain = (UmUserinfoBankDomain) JsonUtil.buildNormalBinder().getJsonToObject(userinfoBankjson, UmUserinfoBankDomain.class);

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUserinfoBank", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Looks for any existing record for this user and tenant; a non-empty page refuses the
        // save, so a second save for the same pair is rejected here.
        Map<String, Object> map = new HashMap<>();
        map.put("userinfoCode", userSession.getUserPcode());

        String tenantCode = getTenantCode(request);
        map.put("tenantCode", tenantCode);

        SupQueryResult<UmUserinfoBankReDomain> umUserinfoBankReDomainSupQueryResult = umUserinfoBankService.queryUserinfoBankPage(map);
        if (umUserinfoBankReDomainSupQueryResult != null && CollectionUtils.isNotEmpty(umUserinfoBankReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已存在开户信息");
        }
        // Owner, channel and tenant come from the session and request, overwriting whatever the
        // submitted JSON carried.
        umUserinfoBankDomain.setUserinfoCode(userSession.getUserPcode());
        umUserinfoBankDomain.setChannelCode(BaseInterUtil.getChannelCode(request));
        umUserinfoBankDomain.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = umUserinfoBankService.saveUserinfoBank(umUserinfoBankDomain);
        if (!htmlJsonReBean.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "开户信息异常");
        }
        // The save result's dataObj is read as the new record's code; a null becomes the string
        // "null", which the lookup below will not find.
        String userinfoBankCode = String.valueOf(htmlJsonReBean.getDataObj());
        // Re-reads the stored row to obtain its userinfoBankId, which the state updates below
        // require.
        UmUserinfoBankReDomain userinfoBankByCode = umUserinfoBankService.getUserinfoBankByCode(tenantCode, userinfoBankCode);
        if (userinfoBankByCode == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "开户信息未查询到");
        }

        // Round-trips the domain through JSON to get a mutable field map, then adds the fixed
        // fchannelCode and proappCode values the channel call expects.
        Map<String, Object> jsonToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(umUserinfoBankDomain), String.class, Object.class);
        jsonToMap.put("fchannelCode", "pingan");
        jsonToMap.put("proappCode", "022");

        Map resmap = channelUserService.channelUserInsert(jsonToMap);
        logger.info(CODE + ".updateUserinfoBank.channelUserInsert", JsonUtil.buildNormalBinder().toJson(resmap));
        // Only a code equal to "0000" counts as success; a missing or null code takes the failure
        // branch.
        if (!"0000".equals(resmap.get("code"))) {
            String msg = String.valueOf(resmap.get("msg"));
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("memo", msg);
            // Failure moves the record to state 2 and stores the channel message as memo; the
            // result of this update is ignored, and the caller receives the channel message.
            umUserinfoBankService.updateUserinfoStateAndBankById(userinfoBankByCode.getUserinfoBankId(), 2, null, updateMap);

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
        }
        // String.valueOf turns a missing account number into the text "null", which is stored as
        // is.
        String merSubAcctNo = String.valueOf(resmap.get("merSubAcctNo"));
        String commonSubAcctNo = String.valueOf(resmap.get("commonSubAcctNo"));
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("userinfoBankOcode", merSubAcctNo);
        updateMap.put("userinfoBankOcode1", commonSubAcctNo);
        // On success the record moves to state 3 with both sub-account numbers, and this update's
        // result becomes the endpoint's response.
        return umUserinfoBankService.updateUserinfoStateAndBankById(userinfoBankByCode.getUserinfoBankId(), 3, null, updateMap);
    }

    @RequestMapping(value = "getUserinfoBank.json", name = "获取用户资金通道开户信息")
    @ResponseBody
    public UmUserinfoBankReDomain getUserinfoBank(HttpServletRequest request, Integer userinfoBankId) {
        // 检查参数
        if (StringUtils.isBlank(userinfoBankId)) {
            logger.error(CODE + ".getUserinfoBank", "param is null");
            return null;
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getUserinfoBank", "UserSession is null");
            return null;
        }

        // Returns null both when the id is unknown and when the record belongs to another user, so
        // callers cannot tell the two cases apart.
        UmUserinfoBankReDomain userinfoBank = umUserinfoBankService.getUserinfoBank(userinfoBankId);
        return null != userinfoBank && userSession.getUserPcode().equals(userinfoBank.getUserinfoCode()) ? userinfoBank : null;
    }

    @RequestMapping(value = "queryUserinfoBankPage.json", name = "查询用户资金通道开户列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoBankReDomain> queryUserinfoBankPage(HttpServletRequest request) {

        // Filters come from the request through assemMapParam; no session or owner filter is added
        // here.
        Map<String, Object> map = assemMapParam(request);

        return umUserinfoBankService.queryUserinfoBankPage(map);
    }

    @RequestMapping(value = "updateUserinfoBank.json", name = "更新用户资金通道开户")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoBank(HttpServletRequest request, String userinfoBankjson) {
        // 检查参数
        if (StringUtils.isBlank(userinfoBankjson)) {
            logger.error(CODE + ".updateUserinfoBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoBankDomain umUserinfoBankDomain = (UmUserinfoBankDomain) JsonUtil.buildNormalBinder().getJsonToObject(userinfoBankjson, UmUserinfoBankDomain.class);

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateUserinfoBank", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id comes from the submitted JSON, so ownership is checked against the stored row
        // before anything is changed.
        UmUserinfoBankReDomain userinfoBank = umUserinfoBankService.getUserinfoBank(umUserinfoBankDomain.getUserinfoBankId());
        if (null == userinfoBank || !userSession.getUserPcode().equals(userinfoBank.getUserinfoCode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "开户信息未查询到");
        }
        // Forces the owner back to the session user so the update cannot reassign the record.
        umUserinfoBankDomain.setUserinfoCode(userSession.getUserPcode());
        HtmlJsonReBean htmlJsonReBean = umUserinfoBankService.updateUserinfoBank(umUserinfoBankDomain);
        if (!htmlJsonReBean.isSuccess()) {
            return htmlJsonReBean;
        }
        // Unlike save, the domain here never received channelCode or tenantCode, so both are added
        // to the map directly.
        Map<String, Object> jsonToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(umUserinfoBankDomain), String.class, Object.class);
        jsonToMap.put("fchannelCode", "pingan");
        jsonToMap.put("proappCode", "022");
        jsonToMap.put("channelCode", BaseInterUtil.getChannelCode(request));
        jsonToMap.put("tenantCode", getTenantCode(request));

        Map map = channelUserService.channelUserInsert(jsonToMap);
        logger.info(CODE + ".updateUserinfoBank.channelUserInsert", JsonUtil.buildNormalBinder().toJson(map));

        if (!"0000".equals(map.get("code"))) {
            String msg = String.valueOf(map.get("msg"));
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("memo", msg);

            // Failure handling mirrors save: state 2 with the message as memo, keyed by the id
            // already verified above.
            umUserinfoBankService.updateUserinfoStateAndBankById(umUserinfoBankDomain.getUserinfoBankId(), 2, null, updateMap);

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
        }
        String merSubAcctNo = String.valueOf(map.get("merSubAcctNo"));
        String commonSubAcctNo = String.valueOf(map.get("commonSubAcctNo"));
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("userinfoBankOcode", merSubAcctNo);
        updateMap.put("userinfoBankOcode1", commonSubAcctNo);
        // On success the record moves to state 3 with both sub-account numbers, and this update's
        // result is returned.
        return umUserinfoBankService.updateUserinfoStateAndBankById(umUserinfoBankDomain.getUserinfoBankId(), 3, null, updateMap);
    }
}
