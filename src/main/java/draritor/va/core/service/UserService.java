/*
 * Declares user management: create, update and delete, and lookups by id, unit, login id,
 * forgot-password id and organization. It also declares a paged search with a separate count, plus
 * two methods that take and return a User for retry counting and OTP. Every method except the last
 * three declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface UserService {

    //    Create new User
    User saveUser(User user) throws BusinessException;

    //    edit User
    User updateUser(User user) throws BusinessException;

    //    delete User
    void deleteUser(long userId) throws BusinessException;

    //    search user by userId
    User getByUserId(long userId) throws BusinessException;

    //    get user by unit
    User findUserByUnit(long unitId) throws BusinessException;

    //    search list of users
    List<User> searchUser(String loginId, String name, String status, Organization organization, SubOrganization subOrganization, FunctionGroup functionGroup,
                          Date createdDateFrom, Date createdDateTo, String pageLength, int limit, int offset) throws BusinessException;

    /**
     * Takes the search filters minus SubOrganization, limit and offset, so the count cannot
     * receive the sub-organization filter that searchUser accepts.
     */
    int getCountUser(String loginId, String name, String status, Organization organization, FunctionGroup functionGroup, Date createdDateFrom,
                     Date createdDateTo, String pageLength) throws BusinessException;

    User getUserByLoginId(String loginId) throws BusinessException;

    /**
     * Takes offset before limit, while searchUser takes limit before offset, so take care with
     * argument order when switching between them.
     */
    List<User> getUserByNameAndLoginId(String userName, String loginId, FunctionGroup functionGroup, int offset, int limit) throws BusinessException;

    List<User> getUserByNameAndLoginIdAndCOAndRole(String userName, String loginId, Organization organization, FunctionGroup functionGroup,int offset, int limit) throws BusinessException;

    List<User> findUserByOrganizationId(Long organizationCode) throws BusinessException;

    User retryCounterUser(User user);

    User getUserByForgotPasswordId(String forgotPasswordId);

    User otpUser(User user);
}
