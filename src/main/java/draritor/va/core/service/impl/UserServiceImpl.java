/*
 * User service that stamps audit fields and hands persistence and searches to the user repository
 * and its custom counterpart; the javax.transaction class annotation gives each public method a
 * transaction. Besides CRUD, it supports login: lookup by login id or forgot-password id, locking
 * an account based on its retry counter, and setting a five-minute OTP expiry before saving.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.repository.UserRepository;
import draritor.va.core.repository.custom.UserCustomRepository;
import draritor.va.core.service.UserService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Transactional
@Service("userService")
public class UserServiceImpl implements UserService {

    @Autowired
    private UserRepository userRepository;
    @Autowired
    private UserCustomRepository userCustomRepository;

    @Override
    public User saveUser(User user) throws BusinessException {
        // The creator is the id that ContextHelper reports for the logged-in user at save time.
        user.setCreatedBy(ContextHelper.getLoggedinId());
        user.setCreatedDate(new Date());

        // The last-update fields copy the creation values, so a new user starts with identical
        // created and updated stamps.
        user.setLastUpdateBy(user.getCreatedBy());
        user.setLastUpdateDate(user.getCreatedDate());

        return userRepository.save(user);
    }

    @Override
    public User updateUser(User user) throws BusinessException {
        // Only the date is refreshed here; lastUpdateBy keeps whatever value the caller's object
        // already holds.
        user.setLastUpdateDate(new Date());
        return userRepository.save(user);
    }

    @Override
    public void deleteUser(long userId) throws BusinessException {
        userRepository.delete(userId);
    }

    @Override
    public User getByUserId(long userId) throws BusinessException {
        return userRepository.findOne(userId);
    }

    @Override
    public User findUserByUnit(long unitId) throws BusinessException {
        return userRepository.findUserByUnit(unitId);
    }

    @Override
    public List<User> searchUser(String userName, String status, String type,
            Organization organization, SubOrganization subOrg, FunctionGroup functionGroup, Date effDateFrom,
            Date effDateTo, String sortBy, int start, int max)
            throws BusinessException {
        return userCustomRepository.searchUser(userName, status, type, organization, subOrg, functionGroup, effDateFrom, effDateTo, sortBy, start, max);
    }

    @Override
    public int getCountUser(String userName, String status, String type,
            Organization organization, FunctionGroup functionGroup, Date effDateFrom, Date effDateTo, String sortBy)
            throws BusinessException {
        // The count is found by loading every match with start 0 and max -1 and taking the size.
        // Unlike searchUser, the sub-organization filter is passed as null.
        return userCustomRepository.searchUser(userName, status, type, organization, null, functionGroup, effDateFrom, effDateTo, sortBy, 0, -1).size();
    }

    @Override
    public User getUserByLoginId(String loginId) throws BusinessException {
        return userRepository.findUserByLoginId(loginId);
    }

    @Override
    public List<User> getUserByNameAndLoginId(String name, String loginId, FunctionGroup functionGroup, int start, int max) throws BusinessException {
        return userCustomRepository.getUserByNameAndLoginId(name, loginId, functionGroup, start, max);
    }

    @Override
    public List<User> getUserByNameAndLoginIdAndCOAndRole(String name, String loginId, Organization CO, FunctionGroup role, int start, int max) throws BusinessException {
        return userCustomRepository.getUserByNameAndLoginIdAndCOAndRole(name, loginId, CO, role, start, max);
    }

    @Override
    public List<User> findUserByOrganizationId(Long organizationId) throws BusinessException {
        return userRepository.findUserByOrganizationId(organizationId);
    }

    @Override
    public User retryCounterUser(User user) {
        // The counter is only read here, never incremented. The account locks only when the
        // counter equals exactly 3, so the caller must raise it beforehand, and the user is saved
        // either way.
        if(user.getRetryCounter() == 3)
            user.setLocked(true);
        return userRepository.save(user);
    }

    @Override
    public User getUserByForgotPasswordId(String forgotPasswordId) {
        return userCustomRepository.getUserByForgotPasswordId(forgotPasswordId);
    }

    @Override
    public User otpUser(User user) {
        // The expiry is now plus 5 minutes, that is, 300,000 ms added to the current time in
        // milliseconds.
        user.setOtpExpired(new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5)));
        return userRepository.save(user);
    }
}
