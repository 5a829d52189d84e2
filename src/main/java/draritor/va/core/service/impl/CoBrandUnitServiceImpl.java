/*
 * Saves a co-brand unit and attaches it to a user in one transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.CoBrandUnit;
import draritor.va.core.entity.User;
import draritor.va.core.repository.CoBrandUnitRepository;
import draritor.va.core.repository.UserRepository;
import draritor.va.core.service.CoBrandUnitService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="coBrandUnitService")
@Transactional
public class CoBrandUnitServiceImpl implements CoBrandUnitService {

	@Autowired
	private CoBrandUnitRepository coBrandUnitRepository;
	
	@Autowired
	private UserRepository userRepository;
	
	@Override
	public void save(CoBrandUnit unit, User user) {
		// The returned unit is kept so the user points at the saved instance; saving the user
		// before the unit would leave it referring to an unsaved one.
		unit = coBrandUnitRepository.save(unit);
		user.setCoBrandUnit(unit);
		userRepository.save(user);
	}
	
	
	
}
