/*
 * Spring Data repository for organizations. It looks organizations up by code, name and id, with
 * native variants that read the organization table directly. It also offers a paged name search
 * that excludes given ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Organization;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationRepository extends PagingAndSortingRepository<Organization, Long> {

    /**
     * Derived query matching organizationCode exactly. Returns null when no organization has the
     * code.
     */
    public Organization findOrganizationByorganizationCode(String organizationCode);

    public Organization findOrganizationByName(String name);

    @Query(value = "select * from organization where organization_code = :code", nativeQuery = true)
    public Organization findOrganizationByCodeNative(@Param("code") String code);

    /**
     * Native lookup by primary key. Returns null when no row matches.
     */
    @Query(value = "select * from organization where organization_id = :id", nativeQuery = true)
    public Organization findOrganizationByIdNative(@Param("id") Long id);

    /**
     * Projects only the code of the member's organization. A single String is expected, so a
     * member in two organizations makes the call fail.
     */
    @Query("select om.organization.organizationCode from OrganizationMember om where om.member.memberId = :memberId")
    public String findOrganizationCodeByMemberId(@Param("memberId") Long memberId);

    /**
     * Organizations whose id is not in ids and whose name contains name. An empty ids list matches no row; the service passes a placeholder id instead.
     */
    @Query("select o from Organization o where o.organizationId not in :ids and o.name like concat('%', :name, '%')")
    public List<Organization> findOrganizationComplements(@Param("ids") List<Long> ids, @Param("name") String name, Pageable pageable);

}
