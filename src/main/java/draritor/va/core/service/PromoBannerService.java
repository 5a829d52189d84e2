/*
 * Declares a title search that returns PromoBanner records and a save that may throw
 * BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.PromoBanner;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface PromoBannerService {

    public List<PromoBanner> searchByTitle(String title);

    public void save(PromoBanner promoBanner) throws BusinessException;
	
}
