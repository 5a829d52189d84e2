/*
 * Maps a row of _function_groups as a FunctionGroup entity, a coded, named grouping with a menu
 * file reference and inherited audit fields. It is the inverse side of two associations: the users
 * whose functionGroup field points at it, loaded lazily, and its FunctionMatrix rows, loaded
 * eagerly with the group. Both collections cascade removal, so deleting a group through the entity
 * manager also deletes the users and matrix rows in those sets.
 */
package draritor.va.core.entity.role;

import draritor.va.core.entity.BaseEntity;
import draritor.va.core.entity.User;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "_function_groups")
public class FunctionGroup extends BaseEntity {

    /**
     * Generated by the provider on insert with the AUTO strategy; null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "function_group_id")
    private Long functionGroupId;

    @Column(name = "function_group_code", length = 50)
    private String functionGroupCode;

    @Column(name = "name", length = 50)
    private String name;

    /**
     * No length is given, so the column size is the provider's default.
     */
    @Column(name = "menu_file")
    private String menuFile;


    /**
     * Owned by User.functionGroup through mappedBy, so adding a User to this set does not write
     * the link; the user's own functionGroup must be set. The set is loaded only when first
     * accessed, which needs an open session.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "functionGroup", cascade = {CascadeType.REMOVE})
    private Set<User> usersesForFunctionGroupId = new HashSet<User>(0);


    /**
     * Fetched together with the group, and each FunctionMatrix in turn eagerly loads its Function
     * and FunctionGroup, so loading one group also loads every function linked to it. The link
     * rows are owned by FunctionMatrix, whose key columns come from its embedded FunctionMatrixId.
     */
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "functionGroup", cascade = {CascadeType.REMOVE})
    private Set<FunctionMatrix> functionMatrixes = new HashSet<FunctionMatrix>(0);

    public FunctionGroup() {
    }


    public FunctionGroup(String functionGroupCode) {
        this.functionGroupCode = functionGroupCode;
    }

    /**
     * Takes raw Set parameters, so element types are not checked. The code, name, menu file and
     * all four audit values are stored, and usersesForFunctionGroupId and functionMatrixes replace
     * the empty defaults exactly as given, even when null.
     */
    public FunctionGroup(String functionGroupCode,
                         String name,
                         String menuFile,
                         Long createdBy,
                         Date createdDate,
                         Long lastUpdateBy,
                         Date lastUpdateDate,
                         Set usersesForFunctionGroupCode,
                         Set usersesForFunctionGroupId,
                         Set functionMatrixes,
                         Set membershipses) {

        this.functionGroupCode = functionGroupCode;
        this.name = name;
        this.menuFile = menuFile;
        this.setCreatedBy(createdBy);
        this.setCreatedDate(createdDate);
        this.setLastUpdateBy(lastUpdateBy);
        this.setLastUpdateDate(lastUpdateDate);
        this.usersesForFunctionGroupId = usersesForFunctionGroupId;

        this.functionMatrixes = functionMatrixes;
    }

    /**
     * Get the functionGroupId
     *
     * @return
     */
    public Long getFunctionGroupId() {
        return functionGroupId;
    }

    /**
     * Set the functionGroupId value
     *
     * @param functionGroupId
     */
    public void setFunctionGroupId(Long functionGroupId) {
        this.functionGroupId = functionGroupId;
    }

    /**
     * Get the functionGroupCode
     *
     * @return
     */
    public String getFunctionGroupCode() {
        return functionGroupCode;
    }

    /**
     * Set the functionGroupCode value
     *
     * @param functionGroupCode
     */
    public void setFunctionGroupCode(String functionGroupCode) {
        this.functionGroupCode = functionGroupCode;
    }

    /**
     * Get the name
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name value
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    public String getMenuFile() {
        return menuFile;
    }

    public void setMenuFile(String menuFile) {
        this.menuFile = menuFile;
    }

    /**
     * Get the usersesForFunctionGroupId
     *
     * @return
     */
    public Set<User> getUsersesForFunctionGroupId() {
        return usersesForFunctionGroupId;
    }

    /**
     * Set the usersesForFunctionGroupId value
     *
     * @param usersesForFunctionGroupId
     */
    public void setUsersesForFunctionGroupId(Set<User> usersesForFunctionGroupId) {
        this.usersesForFunctionGroupId = usersesForFunctionGroupId;
    }

    /**
     * Get the functionMatrixes
     *
     * @return
     */
    public Set<FunctionMatrix> getFunctionMatrixes() {
        return functionMatrixes;
    }

    /**
     * Set the functionMatrixes value
     *
     * @param functionMatrixes
     */
    public void setFunctionMatrixes(Set<FunctionMatrix> functionMatrixes) {
        this.functionMatrixes = functionMatrixes;
    }
}
