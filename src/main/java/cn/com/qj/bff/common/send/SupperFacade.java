/*
 * Base class for service facades, giving subclasses the injected remote-call service.
 */
package cn.com.qj.bff.common.send;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class SupperFacade {
    @Autowired
    protected HtmlIBaseService htmlIBaseService;
}
