/*
 * Saves VaCounter entities by passing each one unchanged to the repository's save, with no
 * validation, stamping or transaction of its own.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.VaCounter;
import draritor.va.core.repository.VaCounterRepository;
import draritor.va.core.service.VaCounterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("vaCounterService")
public class VaCounterServiceImpl implements VaCounterService {

    @Autowired
    private VaCounterRepository vaCounterRepository;

    @Override
    public void save(VaCounter vaCounter) {
        vaCounterRepository.save(vaCounter);
    }
}
