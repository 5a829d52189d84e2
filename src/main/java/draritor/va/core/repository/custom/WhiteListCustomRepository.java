/*
 * Declares one paged query for white list entries by organization id and type.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.WhiteList;

import java.util.List;

public interface WhiteListCustomRepository {
	List<WhiteList> getAllWhiteList(Long orgId,Long type,Integer start,Integer maxResult);
}
