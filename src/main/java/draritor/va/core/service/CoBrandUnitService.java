/*
 * Declares saving a co-brand unit together with a user passed alongside it.
 */
package draritor.va.core.service;

import draritor.va.core.entity.CoBrandUnit;
import draritor.va.core.entity.User;

public interface CoBrandUnitService {

	void save(CoBrandUnit coBrandUnit, User initUser);
}
