/*
 * Reads book ledger view rows for merchants, members and organizations. Each search has a list
 * method and a count method on the custom repository. findMemberTransaction combines the two into
 * one BaseSearchByParam result holding the total and the page. No transaction is declared on the
 * class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.BaseSearchByParam;
import draritor.va.core.entity.view.BookLedgerView;
import draritor.va.core.repository.BookLedgerViewRepository;
import draritor.va.core.repository.custom.BookLedgerViewCustomRepository;
import draritor.va.core.service.BookLedgerViewService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("bookLedgerViewService")
public class BookLedgerViewServiceImpl implements BookLedgerViewService{

    @Autowired
    private BookLedgerViewRepository bookLedgerViewRepository;

    @Autowired
    private BookLedgerViewCustomRepository bookLedgerViewCustomRepository;

    @Override
    public List<BookLedgerView> findAll() {
        return bookLedgerViewRepository.findAll();
    }

    @SuppressWarnings("deprecation")
	@Override
    public List<BookLedgerView> findAllMerchantTransaction(Date from, Date to,
            String type, Long merchantId, int offset, int allPos) {
        // Pair this with countMerchantTransaction using the same filters and paging values, so
        // that the total and the page agree.
        return bookLedgerViewCustomRepository.findAllMerchantTransaction(from, to, type, merchantId, offset, allPos);
    }

    @Override
    public Long countMerchantTransaction(Date from, Date to, String type,
            Long merchantId, int offset, int allPos) {
        return bookLedgerViewCustomRepository.countMerchantTransaction(from, to, type, merchantId, offset, allPos);
    }

    @Override
    public BaseSearchByParam<BookLedgerView> findMemberTransaction(Map<String, Object> moreParam, int offset, int allPos) {
        BaseSearchByParam<BookLedgerView> result = new BaseSearchByParam<BookLedgerView>();
        // Counting first lets an empty search skip the list query entirely.
        result.setCount(bookLedgerViewCustomRepository.countOfMemberTransaction(moreParam));
        if (result.getCount() > 0) {
            // Runs only for a positive count; on zero the result's list is left unset, so callers
            // must handle that case.
            result.setList(bookLedgerViewCustomRepository.findMemberTransaction(moreParam, offset, allPos));
        }
        return result;
    }

    @Override
    public List<BookLedgerView> findAllCoTransaction(Date from, Date to, Long payment, Long orgId, String mtNumber, int offset, int allPos) {
        // Here payment and orgId are Long filters and mtNumber is a string filter, all forwarded
        // unchanged with the paging values.
        return bookLedgerViewCustomRepository.findAllCoTransaction(from, to, payment, orgId, mtNumber, offset, allPos);
    }

    @Override
    public Long countCOTransaction(Date from, Date to, Long payment, Long orgId, String mtNumber, int offset, int allPos) {
        return bookLedgerViewCustomRepository.countCOTransaction(from, to, payment, orgId, mtNumber, offset, allPos);
    }

    @Override
    public List<BookLedgerView> findAllMemberTransaction(Map<String, Object> moreParam) {
        // Takes the same parameter map as findMemberTransaction but has no paging, so it returns
        // every matching row.
        return bookLedgerViewCustomRepository.findAllMemberTransaction(moreParam);
    }

}
