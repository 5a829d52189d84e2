/*
 * Declares a paged EmailTemplate listing for one organization and a count of the same.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.EmailTemplate;

import java.util.List;

public interface EmailCustomRepository {

	List<EmailTemplate> findEmalByCO(Long organizationId, int first, int max);

	Integer countEmailByCO(Long organizationId);

}
