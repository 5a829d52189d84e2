/*
 * Lists content types for an auth type by handing the code to the repository.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.ContentType;
import draritor.va.core.repository.ContentTypeRepository;
import draritor.va.core.service.ContentTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("contentTypeService")
public class ContentTypeServiceImpl implements ContentTypeService{
	@Autowired
	private ContentTypeRepository contentTypeRepository;

	@Override
	public List<ContentType> findAllByAuthType(String code) {
		// The code argument is matched against the auth type, and the repository's list is
		// returned as is.
		return contentTypeRepository.findAllByAuthType(code);
	}
}
