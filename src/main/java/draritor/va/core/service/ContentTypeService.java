/*
 * Declares one query listing content types for an auth type.
 */
package draritor.va.core.service;

import draritor.va.core.entity.ContentType;

import java.util.List;

public interface ContentTypeService {

	List<ContentType> findAllByAuthType(String authType);

}
