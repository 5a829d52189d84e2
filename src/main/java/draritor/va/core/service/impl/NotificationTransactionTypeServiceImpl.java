/*
 * Returns every notification transaction type row through the repository's findAll. The
 * class-level javax @Transactional runs each public method inside a transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.NotificationTransactionType;
import draritor.va.core.repository.NotificationTransactionTypeRepository;
import draritor.va.core.service.NotificationTransactionTypeService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("notificationTransactionTypeService")
@Transactional
public class NotificationTransactionTypeServiceImpl implements NotificationTransactionTypeService {

    @Autowired
    private NotificationTransactionTypeRepository notificationTransactionTypeRepository;

    @Override
    public List<NotificationTransactionType> getAll() throws BusinessException {
        // The cast assumes the repository returns a List at runtime. Any other Iterable would
        // raise ClassCastException here rather than in the caller.
        return (List<NotificationTransactionType>) notificationTransactionTypeRepository.findAll();
    }

}
