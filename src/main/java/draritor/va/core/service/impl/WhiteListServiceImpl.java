/*
 * Whitelist service: the paged listing filtered by organization id and type comes from the custom
 * repository, while lookup by id, saving and removal go unchanged to the standard repository. The
 * class declares no transaction annotation.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.WhiteList;
import draritor.va.core.repository.WhiteListRepository;
import draritor.va.core.repository.custom.WhiteListCustomRepository;
import draritor.va.core.service.WhiteListService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("whiteListService")
public class WhiteListServiceImpl implements WhiteListService {
    @Autowired
    private WhiteListCustomRepository whiteListCustomRepository;

    @Autowired
    private WhiteListRepository whiteListRepository;

    @Override
    public List<WhiteList> getAllWhiteList(Long orgId, Long type, Integer start,
            Integer max) {
        return whiteListCustomRepository.getAllWhiteList(orgId, type, start, max);
    }

    @Override
    public void removeWhite(WhiteList whiteList) {
        // Deletes the entity passed in; findOneById can supply it, though it returns null for an
        // unknown id.
        whiteListRepository.delete(whiteList);
    }

    @Override
    public void save(WhiteList whiteList) {
        whiteListRepository.save(whiteList);
    }

    @Override
    public WhiteList findOneById(Long id) {
        return whiteListRepository.findOne(id);
    }
}
