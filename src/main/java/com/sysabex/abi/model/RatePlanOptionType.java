/*
 * Describes a rate plan option type by int id and description, plus the list of option types it
 * conflicts with. The conflicts can come in as a "|"-separated id string and are turned lazily
 * into RatePlanOptionType objects the first time the list is read empty. Equality and hashing use
 * only the id, so objects built from the string match fully described ones in collection lookups.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RatePlanOptionType implements Serializable {

	private static final long serialVersionUID = 5444948104603146914L;
	
	private int id;
	
	private String description;
	
	private List conflictingOptionTypes;
		
	/**
	 * Raw "|"-delimited ids, for example "3|8". It is parsed only when getConflictingOptionTypes
	 * finds the list null or empty.
	 */
	private String conflictingOptionTypesStr;
	
	public String getConflictingOptionTypesStr() {
		return conflictingOptionTypesStr;
	}

	public void setConflictingOptionTypesStr(String conflictingOptionTypesStr) {
		this.conflictingOptionTypesStr = conflictingOptionTypesStr;
	}

	public RatePlanOptionType() {
	}
	
	public RatePlanOptionType(int id) {
		setId(id);
	}
	
	public RatePlanOptionType(int id,String description) {
		setId(id);
		setDescription(description);
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Two option types are equal when their ids match, whatever their descriptions or conflict
	 * lists; any non-RatePlanOptionType gives false.
	 */
	public boolean equals(Object obj)
    {
        if ( obj instanceof RatePlanOptionType )
        {
            RatePlanOptionType other = (RatePlanOptionType) obj;
            if ( this.id == other.id )
            {
                    return true;
            }
            else
            {
                    return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Same as the id itself, matching equals.
     */
    public int hashCode()
    {
            int hash = new Integer(id).hashCode();
            
            return hash;
    }

	/**
	 * Lazy fill: a list that is set and non-empty is returned as is, so later changes to
	 * conflictingOptionTypesStr are not picked up. With no string, or an empty string, the result
	 * stays null or empty.
	 */
	public List getConflictingOptionTypes() {
		if (conflictingOptionTypes == null || conflictingOptionTypes.isEmpty()) {
			setConflictingOptionTypesFromString(conflictingOptionTypesStr);
		}
		return conflictingOptionTypes;
	}

	public void setConflictingOptionTypes(List list) {
		conflictingOptionTypes = list;
	}
	
	/**
	 * Appends to any existing list instead of replacing it, so a second call adds duplicates. Each
	 * entry has only an id and a null description, and a non-numeric token throws
	 * NumberFormatException part way through.
	 */
	public void setConflictingOptionTypesFromString(String delimitedConflictingOptionTypeIds) {
		if (delimitedConflictingOptionTypeIds != null && !"".equals(delimitedConflictingOptionTypeIds)) {
			StringTokenizer tokenizer = new StringTokenizer(delimitedConflictingOptionTypeIds, "|");
			while (tokenizer.hasMoreTokens()) {
				int id = Integer.parseInt(tokenizer.nextToken());
				if (conflictingOptionTypes == null) {
					conflictingOptionTypes = new ArrayList();
				}
				conflictingOptionTypes.add(new RatePlanOptionType(id));
			}
		}
	}

	public String toString(){
		return "ID: " + this.id + " Desc: " + this.description;
	}
	
}
