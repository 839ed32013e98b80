/*
 * Holds one rate plan record (id, description, ten free-text params, status, identifiers and
 * attached option data) and converts between comma-separated id strings and Option arrays. Two
 * pairs of fields mirror each other: optionalServiceCode with serviceCode, and contractedOptions
 * with contractedOptionList. Each setter in a pair rebuilds the other form, so a caller may set
 * either form and then read both. The three-number options live only as a Vector, and the two
 * conversion helpers for them never touch the field. Origin and property types are wrapped in
 * Option objects that every constructor fills and the setters refuse to clear.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class RatePlan implements Serializable
{

    /**
     * Origin type ids. The no-arg constructor picks NEW_RATEPLAN_TYPE; the int constructors take
     * any value.
     */
    public static final int NEW_RATEPLAN_TYPE = 1;
    public static final int OLD_RATEPLAN_TYPE = 2;
    
    /**
     * Property type ids. INITIAL_RATEPLAN_PROPERTY, used by the first two constructors, has the
     * same value 1 as NORMAL_RATEPLAN_PROPERTY.
     */
    public static final int NORMAL_RATEPLAN_PROPERTY = 1;
    public static final int VPN_RATEPLAN_PROPERTY = 2;
    private static final int INITIAL_RATEPLAN_PROPERTY = 1;
    /**
     * Separator shared by every string and list conversion in this class, for service codes,
     * contracted options and three-number options alike.
     */
    private static final String SEPERATOR = ",";
    private static final long serialVersionUID = 1951952689513572764L;
    
   	private Integer id;
   	private String description;
   	private String param1; 
   	private String param2;
   	private String param3;
   	private String param4;
   	private String param5;
   	private String param6;
   	private String param7;
   	private String param8;
   	private String param9;
   	private String param10;
   	private Integer status;
   	private Long ratePlanUniqueId;
   	/**
   	 * Raw Vector whose elements are joined through their string form by
   	 * getThreeNumberOptFromVector.
   	 */
   	private Vector threeNumberOpt;
   	private Integer communityCode;
   	/**
   	 * Stored comma string form of serviceCode. getOptionalServiceCode ignores it and rebuilds the
   	 * string from serviceCode; only getOptionalServiceCodeString returns it as stored.
   	 */
   	private String optionalServiceCode;
   	private RatePlanKampusCellDetails ratePlanKampusCellDetails;
   	private Option[] serviceCode;
   	private Option ratePlanOriginType;
   	private Option ratePlanPropertyType;
   	private String ffShortDescription;
   	/**
   	 * Stored comma string form of contractedOptionList. It is read back as stored only through
   	 * getContractedOptionsString.
   	 */
   	private String contractedOptions;
   	private Option[] contractedOptionList;
   	private Integer oldRatePlanCode;
   	
   	
   	
    
   	/**
   	 * Created eagerly, so getTariffGroup returns a non-null object unless setTariffGroup is given
   	 * null.
   	 */
   	private TariffGroup tariffGroup = new TariffGroup();
   	
   	
   	
  	/**
  	 * Defaults to origin NEW_RATEPLAN_TYPE (1) and property 1, each wrapped in an Option whose
  	 * second argument is null.
  	 */
  	public RatePlan()
  	{
  		this.ratePlanOriginType = new Option(new Integer(NEW_RATEPLAN_TYPE),null);
  		this.ratePlanPropertyType = new Option(new Integer(INITIAL_RATEPLAN_PROPERTY),null);
  	}
  	
  	/**
  	 * Keeps the default property 1 and takes the origin id from the caller.
  	 */
  	public RatePlan(int ratePlanOriginType)
  	{
  		this.ratePlanOriginType = new Option(new Integer(ratePlanOriginType),null);
  		this.ratePlanPropertyType = new Option(new Integer(INITIAL_RATEPLAN_PROPERTY),null);
  	}
  	
  	/**
  	 * Takes both ids from the caller as given.
  	 */
  	public RatePlan(int ratePlanOriginType, int ratePlanPropertyType)
  	{
  		this.ratePlanOriginType = new Option(new Integer(ratePlanOriginType),null);
  		this.ratePlanPropertyType = new Option(new Integer(ratePlanPropertyType),null);
  	}
  	
	
	public Integer getCommunityCode() {
		return communityCode;
	}

	public void setCommunityCode(Integer communityCode) {
		this.communityCode = communityCode;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getParam1() {
		return param1;
	}
	public void setParam1(String param1) {
		this.param1 = param1;
	}
	public String getParam2() {
		return param2;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
	public String getParam3() {
		return param3;
	}
	public void setParam3(String param3) {
		this.param3 = param3;
	}	
	
	public RatePlanKampusCellDetails getRatePlanKampusCellDetails() {
		return ratePlanKampusCellDetails;
	}
	public void setRatePlanKampusCellDetails(
			RatePlanKampusCellDetails ratePlanKampusCellDetails) {
		this.ratePlanKampusCellDetails = ratePlanKampusCellDetails;
	} 
	
	public String getParam4() {
		return param4;
	}
	public void setParam4(String param4) {
		this.param4 = param4;
	}
	public String getParam5() {
		return param5;
	}
	public void setParam5(String param5) {
		this.param5 = param5;
	}
	public String getParam6() {
		return param6;
	}
	public void setParam6(String param6) {
		this.param6 = param6;
	}
	public String getParam7() {
		return param7;
	}
	public void setParam7(String param7) {
		this.param7 = param7;
	}
	/**
	 * Result is derived from serviceCode, not from the stored string. An empty or null serviceCode
	 * yields null.
	 */
	public String getOptionalServiceCode() {
		return getOptionalServiceCodeFromServiceCode();
	}
	/**
	 * The string is stored first and then parsed into serviceCode. With null, serviceCode keeps
	 * its previous contents, so this getter can still return the old codes.
	 */
	public void setOptionalServiceCode(String optionalServiceCode) {
		this.optionalServiceCode = optionalServiceCode;
		setServiceCodeFromOptionalServiceCode();
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public Long getRatePlanUniqueId() {
		return ratePlanUniqueId;
	}
	public void setRatePlanUniqueId(Long ratePlanUniqueId) {
		this.ratePlanUniqueId = ratePlanUniqueId;
	}


	public String getParam10() {
		return param10;
	}
	public void setParam10(String param10) {
		this.param10 = param10;
	}
	
	public String getParam8() {
		return param8;
	}
	public void setParam8(String param8) {
		this.param8 = param8;
	}
	public String getParam9() {
		return param9;
	}
	public void setParam9(String param9) {
		this.param9 = param9;
	}

	public Vector getThreeNumberOpt() {
		return threeNumberOpt;
	}

	public void setThreeNumberOpt(Vector threeNumberOpt) {
		this.threeNumberOpt = threeNumberOpt;
	}
	
	
	
	public Option getRatePlanOriginType() {
		return ratePlanOriginType;
	}

	/**
	 * Rejects null or an Option whose id is 0 or negative with an IllegalArgumentException and
	 * keeps the current value. Any positive id is accepted, not just the two declared origin
	 * constants.
	 */
	public void setRatePlanOriginType(Option ratePlanOriginType) 
	{
		if(ratePlanOriginType!=null && ratePlanOriginType.getId().intValue() >0)
		this.ratePlanOriginType = ratePlanOriginType;
		else				
		throw new IllegalArgumentException("ratePlanOrigionType(Tarife tipi) bilgisi > 0 olmal\u0131d\u0131r.)");

	}
	
	
	public Option getRatePlanPropertyType() {
		return ratePlanPropertyType;
	}

	/**
	 * Same rule as the origin setter: null or id <= 0 throws and leaves the current value in
	 * place.
	 */
	public void setRatePlanPropertyType(Option ratePlanPropertyType) {
		
		if(ratePlanPropertyType!=null && ratePlanPropertyType.getId().intValue() >0)
			this.ratePlanPropertyType = ratePlanPropertyType;
		else				
		throw new IllegalArgumentException("ratePlanPropertyType(Tarife \u00f6zelli\u011fi) bilgisi > 0 olmal\u0131d\u0131r.)");

	}

	public String getFfShortDescription() {
		return ffShortDescription;
	}

	public void setFfShortDescription(String ffShortDescription) {
		this.ffShortDescription = ffShortDescription;
	}

	public Option[] getServiceCode() {
		return serviceCode;
	}

	/**
	 * Also recomputes optionalServiceCode, so both forms stay in step. An empty array stores null
	 * as the string.
	 */
	public void setServiceCode(Option[] serviceCode) 
	{
		this.serviceCode = serviceCode;
		optionalServiceCode = getOptionalServiceCodeFromServiceCode();	
	}
	
	
	
	public TariffGroup getTariffGroup() {
		return tariffGroup;
	}

	public void setTariffGroup(TariffGroup tariffGroup) {
		this.tariffGroup = tariffGroup;
	}

	/**
	 * StringTokenizer skips empty tokens, so "3,,7" gives two Options, ids 3 and 7. A non-numeric
	 * token makes parseInt throw NumberFormatException, and serviceCode is then left unchanged.
	 */
	private void setServiceCodeFromOptionalServiceCode()
	   {
		   if(optionalServiceCode!=null)
		   {
			   StringTokenizer strTokenizer 	= new StringTokenizer(optionalServiceCode,SEPERATOR);
			   // countTokens is taken before the loop, so the array length matches the number of
			   // ids parsed.
			   Option[] 			   newServiceCodeArr= new Option[strTokenizer.countTokens()];
			   int	             i				=0;
			   
			   while (strTokenizer.hasMoreTokens())
			   {
			   	    Option newServiceCode	= new Option();
			   		newServiceCode.setId(Integer.parseInt(strTokenizer.nextToken()));
			   		newServiceCodeArr[i++] = newServiceCode;
			   }
			   
			   serviceCode = newServiceCodeArr;
		   }
	   }
	
	/**
	 * Joins the ids in array order and puts the separator only between items. For example, ids 3
	 * and 7 give "3,7". A null or zero-length array gives "" here, which is turned into null
	 * below.
	 */
	public String getOptionalServiceCodeFromServiceCode()
    {
		String optServiceCode = "";
		
		if(serviceCode !=null)
		{
     	   for(int i=0;i<serviceCode.length; i++)
			{
			   optServiceCode += serviceCode[i].getId().toString() + ((i==serviceCode.length-1)?"":SEPERATOR);
			}
		}
		 
		if(optServiceCode.equalsIgnoreCase(""))
     	   optServiceCode=null;
      
      return optServiceCode;
    }
	
	/**
	 * Parses a comma string into a new array without changing this object's fields; the local
	 * serviceCode hides the field. Null input returns null.
	 */
	public Option[] getServiceCodeFromString(String optionalServiceCode)
	{
		ArrayList serviceCodeArray = new ArrayList();
		Option[] serviceCode =(Option[])null;
		
		if(optionalServiceCode!=null)
		{
		
			// Unlike the tokenizer, split keeps inner empty fields, so "3,,7", or an empty input
			// string, reaches new Integer("") and throws NumberFormatException. Trailing empty
			// fields are dropped, so "3,7," still gives ids 3 and 7.
			String[] fields = optionalServiceCode.split(SEPERATOR);
			Option serviceCodeOption = null;
			
			for(int i=0;i<fields.length;i++)
			{
				serviceCodeOption = new Option();
				serviceCodeOption.setId(new Integer(fields[i]));
				serviceCodeArray.add(serviceCodeOption);
			}
		}	
		
		// The list is empty only when the input was null, and in that case the null array declared
		// above is returned.
		if(serviceCodeArray!=null && serviceCodeArray.size()>0)
		{
			serviceCode = new Option[serviceCodeArray.size()];
			
			for(int i=0;i<serviceCodeArray.size();i++)
				serviceCode[i]=(Option)serviceCodeArray.get(i);
			
			return serviceCode;
		}else
			return serviceCode;
	}
	
	  /**
	   * Joins the Vector elements with the separator; a null element is concatenated as "null". A
	   * null or empty Vector gives null rather than "".
	   */
	  public String getThreeNumberOptFromVector()
	    {
	    	String insertThreeNum = "";
	    	
	    	 if(threeNumberOpt!=null && threeNumberOpt.size()>0)
	    	 {
	    		 for (int i=0; i < threeNumberOpt.size();i++)	    		 
	    			 insertThreeNum += threeNumberOpt.elementAt(i) + ((i==threeNumberOpt.size()-1)?"":SEPERATOR); 	    			
	    	 }
	    		 
	    	 if(insertThreeNum.equalsIgnoreCase(""))
	    		 insertThreeNum = null;	       
	    	 
	    	 return insertThreeNum;
	    }

	   /**
	    * Always returns a Vector, empty for null input, and leaves the threeNumberOpt field
	    * untouched. The elements stay strings: "" gives one empty element and "12,34" gives "12"
	    * and "34".
	    */
	   public Vector<String> getThreeNumberOptFromString(String threeNumberOption)
		{
		    Vector<String> threeNumberOptionVector = new Vector();
		
			if(threeNumberOption!=null)
			{
				String[] fields = threeNumberOption.split(SEPERATOR);
				
			
				for(int i=0;i<fields.length;i++)
				    threeNumberOptionVector.addElement(fields[i]);	 		    
				
				return threeNumberOptionVector;
			}else
				return threeNumberOptionVector;
		}
	
	/**
	 * Returns the stored string as last set, without rebuilding it from serviceCode.
	 */
	public String getOptionalServiceCodeString() {
		return optionalServiceCode;
	}

//	 Contracted Options
	public String getContractedOptions() {
		// Built from contractedOptionList in the same way as getOptionalServiceCode, with null
		// when the list is empty.
		return getContractedOptionsFromContractedOptionList(); 
	}
	public String getContractedOptionsString() {
		return contractedOptions;
	}

	/**
	 * Stores the string and then parses it into contractedOptionList; null leaves the list
	 * unchanged.
	 */
	public void setContractedOptions(String contractedOptions) {
		this.contractedOptions = contractedOptions;
		setContractedOptionsOptionalServiceList();
	}
	/**
	 * Parses with StringTokenizer, like setServiceCodeFromOptionalServiceCode, so empty tokens are
	 * skipped and non-numeric ones throw NumberFormatException.
	 */
	private void setContractedOptionsOptionalServiceList()		{
		   if(contractedOptions!=null)
		   {
			   StringTokenizer strTokenizer 	= new StringTokenizer(contractedOptions,SEPERATOR);
			   Option[] 			   newContrOptionsArr= new Option[strTokenizer.countTokens()];
			   int	             i				=0;
			   
			   while (strTokenizer.hasMoreTokens())
			   {
			   	    Option newContrService	= new Option();
			   		newContrService.setId(Integer.parseInt(strTokenizer.nextToken()));
			   		newContrOptionsArr[i++] = newContrService;
			   }
			   
			   contractedOptionList = newContrOptionsArr;
		   }
	   }
	/**
	 * For example, a list with ids 4 and 9 gives "4,9", and a null or empty list gives null.
	 */
	public String getContractedOptionsFromContractedOptionList()
    {
		String contrOptions = "";
		
		if(contractedOptionList !=null)
		{
     	   for(int i=0;i<contractedOptionList.length; i++)
			{
			   contrOptions += contractedOptionList[i].getId().toString() + ((i==contractedOptionList.length-1)?"":SEPERATOR);
			}
		}
		 
		if(contrOptions.equalsIgnoreCase(""))
			contrOptions=null;
      
      return contrOptions;
    }
	/**
	 * Works like getServiceCodeFromString on a separate input. It writes no field, returns null
	 * for null input, and throws on empty fields.
	 */
	public Option[] getContractedOptionListFromString(String contractedOptions)
	{
	     ArrayList contractedOptionsArray = new ArrayList();
	     Option[] contractedOptionList =(Option[])null;
		
		     if(contractedOptions!=null)
			   {
			
				String[] fields = contractedOptions.split(SEPERATOR);
				Option contractedOption = null;
				
				for(int i=0;i<fields.length;i++)
				{
					contractedOption = new Option();
					contractedOption.setId(new Integer(fields[i]));
					contractedOptionsArray.add(contractedOption);
				}
			}	
			
			if(contractedOptionsArray!=null && contractedOptionsArray.size()>0)
			{
				contractedOptionList = new Option[contractedOptionsArray.size()];
				
				for(int i=0;i<contractedOptionsArray.size();i++)
					contractedOptionList[i]=(Option)contractedOptionsArray.get(i);
				
				return contractedOptionList;
			}else
				return contractedOptionList;
	}
	
	/**
	 * Keeps contractedOptions in step with the new list, storing null for an empty array.
	 */
	public void setContractedOptionList(Option[] contractedOptionList) {
		this.contractedOptionList = contractedOptionList;
		this.contractedOptions = getContractedOptionsFromContractedOptionList();
	}
	public Option[] getContractedOptionList() {
		return contractedOptionList;
	}

	/**
	 * @return the oldRatePlanCode
	 */
	public Integer getOldRatePlanCode() {
		return oldRatePlanCode;
	}

	/**
	 * @param oldRatePlanCode the oldRatePlanCode to set
	 */
	public void setOldRatePlanCode(Integer oldRatePlanCode) {
		this.oldRatePlanCode = oldRatePlanCode;
	}

      
}
