package draritor.va.core.service.impl;

import draritor.va.core.entity.DestinationType;
import draritor.va.core.service.DestinationTypeService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public class DestinationTypeServiceImpl implements DestinationTypeService {

	@Override
	public DestinationType saveDestinationType(DestinationType newDestinationType) throws BusinessException {
		return null;
	}

	@Override
	public DestinationType updateDestinationType(DestinationType newDestinationType) throws BusinessException {
		return null;
	}

	@Override
	public void deleteDestinationType(DestinationType destinationType) throws BusinessException {
	}

	@Override
	public List<DestinationType> getDestinationTypeByCodeName(String code, String name, int page, int limit)
			throws BusinessException {
		return null;
	}

	@Override
	public DestinationType getByCode(String code) throws BusinessException {
		return null;
	}

	@Override
	public List<DestinationType> search(DestinationType searching, int start, int max) throws BusinessException {
		return null;
	}

	@Override
	public List<DestinationType> getAllDestinationType() throws BusinessException {
		return null;
	}

}
