package draritor.va.core.repository;

import draritor.va.core.entity.Organization;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationRepository extends PagingAndSortingRepository<Organization, Long> {

    /**
     * Derived single-result lookups by code or by name. Each returns null when nothing matches.
     */
    public Organization findOrganizationByorganizationCode(String organizationCode);

    public Organization findOrganizationByName(String name);

}
