/*
 * Stand-in for the Nokta notification field parameter (outside SOAP data class).
 */
package tr.com.sysabex.extranet.webServices.nokta;

public class FieldParameter {
	private String fieldName;
	private String[] fieldValue;

	public String getFieldName() { return fieldName; }
	public void setFieldName(String fieldName) { this.fieldName = fieldName; }
	public String[] getFieldValue() { return fieldValue; }
	public void setFieldValue(String[] fieldValue) { this.fieldValue = fieldValue; }
}
