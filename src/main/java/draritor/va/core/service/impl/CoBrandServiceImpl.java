/*
 * Looks up and saves co-brands and lists their bill products. Paged, filtered lists come from two
 * custom repositories, and save and find by id come from the standard one. No transaction
 * annotation is on the class, and every method passes its arguments through unchanged.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.CoBrand;
import draritor.va.core.entity.CoBrandBillProduct;
import draritor.va.core.repository.CoBrandRepository;
import draritor.va.core.repository.custom.CoBrandBillProductCustomRepository;
import draritor.va.core.repository.custom.CoBrandCustomRepository;
import draritor.va.core.service.CoBrandService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "coBrandService")
public class CoBrandServiceImpl implements CoBrandService {
	
	@Autowired
	private CoBrandBillProductCustomRepository coBrandBillProductCustomRepository;
	
	@Autowired
	private CoBrandRepository coBrandRepository;
	
	@Autowired
	private CoBrandCustomRepository coBrandCustomRepository;

	@Override
	public List<CoBrand> getCoBrandList(String tipe, Long orgId, String coBrandName, Date startDate, Date toDate, int start, int max) {
		return coBrandCustomRepository.getCoBrandList(tipe, orgId, coBrandName, startDate, toDate, start, max);
	}
	
	/**
	 * orgId comes first and coBrandId second, the same order the custom repository takes.
	 */
	public CoBrand getCoBrandByIdAndOrgId(Long orgId, Long coBrandId){
		return coBrandCustomRepository.getCoBrandByIdAndOrgId(orgId, coBrandId);
	}
	
	/**
	 * Same arguments as getCoBrandByIdAndOrgId, but answered by a separate cashout query of the
	 * custom repository.
	 */
	public CoBrand getCoBrandByIdAndOrgIdCashout(Long orgId, Long coBrandId){
		return coBrandCustomRepository.getCoBrandByIdAndOrgIdCashout(orgId, coBrandId);
	}
	
	@Override
	public void save(CoBrand data) {
		coBrandRepository.save(data);
	}

	@Override
	public CoBrand getById(Long coBrand) {
		return coBrandRepository.findOne(coBrand);
	}

	@Override
	public List<CoBrandBillProduct> getCoBrandProduct(String tipe, Long org, Long cobrandId, String serviceCode, Date startDate, Date toDate, int start, int max) {
		// Delegates to the bill-product repository's getCoBrandList, so its result is bill
		// products, not co-brands.
		return coBrandBillProductCustomRepository.getCoBrandList(tipe, org, cobrandId, serviceCode, startDate, toDate, start, max);
	}

}
