package draritor.va.core.repository.custom;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.FunctionGroup;

import java.util.Date;
import java.util.List;

public interface UserCustomRepository {
    /**
     * User searches filtered by name, login id or email and function group, paged by start and
     * max.
     */
    public List<User> getUserByNameAndLoginId(String name, String email, FunctionGroup functionGroup, int start, int max);

    public List<User> getUserByNameAndLoginIdAndCOAndRole(String name, String email, Organization organization, FunctionGroup functionGroup, int start, int max);

    /**
     * Widest user search; adds organization, sub organization, last login range and status.
     */
    public List<User> searchUser(String name, String loginId, String email, Organization organization,  SubOrganization subOrganization, FunctionGroup functionGroup, Date lastLoginFrom, Date lastLoginTo, String status,  int start, int max);

    /**
     * Single user looked up by a forgot password id.
     */
    public User getUserByForgotPasswordId(String forgotPasswordId);
}
