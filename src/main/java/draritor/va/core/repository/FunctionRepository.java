/*
 * Spring Data repository for Function entities, with paging, sorting and one derived exclusion
 * query.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.role.Function;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FunctionRepository extends PagingAndSortingRepository<Function, Long> {

    /**
     * Returns the functions whose id is outside the given list.
     */
    public List<Function> findAllByFunctionIdNotIn(List<Long> functionId);
}
