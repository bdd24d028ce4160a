/*
 * Base class for web controllers, giving them request helpers. The session comes from a remote
 * lookup keyed by the token header, and the tenant comes from the tenantCode header.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class SpringmvcController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private HtmlIBaseService htmlIBaseService;

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserSession");
        // Without a token header the value is null, so the token field is left out of the post;
        // the lookup then decides what comes back.
        pmap.putParam("token", request.getHeader("token"));
        return (UserSession) htmlIBaseService.senReObject(pmap, UserSession.class);
    }

    protected String getTenantCode(HttpServletRequest request) {
        return request.getHeader("tenantCode");
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        // Keeps only the first value of a repeated parameter; for example, a=1&a=2 gives a=1.
        request.getParameterMap().forEach((key, values) -> map.put(key, values[0]));
        // Put last, so the header overrides any tenantCode request parameter, and a missing header
        // stores null.
        map.put("tenantCode", getTenantCode(request));
        return map;
    }
}
