/*
 * Carries one s_dataanalysis row as strings for AnalysisModel; modelName holds the raw reference
 * such as def.9 from select(), but the resolved link such as sales from select(ids), as
 * AnalysisModelTest expects.
 */
package com.jaldarix.portal.dataanalysis.actionbean;

public class AnalysisBean {
	private String id;

	private String name;

	private String modelName;

	private String showtype;

	/**
	 * select() hands back a null column as an empty string.
	 */
	private String field;

	private String rows;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

}
