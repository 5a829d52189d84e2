/*
 * Manages sub-organizations through two repositories: the standard SubOrganizationRepository
 * handles saves and lookups by id or code, and SubOrganizationCustomRepository handles the paged
 * search and per-organization listing. Saving stamps the audit dates before the write. Each public
 * call runs in a Spring @Transactional transaction declared on the class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.repository.SubOrganizationRepository;
import draritor.va.core.repository.custom.SubOrganizationCustomRepository;
import draritor.va.core.service.SubOrganizationService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "subOrganizationService")
@Transactional
public class SubOrganizationServiceImpl implements SubOrganizationService {

    @Autowired
    private SubOrganizationRepository subOrganizationRepository;

    @Autowired
    private SubOrganizationCustomRepository subOrganizationCustomRepository;

    @Override
    public SubOrganization saveSubOrganization(SubOrganization subOrganization) throws BusinessException {
        // The created date is set only when it has none, so saving an existing sub-organization
        // keeps it; the update date is set on every call.
        if (subOrganization.getCreatedDate() == null) {
            subOrganization.setCreatedDate(new Date());
        }
        subOrganization.setLastUpdateDate(new Date());
        // The caller should use the instance returned by the repository, because it reflects the
        // persisted state after the save.
        return subOrganizationRepository.save(subOrganization);
    }

    @Override
    public SubOrganization getSubOrganizationById(long subOrganizationId) throws BusinessException {
        // The primitive id is boxed for findOne, which returns null when no sub-organization has
        // that id.
        return subOrganizationRepository.findOne(subOrganizationId);
    }

    @Override
    public List<SubOrganization> searchSubOrganizations(String subCoName, String subCoCode, String status, Date effectiveTo,Date effectiveFrom, int start, int max) throws BusinessException {
        // effectiveTo comes before effectiveFrom in both this signature and the repository call,
        // so callers must pass the end date first; start and max are handed on as paging bounds.
        return subOrganizationCustomRepository.searchSubOrganizations(subCoName, subCoCode, status,effectiveTo,effectiveFrom, start, max);
    }

    @Override
    public SubOrganization getSubOrganizationByCode(String subCoCode) throws BusinessException {
        // The lookup is by the sub-organization code and yields one entity rather than a list.
        return subOrganizationRepository.findSubOrganizationBySubOrganizationCode(subCoCode);
    }

    @Override
    public List<SubOrganization> getAllSubOrganization(Long orgId) throws BusinessException {
        // Listing is scoped by the parent organization id, and the custom repository builds the
        // query.
        return subOrganizationCustomRepository.getAllSubOrganization(orgId);
    }

}
