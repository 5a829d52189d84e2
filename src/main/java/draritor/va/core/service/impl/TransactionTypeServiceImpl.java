/*
 * CRUD and search service for transaction types, with a Spring transaction around each public
 * method because of the class-level annotation. Writes stamp an audit date and then call the same
 * repository save. Code/name searches and their counts go to the custom repository, while lookups
 * by id, by code and the native listing go to the standard repository.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.TransactionType;
import draritor.va.core.repository.TransactionTypeRepository;
import draritor.va.core.repository.custom.TransactionTypeCustomRepository;
import draritor.va.core.service.TransactionTypeService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("transactionTypeService")
@Transactional
public class TransactionTypeServiceImpl implements TransactionTypeService {
	@Autowired
	private TransactionTypeRepository transactionTypeRepository;
	
	@Autowired
	private TransactionTypeCustomRepository transactionTypeCustomRepository;
	
	@Override
	public List<TransactionType> getTransactionTypeByCodeName(String code,String name, int start, int max)
			throws BusinessException {
		return transactionTypeCustomRepository.getTransactionTypeByCodeName(code,name,start,max); 
	}

	@Override
	public void saveTransactionType(TransactionType transactionType)
			throws BusinessException {
		// Inserts stamp only the creation date; the last update date stays as the caller set it.
		transactionType.setCreatedDate(new Date());
		transactionTypeRepository.save(transactionType); 
	}

	@Override
	public void updateTransactionType(TransactionType transactionType)
			throws BusinessException {
		// Updates stamp only the last update date and leave the creation date untouched.
		transactionType.setLastUpdateDate(new Date()); 
		transactionTypeRepository.save(transactionType); 
	}

	@Override
	public void removeTransactionType(long transactionTypeId)
			throws BusinessException {
		// An unknown id yields null here, which is reported instead of passed to the delete call.
		TransactionType transactionType = getTransactionTypeByTransactionTypeId(transactionTypeId);
		if (transactionType == null) {
			throw new BusinessException("Transaction type " + transactionTypeId + " not found");
		}
		transactionTypeRepository.delete(transactionType); 
		
	}

	@Override
	public TransactionType getTransactionTypeByTransactionTypeId(
			long transactionTypeId) throws BusinessException {
		return transactionTypeRepository.findOne(transactionTypeId);
	}

	@Override
	public int getTransactionTypeCount(String code, String name)
			throws BusinessException {
		// The count is found by fetching the whole match list with start 0 and max -1 and taking
		// its size, so counting costs as much as loading every matching row.
		return transactionTypeCustomRepository.getTransactionTypeByCodeName(code, name, 0, -1).size();
	}

	@Override
	public List<TransactionType> getAllTransactionType()
			throws BusinessException {
		// The cast requires the repository's findAll result to be a List; any other Iterable would
		// fail here with a ClassCastException.
		return (List<TransactionType>)transactionTypeRepository.findAll();
	}

	@Override
	public TransactionType getTransactionTypeByTransactionTypeCode(
			String transactionTypeCode) throws BusinessException {
		return transactionTypeRepository.findTransactionTypeByTransTypeCode(transactionTypeCode);
	}

	@Override
	public List<TransactionType> getAllTransactionTypeNative()
			throws BusinessException {
		return transactionTypeRepository.findAllNative();
	}

}
