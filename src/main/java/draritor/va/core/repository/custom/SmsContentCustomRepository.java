/*
 * Declares a paged SmsContent listing for one organization and a count of the same.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.SmsContent;

import java.util.List;

public interface SmsContentCustomRepository {

	List<SmsContent> findAllSmsByCO(Long organizationId,int first, int max);

	Integer countSmsByCO(Long organizationId);

}
