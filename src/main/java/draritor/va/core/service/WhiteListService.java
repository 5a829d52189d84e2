/*
 * Declares listing WhiteList records filtered by unit, user and two Integer values, plus remove,
 * save and lookup by id.
 */
package draritor.va.core.service;

import draritor.va.core.entity.WhiteList;

import java.util.List;

public interface WhiteListService {
    List<WhiteList> getAllWhiteList(Long unitId, Long userId, Integer block, Integer filler);

    void removeWhite(WhiteList whiteList);

    void save(WhiteList whiteList);

    WhiteList findOneById(Long id);
}
