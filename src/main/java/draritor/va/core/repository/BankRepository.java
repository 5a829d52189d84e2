package draritor.va.core.repository;

import draritor.va.core.entity.Bank;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository("bankRepository")
public interface BankRepository extends JpaRepository<Bank, Long> {
	
	/**
	 * Derived lookup on bankId; returns null when no bank has that id.
	 */
	Bank findBankByBankId(int bankId);

}
