package draritor.va.core.repository;

import draritor.va.core.entity.Bank;

import java.util.Date;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("bankRepository")
public interface BankRepository extends JpaRepository<Bank, Long> {
	
	/**
	 * Derived lookup on bankId; returns null when no bank has that id.
	 */
	Bank findBankByBankId(long bankId);

	/**
	 * Deletes the banks with this code and name whose effective dates lie within from and to;
	 * returns the number of rows deleted.
	 */
	@Modifying
	@Query("delete from Bank b where b.bankCode = :code and b.bankName = :name and b.effectiveDateFrom >= :from and b.effectiveDateTo <= :to")
	int deleteBankByCriteria(@Param("code") String code, @Param("name") String name, @Param("from") Date from, @Param("to") Date to);

}
