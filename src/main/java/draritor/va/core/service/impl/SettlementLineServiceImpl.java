/*
 * Looks up settlement transaction lines, using a Spring Data repository for header-id lookups and
 * a custom repository for date-ranged, paged and member-specific searches. It keeps no state and
 * adds no checks, and each method returns the repository result unchanged. Date bounds arrive as
 * strings in some methods and as Date in getCOStxSumDetail, and they are passed on in that form.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.SettlementTransactionHeaderBean;
import draritor.va.core.entity.SettlementTransactionLine;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.repository.SettlementLineRepository;
import draritor.va.core.repository.custom.SettlementLineCustomRepository;
import draritor.va.core.service.SettlementLineService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service ( "settlementLineService" )
public class SettlementLineServiceImpl implements SettlementLineService {

    @Autowired
    private SettlementLineCustomRepository      settlementLineCustomRepository;
    
    @Autowired
    private SettlementLineRepository            settlementLineRepository;
    
    // The from and to bounds are passed on as strings, so their format must match what the custom
    // repository expects.
    @Override
    public List<SettlementTransactionHeaderBean> findSettlementTransactionCo ( String from, String to, int start, int max ) {
        return settlementLineCustomRepository.findSettlementTransactionCo ( from, to, start, max );
    }

    @Override
    public List<SettlementTransactionLine> findBySettlementTransactionHeaderId ( Long settlementTransactionHeaderId ) {
        return settlementLineRepository.findBySettlementTransactionHeaderId ( settlementTransactionHeaderId );
    }
    
    @Override
    public List<SettlementTransactionLine> getCOStxSumDetail ( SettlementTransactionLine settlementLine, Date settlementDateFrom, Date settlementDateTo, int start, int max ) throws BusinessException {        
        return settlementLineCustomRepository.getCOStxSumDetail ( settlementLine, settlementDateFrom, settlementDateTo, start, max );
    }

    // There are two lookups by header id. findBySettlementTransactionHeaderId uses the Spring Data
    // repository, while this one uses the custom repository.
    @Override
    public List<SettlementTransactionLine> findBySettlementLinesByHeaderId ( Long settlementTransactionHeaderId ) {
        return settlementLineCustomRepository.findBySettlementLinesByHeaderId ( settlementTransactionHeaderId );
    }

    @Override
    public List<SettlementTransactionLine> findAccountSettlementByMemberVA ( String memberVA, String from, String to, int start,
            int max ) {
        // Filters settlement lines by the member's VA value and the string date range, then pages
        // them with start and max.
        return settlementLineCustomRepository.findAccountSettlementByMemberVA ( memberVA, from, to, start, max );
    }

    @Override
    public List<TransactionHeader> findTransactionHeaderBySettlementLineId ( Long settlementLineId, int start, int max ) {
        // Pages through the transaction headers behind one settlement line using start and max.
        return settlementLineCustomRepository.findTransactionHeaderBySettlementLineId ( settlementLineId, start, max );
    }
}
