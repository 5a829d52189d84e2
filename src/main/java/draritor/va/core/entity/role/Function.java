/*
 * Maps one row of the _functions table as a Function entity, carrying a code, a display name and a
 * file reference alongside the audit fields it inherits from BaseEntity. Its set of FunctionMatrix
 * links is held in memory only and is never read from or written to the database, so any links it
 * holds are put there through the constructor or setter.
 */
package draritor.va.core.entity.role;

import draritor.va.core.entity.BaseEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "_functions")
public class Function extends BaseEntity {

    /**
     * Left null on new objects; the persistence provider fills it on insert using its AUTO
     * generation strategy, so callers normally do not set it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "function_id")
    private Long functionId;

    @Column(name = "function_code", length = 50)
    private String functionCode;

    @Column(name = "name", length = 50)
    private String name;

    @Column(name = "function_file", length = 50)
    private String functionFile;

    /**
     * Transient, so a Function loaded from the database keeps the empty set created here; the
     * persisted links are reached from FunctionGroup.getFunctionMatrixes instead.
     */
    @Transient
    private Set<FunctionMatrix> functionMatrixes = new HashSet<FunctionMatrix>(0);

    public Function() {}

    public Function(String functionCode){
        this.functionCode = functionCode;
    }

    /**
     * Copies the code, name and file directly and stores the two audit dates through the inherited
     * BaseEntity setters; the id stays null until the entity is persisted.
     */
    public Function(String functionCode, String name, String functionFile, Long createdBy, Date createdDate, Long lastUpdateBy, Date lastUpdateDate, Set<FunctionMatrix> functionMatrixes) {
        this.functionCode = functionCode;
        this.name = name;
        this.functionFile = functionFile;

        // Replaces the default empty set with the caller's set, so passing null leaves
        // getFunctionMatrixes returning null.
        this.setFunctionMatrixes(functionMatrixes);
        this.setLastUpdateDate(lastUpdateDate);
        this.setCreatedDate(createdDate);
    }

    /**
     * Get the functionId
     *
     * @return
     */
    public Long getFunctionId() {
        return functionId;
    }

    /**
     * Set the functionId value
     *
     * @param functionId
     */
    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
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

    /**
     * Get the functionFile
     *
     * @return
     */
    public String getFunctionFile() {
        return functionFile;
    }

    /**
     * Set the functionFile value
     *
     * @param functionFile
     */
    public void setFunctionFile(String functionFile) {
        this.functionFile = functionFile;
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
