/*
 * Reads and writes system parameters through two repositories: the standard
 * SystemParameterRepository handles listing, saving and lookup by code, and
 * SystemParameterCustomRepository handles the code-filtered paged search. The count method reuses
 * that same search rather than a separate query. Each public call runs in a Spring @Transactional
 * transaction declared on the class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.SystemParameter;
import draritor.va.core.repository.SystemParameterRepository;
import draritor.va.core.repository.custom.SystemParameterCustomRepository;
import draritor.va.core.service.SystemParameterService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "systemParameterService")
@Transactional
public class SystemParameterServiceImpl implements SystemParameterService {

    @Autowired
    private SystemParameterRepository systemParameterRepository;
    @Autowired
    private SystemParameterCustomRepository systemParameterCustomRepository;

    @Override
    public List<SystemParameter> getAllSystemParameters() throws BusinessException {
        // findAll is declared to return an Iterable, so the result is cast to List for the
        // interface's return type.
        return (List<SystemParameter>) systemParameterRepository.findAll();
    }

    @Override
    public void saveSystemParameter(SystemParameter systemParameter) throws BusinessException {
        // Saving, updating and addSystemParam all make the same save call, so insert versus update
        // depends only on the entity's state.
        systemParameterRepository.save(systemParameter);
    }

    @Override
    public void updateSystemParameter(SystemParameter systemParameter) throws BusinessException {
        systemParameterRepository.save(systemParameter);
    }

    @Override
    public SystemParameter getSystemParameterByCode(String code) throws BusinessException {
        // Looks up a single parameter by its code through the derived query method on the
        // repository.
        return systemParameterRepository.findSystemParameterBysystemParameterCode(code);
    }

    @Override
    public List<SystemParameter> searchSystemParameter(String code, int start, int max) throws BusinessException {
        // start and max are passed through to the custom repository as paging bounds for the code
        // filter.
        return systemParameterCustomRepository.findSystemParameterParam(code, start, max);
    }

    @Override
    public int searchCountSystemParameter(String code) throws BusinessException {
        // The count fetches the result list with start 0 and max -1 and takes its size, so the
        // rows are loaded rather than counted by a query. The count therefore tracks the same
        // filter as searchSystemParameter.
        return systemParameterCustomRepository.findSystemParameterParam(code, 0, -1).size();
    }

    @Override
    public void addSystemParam(SystemParameter systemParameter) {
        systemParameterRepository.save(systemParameter);
    }

}
