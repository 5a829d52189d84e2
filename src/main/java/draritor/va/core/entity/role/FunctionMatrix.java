/*
 * Maps the _function_matrix join table, where each row grants one Function to one FunctionGroup
 * with a privilege level and its own audit columns. The row's key is the embedded FunctionMatrixId
 * pair of group and function ids; the two ManyToOne fields read the same columns but are marked
 * not insertable or updatable, so only the embedded id decides what is written to them. Both ends
 * load eagerly, and the group and function codes are separate columns that nothing here keeps in
 * step with the related entities.
 */
package draritor.va.core.entity.role;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "_function_matrix")
public class FunctionMatrix implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Must be set before persisting, since it alone supplies function_group_id and function_id on
     * insert; its ids should match those of functions and functionGroup, or the relations loaded
     * later will differ from what was set in memory.
     */
    @EmbeddedId
    private FunctionMatrixId functionMatrixId;

    /**
     * Read-only view of function_id: changing this field does not move the row to another
     * function; functionMatrixId has to change instead.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "function_id", nullable = false, updatable = false, insertable = false)
    private Function functions;

    /**
     * Read-only view of function_group_id, and the side FunctionGroup.functionMatrixes is mapped
     * by; changing it does not alter the stored group.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "function_group_id", nullable = false, updatable = false, insertable = false)
    private FunctionGroup functionGroup;

    @Column(name = "function_group_code", length = 50)
    private String functionGroupCode;

    @Column(name = "function_code", length = 50)
    private String functionCode;

    /**
     * Integer column; the level values and what they allow are decided by callers and not checked
     * here.
     */
    @Column(name = "privilege_level", length = 50)
    private Integer privilegeLevel;

    @Column(name = "created_by", length = 50)
    private Long createdBy;

    @Column(name = "created_date", length = 50)
    private Date createdDate;

    @Column(name = "last_update_by", length = 50)
    private Long lastUpdateBy;

    @Column(name = "last_update_date", length = 50)
    private Date lastUpdateDate;

    public FunctionMatrix() {
        super();
    }

    public FunctionMatrixId getFunctionMatrixId() {
        return functionMatrixId;
    }

    public void setFunctionMatrixId(FunctionMatrixId functionMatrixId) {
        this.functionMatrixId = functionMatrixId;
    }

    /**
     * Sets the key and both relations but leaves the codes, privilege level and audit fields null;
     * for a consistent row the id is built from the two entities' ids, e.g. new
     * FunctionMatrixId(3L, 7L) for group 3 and function 7.
     */
    public FunctionMatrix(FunctionMatrixId functionMatrixId, Function functions, FunctionGroup functionGroup) {
        super();
        this.functionMatrixId = functionMatrixId;
        this.functions = functions;
        this.functionGroup = functionGroup;
    }

    /**
     * Get the functions
     *
     * @return
     */
    public Function getFunctions() {
        return functions;
    }

    /**
     * Set the functions value
     *
     * @param functions
     */
    public void setFunctions(Function functions) {
        this.functions = functions;
    }

    /**
     * Get the functionGroup
     *
     * @return
     */
    public FunctionGroup getFunctionGroup() {
        return functionGroup;
    }

    /**
     * Set the functionGroup value
     *
     * @param functionGroup
     */
    public void setFunctionGroup(FunctionGroup functionGroup) {
        this.functionGroup = functionGroup;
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
     * Get the functionCode
     *
     * @return
     */
    public String getFunctionCode() {
        return functionCode;
    }

    /**
     * Set the functionCode value
     *
     * @param functionCode
     */
    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * Get the privilegeLevel
     *
     * @return
     */
    public Integer getPrivilegeLevel() {
        return privilegeLevel;
    }

    /**
     * Set the privilegeLevel value
     *
     * @param privilegeLevel
     */
    public void setPrivilegeLevel(Integer privilegeLevel) {
        this.privilegeLevel = privilegeLevel;
    }

    /**
     * Get the createdBy
     *
     * @return
     */
    public Long getCreatedBy() {
        return createdBy;
    }

    /**
     * Set the createdBy value
     *
     * @param createdBy
     */
    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Get the createdDate
     *
     * @return
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Set the createdDate value
     *
     * @param createdDate
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Get the lastUpdateBy
     *
     * @return
     */
    public Long getLastUpdateBy() {
        return lastUpdateBy;
    }

    /**
     * Set the lastUpdateBy value
     *
     * @param lastUpdateBy
     */
    public void setLastUpdateBy(Long lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    /**
     * Get the lastUpdateDate
     *
     * @return
     */
    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Set the lastUpdateDate value
     *
     * @param lastUpdateDate
     */
    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

}
