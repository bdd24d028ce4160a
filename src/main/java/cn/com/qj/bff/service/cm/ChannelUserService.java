/*
 * Facade for opening a channel account remotely. The whole input map is sent as one JSON field
 * named map, and the reply's data comes back rebound to a Map.
 */
package cn.com.qj.bff.service.cm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ChannelUserService extends SupperFacade {

    /**
     * 资金通道开户
     *
     * @param map
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> channelUserInsert(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cm.channelUser.channelUserInsert");
        pmap.putParamToJson("map", map);
        // Null when the call fails or the reply carries no data.
        return (Map<String, Object>) super.htmlIBaseService.senReObject(pmap, Map.class);
    }
}
