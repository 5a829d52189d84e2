/*
 * Saves, removes and finds organization events. Plain operations by entity or id go to
 * OrganizationEventRepository, and the filtered, paged search goes to
 * OrganizationEventCustomRepository. No transaction is declared in this class, so each call is a
 * separate repository operation.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.OrganizationEvent;
import draritor.va.core.repository.OrganizationEventRepository;
import draritor.va.core.repository.custom.OrganizationEventCustomRepository;
import draritor.va.core.service.OrganizationEventService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("organizationEventService")
public class OrganizationEventServiceImpl implements OrganizationEventService {

    @Autowired
    private OrganizationEventRepository organizationEventRepository;

    @Autowired
    private OrganizationEventCustomRepository organizationEventCustomRepository;

    @Override
    public OrganizationEvent save(OrganizationEvent newOrganizationEvent) throws BusinessException {
        return organizationEventRepository.save(newOrganizationEvent);
    }

    @Override
    public void remove(OrganizationEvent organizationEvent) throws BusinessException {
        // Deletion is by entity rather than by id, so the caller must pass the event object
        // itself.
        organizationEventRepository.delete(organizationEvent);
    }

    @Override
    public OrganizationEvent findOneById(long eventId) throws BusinessException {
        return organizationEventRepository.findOne(eventId);
    }

    @Override
    public List<OrganizationEvent> searchOrganizationEvents(String code, String name, Long orgId, Date startedDate, Date endedDate, int start, int max) throws BusinessException {
        // All seven arguments pass through in the same order. The custom repository decides which
        // filters may be null and how the date range applies.
        return organizationEventCustomRepository.searchOrganizationEvents(code, name, orgId, startedDate, endedDate, start, max);
    }

    @Override
    public OrganizationEvent findOneByEventCode(String code) {
        // Unlike the other methods here, this one declares no BusinessException.
        return organizationEventRepository.findOneByEventCode(code);
    }
}
