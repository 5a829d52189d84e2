/*
 * Extends Spring's HibernateJpaDialect without overriding any behavior, so it translates
 * exceptions and manages transactions exactly as the base dialect does.
 */
package draritor.va.core.orm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.jpa.vendor.HibernateJpaDialect;

public class IsolationSupportHibernateJpaDialect extends HibernateJpaDialect {
	 
	/**
	 * default uid
	 */
	private static final long serialVersionUID = 5737287332363248744L;
	
	private Logger logger = LoggerFactory.getLogger(IsolationSupportHibernateJpaDialect.class);

}
