package draritor.va.core.repository.custom;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.FunctionGroup;

import java.util.Date;
import java.util.List;

public interface UserCustomRepository {
    /**
     * User searches filtered by name, login id and function group, paged by start and
     * max.
     */
    public List<User> getUserByNameAndLoginId(String name, String loginId, FunctionGroup functionGroup, int start, int max);

    public List<User> getUserByNameAndLoginIdAndCOAndRole(String name, String loginId, Organization organization, FunctionGroup functionGroup, int start, int max);

    /**
     * Widest user search; adds status, type, organization, sub organization, dates and a sort.
     */
    public List<User> searchUser(String userName, String status, String type, Organization organization,  SubOrganization subOrganization, FunctionGroup functionGroup, Date effDateFrom, Date effDateTo, String sortBy,  int start, int max);

    /**
     * Single user looked up by a forgot password id.
     */
    public User getUserByForgotPasswordId(String forgotPasswordId);
}
