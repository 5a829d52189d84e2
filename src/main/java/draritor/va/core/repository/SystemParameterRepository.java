/*
 * Gives Spring Data access to system parameters, looked up by their code.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SystemParameter;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SystemParameterRepository extends PagingAndSortingRepository<SystemParameter, Long> {

  /**
   * Derived query on systemParameterCode; yields null when no parameter has that code.
   */
  SystemParameter findSystemParameterBysystemParameterCode(String systemParameterCode);
}
