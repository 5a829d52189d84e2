/*
 * Keeps destination types, stamping the created date on save and the last-update date on update
 * before writing. Both searches build their query from a probe object matched with MATCHER; one
 * takes a zero-based page index and the other start and max through OffsetPageRequest. The
 * class-wide Spring transaction rolls back on runtime exceptions.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.OffsetPageRequest;
import draritor.va.core.entity.DestinationType;
import draritor.va.core.repository.DestinationTypeRepository;
import draritor.va.core.service.DestinationTypeService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Destination types (used by refund rules). Searches match the given non-null fields as substrings;
 * the primitive id is always left out of the match.
 */
@Service("destinationTypeService")
@Transactional
public class DestinationTypeServiceImpl implements DestinationTypeService {

	/**
	 * A primitive id is never null, so without ignoring it every probe would also require its
	 * default value; CONTAINING makes "TR" match the code "ATRX", case-sensitively.
	 */
	private static final ExampleMatcher MATCHER = ExampleMatcher.matching().withIgnorePaths("destinationTypeId")
			.withStringMatcher(ExampleMatcher.StringMatcher.CONTAINING);

	@Autowired
	private DestinationTypeRepository destinationTypeRepository;

	@Override
	public DestinationType saveDestinationType(DestinationType newDestinationType) throws BusinessException {
		newDestinationType.setCreatedDate(new Date());
		return destinationTypeRepository.save(newDestinationType);
	}

	@Override
	public DestinationType updateDestinationType(DestinationType newDestinationType) throws BusinessException {
		// Only the last-update date is set; the created date stays whatever the passed object
		// holds.
		newDestinationType.setLastUpdateDate(new Date());
		return destinationTypeRepository.save(newDestinationType);
	}

	@Override
	public void deleteDestinationType(DestinationType destinationType) throws BusinessException {
		destinationTypeRepository.delete(destinationType);
	}

	@Override
	public List<DestinationType> getDestinationTypeByCodeName(String code, String name, int page, int limit)
			throws BusinessException {
		// A null code or name leaves that field out of the match; page 3 with limit 10 returns the
		// fourth block of ten.
		DestinationType searching = new DestinationType();
		searching.setDestinationTypeCode(code);
		searching.setDestinationTypeName(name);
		return destinationTypeRepository.findAll(Example.of(searching, MATCHER), new PageRequest(page, limit)).getContent();
	}

	@Override
	public DestinationType getByCode(String code) throws BusinessException {
		return destinationTypeRepository.findByDestinationTypeCode(code);
	}

	@Override
	public List<DestinationType> search(DestinationType searching, int start, int max) throws BusinessException {
		// Unlike getDestinationTypeByCodeName, paging here goes through OffsetPageRequest with
		// start and max.
		return destinationTypeRepository.findAll(Example.of(searching, MATCHER), new OffsetPageRequest(start, max)).getContent();
	}

	@Override
	public List<DestinationType> getAllDestinationType() throws BusinessException {
		return destinationTypeRepository.findAll();
	}

}
