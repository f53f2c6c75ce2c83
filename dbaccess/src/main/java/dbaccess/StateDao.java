/*
 * Maps the State table, where each row holds a numeric id, a required abbreviation and an optional
 * full name.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="State")
public class StateDao {
	
	@Id
	@Column(name="state_id", nullable=false)
	protected Integer stateId;

	@Column(name="state_abbrev", nullable=false)
	protected String stateAbbrev;

	@Column(name="state_name")
	private String stateName;

	public Integer getStateId() {
		return stateId;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	public String getStateAbbrev() {
		return stateAbbrev;
	}

	public void setStateAbbrev(String stateAbbrev) {
		this.stateAbbrev = stateAbbrev;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	@Override
	public String toString() {
		return "StateDao [stateId=" + stateId + ", stateAbbrev=" + stateAbbrev + ", stateName=" + stateName + "]";
	}


}
