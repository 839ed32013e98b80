/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class IdInfo implements java.io.Serializable {

	private String aileSiraNo;
	private String birthDate;
	private String birthPlace;
	private String ciltNo;
	private String fatherName;
	private String gender;
	private String idNo;
	private Integer idType;
	private String kayitliOlduguIl;
	private String kayitliOlduguIlce;
	private Integer maritalStatus;
	private String motherLName;
	private String motherName;
	private String nationality;
	private String siraNo;
	private Long tcCitizenNo;
	private String uniqueIdentityNo;

	public IdInfo() {
	}

	public String getAileSiraNo() {
		return aileSiraNo;
	}

	public void setAileSiraNo(String aileSiraNo) {
		this.aileSiraNo = aileSiraNo;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public String getCiltNo() {
		return ciltNo;
	}

	public void setCiltNo(String ciltNo) {
		this.ciltNo = ciltNo;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public Integer getIdType() {
		return idType;
	}

	public void setIdType(Integer idType) {
		this.idType = idType;
	}

	public String getKayitliOlduguIl() {
		return kayitliOlduguIl;
	}

	public void setKayitliOlduguIl(String kayitliOlduguIl) {
		this.kayitliOlduguIl = kayitliOlduguIl;
	}

	public String getKayitliOlduguIlce() {
		return kayitliOlduguIlce;
	}

	public void setKayitliOlduguIlce(String kayitliOlduguIlce) {
		this.kayitliOlduguIlce = kayitliOlduguIlce;
	}

	public Integer getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(Integer maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMotherLName() {
		return motherLName;
	}

	public void setMotherLName(String motherLName) {
		this.motherLName = motherLName;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getSiraNo() {
		return siraNo;
	}

	public void setSiraNo(String siraNo) {
		this.siraNo = siraNo;
	}

	public Long getTcCitizenNo() {
		return tcCitizenNo;
	}

	public void setTcCitizenNo(Long tcCitizenNo) {
		this.tcCitizenNo = tcCitizenNo;
	}

	public String getUniqueIdentityNo() {
		return uniqueIdentityNo;
	}

	public void setUniqueIdentityNo(String uniqueIdentityNo) {
		this.uniqueIdentityNo = uniqueIdentityNo;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(IdInfo.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "IdInfo"));
		field("aileSiraNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("birthDate", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("birthPlace", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("ciltNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("fatherName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("gender", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("idNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("idType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("kayitliOlduguIl", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("kayitliOlduguIlce", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("maritalStatus", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("motherLName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("motherName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("nationality", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("siraNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tcCitizenNo", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("uniqueIdentityNo", "http://www.w3.org/2001/XMLSchema", "string", false);
	}

	private static void field(String name, String typeNs, String type, boolean many) {
		org.apache.axis.description.ElementDesc e = new org.apache.axis.description.ElementDesc();
		e.setFieldName(name);
		e.setXmlName(new javax.xml.namespace.QName("", name));
		e.setXmlType(new javax.xml.namespace.QName(typeNs, type));
		e.setMinOccurs(0);
		e.setNillable(true);
		e.setMaxOccursUnbounded(many);
		typeDesc.addFieldDesc(e);
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(javaType, xmlType, typeDesc);
	}

}
