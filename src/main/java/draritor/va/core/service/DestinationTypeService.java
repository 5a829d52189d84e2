/*
 * Declares destination type maintenance, with paged searches either by code and name or by a
 * DestinationType used as search input, and an unpaged list of all.
 */
package draritor.va.core.service;

import draritor.va.core.entity.DestinationType;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface DestinationTypeService {

	DestinationType saveDestinationType(DestinationType destinationType) throws BusinessException;
	
	DestinationType updateDestinationType(DestinationType destinationType) throws BusinessException;
	
	/**
	 * Deletes by entity, not by id as the city and country services do.
	 */
	void deleteDestinationType(DestinationType destinationType) throws BusinessException;
	
	List<DestinationType> getDestinationTypeByCodeName(String code, String name, int start, int maxPerPage) throws BusinessException;
	
	DestinationType getByCode(String code) throws BusinessException;
	
	/**
	 * Takes a DestinationType as the search input, with start and maxPerPage for paging.
	 */
	List<DestinationType> search(DestinationType destinationType, int start, int maxPerPage) throws BusinessException;
	
	List<DestinationType> getAllDestinationType()throws BusinessException;

}
