/*
 * A lookup entity maps the estimated_monthly_income table to an id and a display text. It does not
 * extend BaseEntity, unlike most entities here.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "estimated_monthly_income")
public class EstimatedMonthlyIncome {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "estimated_monthly_income_id")
    private Long estimatedMonthlyIncomeId;

    /**
     * The column shares the table's name and holds the label text, which the field calls a name.
     */
    @Column(name = "estimated_monthly_income")
    private String estimatedMonthlyIncomeName;

    public Long getEstimatedMonthlyIncomeId() {
        return estimatedMonthlyIncomeId;
    }

    public void setEstimatedMonthlyIncomeId(Long estimatedMonthlyIncomeId) {
        this.estimatedMonthlyIncomeId = estimatedMonthlyIncomeId;
    }

    public String getEstimatedMonthlyIncomeName() {
        return estimatedMonthlyIncomeName;
    }

    public void setEstimatedMonthlyIncomeName(String estimatedMonthlyIncomeName) {
        this.estimatedMonthlyIncomeName = estimatedMonthlyIncomeName;
    }

}
