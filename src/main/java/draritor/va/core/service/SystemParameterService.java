/*
 * Declares listing, a name search with paging and a matching count, save, update and lookup by
 * code for SystemParameter records. addSystemParam is a second method that takes a SystemParameter
 * and declares no checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.SystemParameter;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface SystemParameterService {

    public List<SystemParameter> getAllSystemParameters() throws BusinessException;

    /**
     * offset and limitOfData page the same name filter that searchCountSystemParameter counts.
     */
    public List<SystemParameter> searchSystemParameter(String name, int offset,
            int limitOfData) throws BusinessException;

    public int searchCountSystemParameter(String name) throws BusinessException;

    public void saveSystemParameter(SystemParameter systemParameter) throws BusinessException;

    public void updateSystemParameter(SystemParameter systemParameter) throws BusinessException;

    /**
     * The lookup by code takes an argument named parameterName.
     */
    public SystemParameter getSystemParameterByCode(String parameterName) throws BusinessException;

    public void addSystemParam(SystemParameter systemParameter);
}
