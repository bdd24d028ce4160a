/*
 * Reads the channel code from the channelCode request header, or null if the header is absent.
 */
package cn.com.qj.bff.interceptor.service;

import javax.servlet.http.HttpServletRequest;

public class BaseInterUtil {

    public static String getChannelCode(HttpServletRequest request) {
        return request.getHeader("channelCode");
    }
}
