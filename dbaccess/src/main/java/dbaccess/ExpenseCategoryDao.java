/*
 * Maps an id and a name to the table's two columns; JPA uses field access because @Id is on the
 * field, and callers get plain accessors.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for table ExpenseCategory, one row per expense_category_id. Vendor payments point at a
 * row through their expense_category_id.
 */
@Entity
@Table(name="ExpenseCategory")
public class ExpenseCategoryDao {

	/**
	 * There is no generated-value annotation, so the caller must set the id before persisting.
	 */
	@Id
	@Column(name="expense_category_id", nullable=false)
	protected Integer expenseCategoryId;

	@Column(name="expense_category_name")
	private String expenseCategoryName;

	public ExpenseCategoryDao() {
		super();
	}

	public Integer getExpenseCategoryId() {
		return expenseCategoryId;
	}

	public void setExpenseCategoryId(Integer expenseCategoryId) {
		this.expenseCategoryId = expenseCategoryId;
	}

	public String getExpenseCategoryName() {
		return expenseCategoryName;
	}

	public void setExpenseCategoryName(String expenseCategoryName) {
		this.expenseCategoryName = expenseCategoryName;
	}

	@Override
	public String toString() {
		return "ExpenseCategoryDao [expenseCategoryId=" + expenseCategoryId + ", expenseCategoryName="
				+ expenseCategoryName + "]";
	}
}
