package view;

import java.util.List;

import javafx.concurrent.Task;

import model.EmployeeImportEditModel;

/**
 * Background task that runs the employee CSV import of the given model and returns its failed
 * rows. updateProgress is made public so the model can report progress from its own package.
 */
public class EmployeeImportTask extends Task<List<ImportResult>> {
	private EmployeeImportEditModel model;

	public EmployeeImportTask(EmployeeImportEditModel model) {
		this.model = model;
	}
	@Override
	protected List<ImportResult> call() throws Exception {
		return model.updateDBForEmployeeImport(this);
	}
	@Override
	public void updateProgress(long workDone, long max) {
		super.updateProgress(workDone, max);
	}
}
