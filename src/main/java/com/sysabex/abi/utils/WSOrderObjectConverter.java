/*
 * Converts an ABI-model order, with its customer, users, dates, external transaction records and
 * products, into a newly built BO order for the web-service layer. The public entry method fills
 * the BO order and hands each nested object to a private copy helper. Each helper allocates a
 * fresh BO object, attaches it to its parent and then fills it, leaving BO fields unset wherever
 * the source value is null. Before each product is copied, its fuzzy-matching result is computed
 * from its field-tracking ratios and two configured limits, and written onto the source ABI
 * product so that the product copy carries it over. Most dates become Calendar values, while
 * follow-up dates and birth dates become formatted strings.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.FollowUpDate;
import com.sysabex.abi.model.FuzzyMatching;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Operator;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.OrderPreferences;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

import tr.com.sysabex.www.BO.Application;
import tr.com.sysabex.www.BO.Channel;
import tr.com.sysabex.www.BO.ExternalTransactionInfo;
import tr.com.sysabex.www.BO.FieldType;
import tr.com.sysabex.www.BO.Order;

/**
 * Utility to convert Object
 *
 */
public class WSOrderObjectConverter{
	
	/**
	 * Service-type codes that makeProduct writes on a new BO product; they are static and not
	 * final, so every conversion in the process reads the same current values.
	 */
	protected static int GSM_SERVICETYPE = 1;
	protected static int HSD_SERVICETYPE = 2;
	protected static int GSMPOS_SERVICETYPE = 3;
	
	/**
	 * Payment-type codes that makeProduct writes: prepaid only for PrePaidGsm, postpaid for every
	 * other product class.
	 */
	protected static int POSTPAID_PAYMENTTYPE = 1; 
	protected static int PREPAID_PAYMENTTYPE = 2;
	
	public WSOrderObjectConverter()
	{
		
	}
	
	/**
	 * Convert AbiOrder 
	 * 
	 * @param abiorder the ABI order to convert
	 * @return the converted BO order
	 */
	public static Order ABIOrderToBoOrder(com.sysabex.abi.model.Order abiorder)
	throws AbiException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		// A new BO order is built on each call and nothing is shared between calls, so the
		// returned graph holds no references to the ABI objects' nested beans, only to their leaf
		// values.
		Order boOrder = new Order();
		
		//copying properties 
		
		PropertyUtils.setSimpleProperty(boOrder,"appliedType",abiorder.getAppliedType());
		// PropertyUtils does no type conversion, so each ABI getter's type must match the BO
		// setter's parameter; a missing setter throws NoSuchMethodException, which leaves this
		// method without returning an order.
		PropertyUtils.setSimpleProperty(boOrder,"customerHighId",abiorder.getCustomerHighId());
		PropertyUtils.setSimpleProperty(boOrder,"exchangeType",abiorder.getExchangeType());
		PropertyUtils.setSimpleProperty(boOrder,"formNo",abiorder.getFormNo());
		PropertyUtils.setSimpleProperty(boOrder,"id",abiorder.getId());
		PropertyUtils.setSimpleProperty(boOrder,"servicePrice",abiorder.getServicePrice());
		PropertyUtils.setSimpleProperty(boOrder,"backOfficePolicy",abiorder.getBackOfficePolicy());
		
		//copying order type
		{
			// BeanUtils.copyProperties copies every same-named readable property onto the BO order
			// type, converting types where it can; with a null order type the BO field stays
			// unset.
			OrderType orderType = abiorder.getOrderType();
			if (orderType != null)
			{
				tr.com.sysabex.www.BO.OrderType boOrderType = new tr.com.sysabex.www.BO.OrderType();
				boOrder.setOrderType(boOrderType);
				BeanUtils.copyProperties(boOrderType,orderType);
			}			
		}
		
		//copying preferences
		{
			OrderPreferences orderPreferences = abiorder.getOrderPreferences();
			if(orderPreferences != null)
			{
				tr.com.sysabex.www.BO.OrderPreferences boOrderPreferences = new tr.com.sysabex.www.BO.OrderPreferences();
				boOrder.setOrderPreferences(boOrderPreferences);
				BeanUtils.copyProperties(boOrderPreferences,orderPreferences);
			}
		}
		
		{
			// Flow status and status each get their own BO Status instance, so changing one on the
			// BO side never alters the other.
			Status status = abiorder.getFlowStatus();
			if(status != null)
			{
				tr.com.sysabex.www.BO.Status boStatus = new tr.com.sysabex.www.BO.Status();
				boOrder.setFlowStatus(boStatus);
				BeanUtils.copyProperties(boStatus,status);
			}
		}
		
		{
			Status status = abiorder.getStatus();
			if(status != null)
			{
				tr.com.sysabex.www.BO.Status boStatus = new tr.com.sysabex.www.BO.Status();
				boOrder.setStatus(boStatus);
				BeanUtils.copyProperties(boStatus,status);
			}
		}
		
		// A null follow-up array leaves the BO follow-up dates unset; see copyFollowupDates for
		// the string format.
		copyFollowupDates(abiorder.getFollowUpDate(),boOrder);
		
		{
			// A personal customer takes priority; the company branch runs whenever it is absent,
			// so the order must carry one of the two, because copyCompanyCustomer reads from its
			// source before any null check.
			PersonalCustomer sourcePersonalCustomer = abiorder.getPersonalCustomer();
			if (sourcePersonalCustomer != null)
			{				
				tr.com.sysabex.www.BO.PersonalCustomer boPersCustomer = new tr.com.sysabex.www.BO.PersonalCustomer();
				boOrder.setPersonalCustomer(boPersCustomer);
				copyPersonalCustomer(sourcePersonalCustomer,boPersCustomer);
				// The same BO instance is set as both personalCustomer and customer; the
				// productType check before the products relies on customer holding this personal
				// type.
				boOrder.setCustomer(boPersCustomer);
			}
			else
			{
				CompanyCustomer abiCompanyCustomer = abiorder.getCompanyCustomer();
				tr.com.sysabex.www.BO.CompanyCustomer boCompanyCustomer = new tr.com.sysabex.www.BO.CompanyCustomer(); 
				boOrder.setCompanyCustomer(boCompanyCustomer);
				copyCompanyCustomer(abiCompanyCustomer,boCompanyCustomer);
				// Here customer holds the company instance, so later code that reads customer gets
				// a company and treats the order as type "C".
				boOrder.setCustomer(boCompanyCustomer);
			}
		}
		
		{
			// copyDate turns each Date into a Calendar, so the BO order's date setters must take a
			// Calendar; a null date leaves that field unset.
			Date customerApplicationDate = abiorder.getCustomerApplicationDate();
			if (customerApplicationDate != null)
			{
				copyDate(boOrder,"customerApplicationDate",customerApplicationDate);
			}
		}
		
		{
			Date sourceDate = abiorder.getEntryDate();
			if (sourceDate != null)
			{
				copyDate(boOrder,"entryDate",sourceDate);
			}
		}

		{
			Date modifyDate = abiorder.getModifyDate();
			if (modifyDate != null)
			{
				copyDate(boOrder,"modifyDate",modifyDate);
			}
		}
		
		{
			// Each user gets its own BO User. copyUser fills it after it is attached, so the
			// order, not the helper, owns the instance.
			User entryUser = abiorder.getEntryUser();
			if(entryUser != null)
			{
				boOrder.setEntryUser(new tr.com.sysabex.www.BO.User());
				tr.com.sysabex.www.BO.User entryUserTarget = boOrder.getEntryUser();
				copyUser(entryUser,entryUserTarget);
			}
		}
		
		{
			User modifyUser = abiorder.getModifyUser();
			if(modifyUser != null)
			{
				boOrder.setModifyUser(new tr.com.sysabex.www.BO.User());
				tr.com.sysabex.www.BO.User modifyUserTarget = boOrder.getModifyUser();
				copyUser(modifyUser,modifyUserTarget);
			}
		}
		
		{
			User salesRep = abiorder.getSalesRep();
			if(salesRep != null)
			{
				boOrder.setSalesRep(new tr.com.sysabex.www.BO.User());
				tr.com.sysabex.www.BO.User salesRepTarget = boOrder.getSalesRep();
				copyUser(salesRep,salesRepTarget);
			}
		}
		
		// A null or empty array leaves the BO field unset, not set to an empty array.
		if (abiorder.getExtTransactionInfo() != null && abiorder.getExtTransactionInfo().length > 0)
         {
         	ExternalTransactionInfo[] extinfBoARRAY = new ExternalTransactionInfo[abiorder.getExtTransactionInfo().length]; 
         	com.sysabex.abi.model.ExternalTransactionInfo[] extinfABIARRAY = abiorder.getExtTransactionInfo();
         	for(int k = 0; k < abiorder.getExtTransactionInfo().length; k++)
           {
             ExternalTransactionInfo extinfBo = new ExternalTransactionInfo();
           	// Each numeric field is unboxed and reboxed, so all seven numeric values must be
           	// present on every element; a null value throws NullPointerException and the whole
           	// conversion fails.
           	extinfBo.setId(new Long(extinfABIARRAY[k].getId().longValue()));
           	extinfBo.setOrderId(new Long(extinfABIARRAY[k].getOrderId().longValue())); 
           	extinfBo.setSourceTypeRef(new Integer(extinfABIARRAY[k].getSourceTypeRef().intValue()));
           	extinfBo.setStatus(new Integer(extinfABIARRAY[k].getStatus().intValue()));
           	extinfBo.setSystemRef(new Integer(extinfABIARRAY[k].getSystemRef().intValue()));
           	extinfBo.setUsageRef(new Integer(extinfABIARRAY[k].getUsageRef().intValue()));
           	extinfBo.setUsageTypeRef(new Integer(extinfABIARRAY[k].getUsageTypeRef().intValue()));
           	extinfBo.setValue(extinfABIARRAY[k].getValue()); 
		    extinfBoARRAY[k] = extinfBo;
           }
         	boOrder.setExtTransactionInfo(extinfBoARRAY);         	
         }
		
		
		/**
		 * This part is handling the fuzzy matching
		 */
		// First check if it is personal or company?
		
		String productType = "C";
		// Decides which scoring rules computeFuzzyMatching uses: "P" only when the customer is a
		// personal one, "C" for a company customer.
		if (boOrder.getCustomer() != null &&
			boOrder.getCustomer() instanceof tr.com.sysabex.www.BO.PersonalCustomer)
		{
			productType = "P";
		}
		
		// With a null products array the BO order gets no products; an empty array yields an empty
		// BO array.
		Product[] products = abiorder.getProducts();
		if (products != null)
		{
			tr.com.sysabex.www.BO.Product[] targetArray = new tr.com.sysabex.www.BO.Product[products.length];
			for(int i=0; i<products.length; i++)
			{
				Product product = products[i];
				//compute fuzzy matching
				computeFuzzyMatching(productType, product);
				// Fuzzy matching must run before copyProduct, because copyProduct reads the source
				// product's FuzzyMatching; makeProduct presets payment and service type from the
				// product's class, but copyProduct runs after it and sets both again from the
				// source product's own values.
				tr.com.sysabex.www.BO.Product target = makeProduct(product);
				
				targetArray[i]=target;
				copyProduct(product,target);
			}
			boOrder.setProducts(targetArray);
		}
		
		return boOrder;
	}

	
	/**
	 * Builds two pipe-delimited lists of field ids from the product's field tracking: every
	 * tracked field with a non-empty old value, and those among them whose new value is missing or
	 * whose ratio is below its limit. A priority chain over these lists then picks a
	 * required-scoring code. currentScoring is "1" when no code was picked and "0" otherwise. The
	 * result replaces the product's FuzzyMatching, so the source ABI product is changed as a side
	 * effect.
	 */
	private static void computeFuzzyMatching(String productType, Product product) 
	{
		FuzzyMatching fm = new FuzzyMatching();
		
		String tempX = null;
		// requiredScoring starts as null; if it is still null at the end, the product counts as
		// matched.
		fm.setRequiredScoring(tempX);
		
		// With no field tracking, no code can be set and the product is marked matched.
		if (product.getFieldTracking() != null)
		{
			// Both lists start and end with a pipe and every id is followed by one, so each id is
			// enclosed by pipes; for example, ids 1 and 10 give "|1|10|", where "|1|" matches id 1
			// only and never the 1 inside 10.
			String fieldFailed = "|";
			String fieldAll = "|";
			// The limits are read only when tracking exists; a value that is not a decimal integer
			// makes parseInt throw NumberFormatException, which aborts the whole order conversion.
			String ssaRatioS = AbiConfigurator.getProperty("MNP_SSA_MATCH_LIMIT");
			String ssaRatioExcS = AbiConfigurator.getProperty("MNP_SSA_MATCH_LIMIT_EXC");

			int ssaRatio = Integer.parseInt(ssaRatioS); 
			int ssaRatioExc = Integer.parseInt(ssaRatioExcS); 

			FieldTracking[] ftArr = product.getFieldTracking();
			for ( int j = 0 ; j < ftArr.length ; j++ )
			{
				FieldTracking ft = ftArr[j];
				
				// Null entries, entries without field info and entries whose old value is null or
				// empty are left out of both lists, so they never affect the scoring.
				if (ft == null ||
					ft.getFieldInfo() == null ||
					(ft.getOldValue() == null) ||
					(ft.getOldValue().equals("") ) 
				   )
				{
					// Skip fields without field info or without an old value
					continue;
				}
				
				// fieldAll records every qualifying field, whether it passes or fails; the
				// personal rules use it to tell "tracked but passed" apart from "not tracked".
				fieldAll += ft.getFieldInfo().getFieldId() + "|";
				
				if (ft.getNewValue() != null)
				{
					// New values of length 3 or 6 are judged against the EXC limit and all others
					// against the standard limit, using a strict less-than, so a ratio equal to
					// its limit passes. With limits 80 and 60, "ABC" at ratio 70 passes and "ABCD"
					// at ratio 70 fails. A null ratio here throws NullPointerException.
					if ( 	( 	(ft.getNewValue().length() == 3 || ft.getNewValue().length() == 6) && 
						 		ft.getRatio().intValue() < ssaRatioExc
							)
						 ||
						 	( 	(ft.getNewValue().length() != 3 && ft.getNewValue().length() != 6) && 
							 	ft.getRatio().intValue() < ssaRatio
					 	    )
						)
					{
						fieldFailed += ft.getFieldInfo().getFieldId() + "|";
					}
				}
				else if (ft.getOldValue() != null)
				{
					// Reached when the new value is null; the old value is always non-empty at
					// this point, so a field whose new value vanished always counts as failed.
					fieldFailed += ft.getFieldInfo().getFieldId() + "|";
				}
			}
			
			// Check fuzzyFailed info according to order types
			if ("P".equals(productType))
			{
				// Personal Type Order
				if (fieldFailed.indexOf("|1|") != -1)
					fm.setRequiredScoring ( "1" );
				else if (fieldAll.indexOf("|1|") != -1)
				{
					// no operation
				}
				else if ( fieldFailed.indexOf("|5|") != -1 &&
						  fieldAll.indexOf("|7|") == -1
					    )
					fm.setRequiredScoring ( "5" );
				else if ( fieldFailed.indexOf("|6|") != -1 &&
						  fieldAll.indexOf("|8|") == -1
					    )
					fm.setRequiredScoring ( "6" );
				else if ( fieldFailed.indexOf("|5|") != -1 &&
						  fieldFailed.indexOf("|7|") != -1
				        )
					fm.setRequiredScoring ( "7" );
				else if ( fieldFailed.indexOf("|6|") != -1 &&
						  fieldFailed.indexOf("|8|") != -1
				        )
					fm.setRequiredScoring ( "8" );
				else if ( fieldFailed.indexOf("|2|") != -1 )
					fm.setRequiredScoring ( "2" );
				else if ( fieldFailed.indexOf("|3|") != -1 )
					fm.setRequiredScoring ( "3" );
				else if ( fieldFailed.indexOf("|4|") != -1 )
					fm.setRequiredScoring ( "4" );
				
			}
			else
			{
				// Company type order
				if (fieldFailed.indexOf("|10|") != -1)
					fm.setRequiredScoring ( "10" );
				else if (fieldFailed.indexOf("|9|") != -1)
					fm.setRequiredScoring ( "9" );
			}
		}
		 
		// Personal orders take the first rule that applies: failed 1 gives "1"; a tracked 1 that
		// passed ends the chain with no code; then failed 5 with 7 untracked, failed 6 with 8
		// untracked, failed 5 and 7, failed 6 and 8, then failed 2, 3 and 4 in turn. Company
		// orders check 10 before 9.
		if ( fm.getRequiredScoring() == null )
		{
			// Product fuzzy matched
			fm.setCurrentScoring ( "1" );
		}
		else
		{
			// Product could not be fuzzy matched
			fm.setCurrentScoring ( "0" ); 
		}		

		// Example: for a personal order with fieldAll "|5|7|" and fieldFailed "|5|", the 5 rule
		// needs 7 untracked and the 5-and-7 rule needs 7 failed, so no code is set and
		// currentScoring becomes "1".
		product.setFuzzyMatching(fm);
		
	}

	/**
	 * Copies follow-up records into a new BO array of the same length; a null array leaves the BO
	 * field unset, while any null element or null date value throws.
	 */
	private static void copyFollowupDates(FollowUpDate[] followUpDates,
			Order boOrder) 
	{
		
			if (followUpDates != null)
			{
				// A new formatter is created per call, so no formatter instance is shared between
				// calls; it uses the default time zone.
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				tr.com.sysabex.www.BO.FollowUpDate[] dates = new tr.com.sysabex.www.BO.FollowUpDate[followUpDates.length];
			
				for(int i=0; i < followUpDates.length; i++)
				{
					FollowUpDate s = followUpDates[i];
					tr.com.sysabex.www.BO.FollowUpDate target = new 
						tr.com.sysabex.www.BO.FollowUpDate();
					target.setFollowupDateId(s.getFollowupDateId());
					target.setFollowupDateStatus(s.getFollowupDateStatus());
					target.setFollowupDateTypeId(s.getFollowupDateTypeId());
					target.setOrderId(s.getOrderId());
					target.setProductId(s.getProductId());
					
					// Gives 14 digits: four-digit year, then two digits each for month, day, hour
					// on a 24-hour clock, minute and second.
					target.setFollowupDateValue(df.format(s.getFollowupDateValue()));
					
					dates[i] = target;
				}
				boOrder.setFollowUpDate(dates);
			}
		
	}

	/**
	 * Copies the product's scalar fields, dates, users, addresses, statuses, operators, reason,
	 * field tracking and fuzzy matching, each nested object into a fresh BO object; null nested
	 * sources leave the BO field unset.
	 */
	private static void copyProduct(Product source, tr.com.sysabex.www.BO.Product target)
		throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		target.setDistributorCode(source.getDistributorCode());
		// These two calls replace the class-based codes that makeProduct set on this target.
		target.setPaymentType(source.getPaymentType());
		target.setServiceType(source.getServiceType());
		target.setId(source.getId());
		target.setParentProductId(source.getParentProductId());
		target.setGsmno(source.getGsmno());
		target.setFaxno(source.getFaxno());
		
		
		{
			Date sourceDate = source.getEntryDate();
			if (sourceDate != null)
			{
				copyDate(target,"entryDate",sourceDate);
			}
		}

		{
			Date source2Date = source.getModifyDate();
			if (source2Date != null)
			{
				copyDate(target,"modifyDate",source2Date);
			}
		}

		{
			User entryUser = source.getEntryUser();
			if(entryUser != null)
			{
				target.setEntryUser(new tr.com.sysabex.www.BO.User());
				tr.com.sysabex.www.BO.User entryUserTarget = target.getEntryUser();
				copyUser(entryUser,entryUserTarget);
			}
		}
		
		{
			User modifyUser = source.getModifyUser();
			if(modifyUser != null)
			{
				tr.com.sysabex.www.BO.User modifyUserTarget = new tr.com.sysabex.www.BO.User();
				target.setModifyUser(modifyUserTarget);
				copyUser(modifyUser,modifyUserTarget);
			}
		}
		
		{
			Address email = source.getEmail();
			if(email != null)
			{
				tr.com.sysabex.www.BO.Address modifyEmailTarget = new tr.com.sysabex.www.BO.Address();
				target.setEmail(modifyEmailTarget);
				copyAddress(email,modifyEmailTarget);
			}
		}

		{
			Address fixedBillingAddress = source.getFixedBillingAddress();
			if(fixedBillingAddress != null)
			{
				tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
				target.setFixedBillingAddress(modifyTarget);
				copyAddress(fixedBillingAddress, modifyTarget);
			}
		}

		{
			Address billingAddress = source.getBillingAddress();
			if(billingAddress != null)
			{
				tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
				target.setBillingAddress(modifyTarget);
				copyAddress(billingAddress, modifyTarget);
			}
		}

		{
			Address phone = source.getContactTelephone();
			if(phone != null)
			{
				tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
				target.setContactTelephone(modifyTarget);
				copyAddress(phone, modifyTarget);
			}
		}
		
		{
			Address invoiceEMail = source.getInvoiceEMail();
			if (invoiceEMail != null)
			{
				tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
				target.setInvoiceEMail(modifyTarget);
				copyAddress(invoiceEMail, modifyTarget);
			}
		}

	{
	  // Each array element is copied into its own BO address at the same index; a null element
	  // makes copyAddress throw.
	  Address[] addresses = source.getAddresses();
	  if (addresses != null)
	  {
		tr.com.sysabex.www.BO.Address[] targetAddressArray = new tr.com.sysabex.www.BO.Address[addresses.length];
		for(int i=0; i<addresses.length; i++)
		{
		  Address address = addresses[i];
		  tr.com.sysabex.www.BO.Address targetAddress = new tr.com.sysabex.www.BO.Address();
		  targetAddressArray[i] = targetAddress;
		  copyAddress(address, targetAddress);
		}
		target.setAddresses(targetAddressArray);
	  }
	}
	
		{
			Status flowStatus = source.getFlowStatus();
			if (flowStatus != null)
			{
				tr.com.sysabex.www.BO.Status targetStatus = new tr.com.sysabex.www.BO.Status();
				target.setFlowStatus(targetStatus);
				BeanUtils.copyProperties(targetStatus,flowStatus);
			}
		}
		{
			Status status = source.getStatus();
			if (status != null)
			{
				tr.com.sysabex.www.BO.Status targetStatus = new tr.com.sysabex.www.BO.Status();
				target.setStatus(targetStatus);
				BeanUtils.copyProperties(targetStatus,status);
			}
		}
		
		{
			// The source's recipient operator goes to the BO receiverOperator property, and below
			// the reject reason goes to the BO reason property; the names differ on the two sides.
			Operator receiverOperator = source.getReceipentOperator(); 
			if (receiverOperator != null)
			{
				tr.com.sysabex.www.BO.Operator targetOperator = new tr.com.sysabex.www.BO.Operator();
				target.setReceiverOperator(targetOperator);
				BeanUtils.copyProperties(targetOperator,receiverOperator);
			}
		}
		
		{
			Operator donorOperator = source.getDonorOperator();
			if (donorOperator != null)
			{
				tr.com.sysabex.www.BO.Operator targetOperator = new tr.com.sysabex.www.BO.Operator();
				target.setDonorOperator(targetOperator);
				BeanUtils.copyProperties(targetOperator, donorOperator);
			}
		}
		
		{
			Reason rejectReason = source.getRejectReason();
			if (rejectReason != null)
			{
				tr.com.sysabex.www.BO.Reason targetReason = new tr.com.sysabex.www.BO.Reason();
				target.setReason(targetReason);
				BeanUtils.copyProperties(targetReason, rejectReason);
			}
		}		
		
		{
			// copyFieldTracking reads fieldInfo without a null check, so an entry that the scoring
			// skips for lacking field info still makes this copy throw.
			FieldTracking[] fieldTrackings = source.getFieldTracking();
			if (fieldTrackings != null)
			{
				tr.com.sysabex.www.BO.FieldTracking[] targetArray = new tr.com.sysabex.www.BO.FieldTracking[fieldTrackings.length];
				for(int i=0; i<fieldTrackings.length; i++)
				{
					FieldTracking fieldTracking = fieldTrackings[i];
					tr.com.sysabex.www.BO.FieldTracking targetObject = new tr.com.sysabex.www.BO.FieldTracking();
					targetArray[i] = targetObject;
					copyFieldTracking(fieldTracking,targetObject);
				}
				target.setFieldTracking(targetArray);
			}
		}		
		{
			// When reached from the public entry method, this is always the object
			// computeFuzzyMatching has just set, so the BO product always gets a fuzzy-matching
			// result.
			FuzzyMatching fuzzyMatch = source.getFuzzyMatching();
			if (fuzzyMatch != null)
			{
				tr.com.sysabex.www.BO.FuzzyMatching fuzzyM = new tr.com.sysabex.www.BO.FuzzyMatching();
				target.setFuzzyMatching(fuzzyM);
				BeanUtils.copyProperties(fuzzyM, fuzzyMatch);
			}
		}
		
		
	}
	
	/**
	 * Copies the tracking values and builds a new FieldType from the source field info's id and
	 * description; source and its field info must both be non-null.
	 */
	private static void copyFieldTracking(FieldTracking source, tr.com.sysabex.www.BO.FieldTracking target)
		throws IllegalAccessException, InvocationTargetException
	{
		target.setCustomerId(source.getCustomerId());
		target.setFieldTrackingId(source.getFieldTrackingId());
		target.setNewValue(source.getNewValue());
		target.setOldValue(source.getOldValue());
		target.setProductId(source.getProductId());
		target.setRatio(source.getRatio());
		target.setTrackingType(source.getTrackingType());
		{
			FieldType fieldInfo = new FieldType();
			fieldInfo.setFieldId(source.getFieldInfo().getFieldId());
			fieldInfo.setFieldDescription(source.getFieldInfo().getFieldDescription());
			
			target.setFieldInfo(fieldInfo);
		}
	}

	/**
	 * Creates a BO product whose payment and service type follow the product's class.
	 * 
	 * @param product the ABI product
	 * @return the new BO product
	 */
	private static tr.com.sysabex.www.BO.Product makeProduct(Product product) 
	{
		// Checks run in order, so a product matching more than one class takes the first branch;
		// any other class defaults to postpaid GSM.
		tr.com.sysabex.www.BO.Product returnValue = new tr.com.sysabex.www.BO.Product();
		if (product instanceof PrePaidGsm)
		{
			returnValue.setPaymentType(PREPAID_PAYMENTTYPE);
			returnValue.setServiceType(GSM_SERVICETYPE);
		}
		else if (product instanceof Hsds)
		{
			returnValue.setPaymentType(POSTPAID_PAYMENTTYPE);
			returnValue.setServiceType(HSD_SERVICETYPE);
		}
		else if (product instanceof GsmPos)
		{
			returnValue.setPaymentType(POSTPAID_PAYMENTTYPE);
			returnValue.setServiceType(GSMPOS_SERVICETYPE);
		}
		else 
		{
			returnValue.setPaymentType(POSTPAID_PAYMENTTYPE);
			returnValue.setServiceType(GSM_SERVICETYPE);			
		}
		
		return returnValue;
	}

	/**
	 * Copies dates, users, contact addresses, tax and registration data, the address list, option
	 * values and the two related persons; source must not be null, since its first step reads from
	 * it.
	 */
	private static void copyCompanyCustomer(CompanyCustomer source,
			tr.com.sysabex.www.BO.CompanyCustomer target)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException 
	{
			{
				Date sourceDate = source.getEntryDate();
				if (sourceDate != null)
				{
					copyDate(target,"entryDate",sourceDate);
				}
			}

			{
				Date source2Date = source.getModifyDate();
				if (source2Date != null)
				{
					copyDate(target,"modifyDate",source2Date);
				}
			}

			{
				User entryUser = source.getEntryUser();
				if(entryUser != null)
				{
					target.setEntryUser(new tr.com.sysabex.www.BO.User());
					tr.com.sysabex.www.BO.User entryUserTarget = target.getEntryUser();
					copyUser(entryUser,entryUserTarget);
				}
			}
			
			{
				User modifyUser = source.getModifyUser();
				if(modifyUser != null)
				{
					tr.com.sysabex.www.BO.User modifyUserTarget = new tr.com.sysabex.www.BO.User();
					target.setModifyUser(modifyUserTarget);
					copyUser(modifyUser,modifyUserTarget);
				}
			}
			
			{
				Address email = source.getEmail();
				if(email != null)
				{
					tr.com.sysabex.www.BO.Address modifyEmailTarget = new tr.com.sysabex.www.BO.Address();
					target.setEmail(modifyEmailTarget);
					copyAddress(email,modifyEmailTarget);
				}
			}
			{
				Address fax = source.getFax();
				if(fax != null)
				{
					tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
					target.setFax(modifyTarget);
					copyAddress(fax,modifyTarget);
				}
				
			}
 
			{
				Address gsm = source.getGsm();
				if(gsm != null)
				{
					tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
					target.setGsm(modifyTarget);
					copyAddress(gsm,modifyTarget);
				}
			}
			{
				Address phone = source.getTelephone();
				if(phone != null)
				{
					tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();

					target.setTelephone(modifyTarget);
					copyAddress(phone, modifyTarget);
				}
			}
			// These go through PropertyUtils, so each value's type must match the BO setter
			// exactly, with no conversion.
			PropertyUtils.setSimpleProperty(target,"taxNo",source.getTaxNo());
			PropertyUtils.setSimpleProperty(target,"taxOffice",source.getTaxOffice());
			PropertyUtils.setSimpleProperty(target,"id",source.getId());
			PropertyUtils.setSimpleProperty(target,"branchCount",source.getBranchCount());
			PropertyUtils.setSimpleProperty(target,"companyName",source.getCompanyName());
			PropertyUtils.setSimpleProperty(target,"registrationNo",source.getRegistrationNo());
			PropertyUtils.setSimpleProperty(target,"registrationOffice",source.getRegistrationOffice());
			{
				Address[] addresses = source.getAddresses();
				if (addresses != null)
				{
					tr.com.sysabex.www.BO.Address[] targetAddressArray = new tr.com.sysabex.www.BO.Address[addresses.length];
					for(int i=0; i<addresses.length; i++)
					{
						Address address = addresses[i];
						tr.com.sysabex.www.BO.Address targetAddress = new tr.com.sysabex.www.BO.Address();
						targetAddressArray[i] = targetAddress;
						copyAddress(address, targetAddress);
					}
					target.setAddresses(targetAddressArray);
				}
			}
			{
				Option employeeCount = source.getEmployeeCount();
				if(employeeCount != null)
				{
					tr.com.sysabex.www.BO.Option modifyTarget = new tr.com.sysabex.www.BO.Option();
					target.setEmployeeCount(modifyTarget);
					copyOption(employeeCount,modifyTarget);
				}
			}

			{
				Option tradeArea = source.getTradeArea();
				if(tradeArea != null)
				{
					tr.com.sysabex.www.BO.Option modifyTarget = new tr.com.sysabex.www.BO.Option();
					target.setTradeArea(modifyTarget);
					copyOption(tradeArea,modifyTarget);
				}
			}
			
			{
				// The authorized person and the contact person each get their own BO
				// PersonalCustomer, filled by the same helper that handles an order's personal
				// customer.
				PersonalCustomer abiAuthPersCustomer = source.getAuthorizedPerson();
				if (abiAuthPersCustomer != null)
				{
					tr.com.sysabex.www.BO.PersonalCustomer boAuthPersCustomer = new tr.com.sysabex.www.BO.PersonalCustomer();
					target.setAuthorizedPerson(boAuthPersCustomer);
					copyPersonalCustomer(abiAuthPersCustomer, boAuthPersCustomer);
				}
			}

			{
				PersonalCustomer abiContPersCustomer = source.getContactPerson();
				if (abiContPersCustomer != null)
				{
					tr.com.sysabex.www.BO.PersonalCustomer boContPersCustomer = new tr.com.sysabex.www.BO.PersonalCustomer();
					target.setContactPerson(boContPersCustomer);
					copyPersonalCustomer(abiContPersCustomer, boContPersCustomer);
				}
			}
	}
	
	/**
	 * Copies identity and tax scalars first, then dates, users, contact addresses, options, id
	 * info and the address list, leaving each BO field unset where the source is null.
	 */
	private static void copyPersonalCustomer(PersonalCustomer source,
			tr.com.sysabex.www.BO.PersonalCustomer target)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException 
	{
			PropertyUtils.setSimpleProperty(target,"id",source.getId());
			PropertyUtils.setSimpleProperty(target,"taxNo",source.getTaxNo());
			PropertyUtils.setSimpleProperty(target,"taxOffice",source.getTaxOffice());
			PropertyUtils.setSimpleProperty(target,"firstName",source.getFirstName());
			PropertyUtils.setSimpleProperty(target,"lastName",source.getLastName());
			PropertyUtils.setSimpleProperty(target,"secondName",source.getSecondName());

			{
				Date sourceDate = source.getEntryDate();
				if (sourceDate != null)
				{
					copyDate(target,"entryDate",sourceDate);
				}
			}

			{
				Date source2Date = source.getModifyDate();
				if (source2Date != null)
				{
					copyDate(target,"modifyDate",source2Date);
				}
			}

			{
				User entryUser = source.getEntryUser();
				if(entryUser != null)
				{
					target.setEntryUser(new tr.com.sysabex.www.BO.User());
					tr.com.sysabex.www.BO.User entryUserTarget = target.getEntryUser();
					copyUser(entryUser,entryUserTarget);
				}
			}
			
			{
				User modifyUser = source.getModifyUser();
				if(modifyUser != null)
				{
					tr.com.sysabex.www.BO.User modifyUserTarget = new tr.com.sysabex.www.BO.User();
					target.setModifyUser(modifyUserTarget);
					copyUser(modifyUser,modifyUserTarget);
				}
			}
			
			{
				Address email = source.getEmail();
				if(email != null)
				{
					tr.com.sysabex.www.BO.Address modifyEmailTarget = new tr.com.sysabex.www.BO.Address();
					target.setEmail(modifyEmailTarget);
					copyAddress(email,modifyEmailTarget);
				}
			}
			{
				Address fax = source.getFax();
				if(fax != null)
				{
					tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
					target.setFax(modifyTarget);
					copyAddress(fax,modifyTarget);
				}
				
			}
			
			{
				Address gsm = source.getGsm();
				if(gsm != null)
				{
					tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();
					target.setGsm(modifyTarget);
					copyAddress(gsm,modifyTarget);
				}
			}
			{
				Address phone = source.getTelephone();
				if(phone != null)
				{
					tr.com.sysabex.www.BO.Address modifyTarget = new tr.com.sysabex.www.BO.Address();

					target.setTelephone(modifyTarget);
					copyAddress(phone, modifyTarget);
				}
			}
			
			{
				Option option = source.getProfession();
				if (option != null)
				{
					tr.com.sysabex.www.BO.Option modifyTarget = new tr.com.sysabex.www.BO.Option();

					target.setProfession(modifyTarget);
					copyOption(option, modifyTarget);
				}
			}
			{
				Option title = source.getTitle();
				if (title != null)
				{
					tr.com.sysabex.www.BO.Option modifyTarget = new tr.com.sysabex.www.BO.Option();

					target.setTitle(modifyTarget);
					copyOption(title, modifyTarget);
				}
				
			}
			
			{
				Option education = source.getEducation();
				if (education != null)
				{
					tr.com.sysabex.www.BO.Option modifyTarget = new tr.com.sysabex.www.BO.Option();
					target.setEducation(modifyTarget);
					copyOption(education, modifyTarget);
				}
			}
			
			{
				// Id info is copied field by field; within it, only the birth date is changed in
				// form, to an eight-digit string.
				IdInfo idInfo = source.getIdInfo();
				if (idInfo != null)
				{
					tr.com.sysabex.www.BO.IdInfo idInfoTarget = new tr.com.sysabex.www.BO.IdInfo();
					target.setIdInfo(idInfoTarget);
					copyIdInfo(idInfo, idInfoTarget);
				}				
			}
			
			{
				Address[] addresses = source.getAddresses();
				if (addresses != null)
				{
					tr.com.sysabex.www.BO.Address[] targetAddressArray = new tr.com.sysabex.www.BO.Address[addresses.length];
					for(int i=0; i<addresses.length; i++)
					{
						Address address = addresses[i];
						tr.com.sysabex.www.BO.Address targetAddress = new tr.com.sysabex.www.BO.Address();
						targetAddressArray[i] = targetAddress;
						copyAddress(address, targetAddress);
					}
					target.setAddresses(targetAddressArray);					
				}
			}
			
	}


	/**
	 * Copies identity fields one-to-one; a null birth date leaves the BO birth date unset.
	 */
	private static void copyIdInfo(IdInfo source,
			tr.com.sysabex.www.BO.IdInfo target) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
			target.setIdType(source.getIdType());
			target.setUniqueIdentityNo(source.getUniqueIdentityNo());
			target.setIdNo(source.getIdNo());
			target.setTcCitizenNo(source.getTcCitizenNo());
			target.setNationality(source.getNationality());
			target.setGender(source.getGender());
			target.setFatherName(source.getFatherName());
			target.setMotherName(source.getMotherName());
			target.setBirthPlace(source.getBirthPlace());
			target.setMaritalStatus(source.getMaritalStatus());
			target.setKayitliOlduguIl(source.getKayitliOlduguIl());
			target.setKayitliOlduguIlce(source.getKayitliOlduguIlce());
			target.setCiltNo(source.getCiltNo());
			target.setAileSiraNo(source.getAileSiraNo());
			target.setSiraNo(source.getSiraNo());
			target.setMotherLName(source.getMotherLName());
			{
				Date sourceDate = source.getBirthDate();
				if (sourceDate != null)
				{
					// Gives eight digits: a four-digit year, then a two-digit month and a
					// two-digit day.
					target.setBirthDate(convertDate2String(sourceDate, "yyyyMMdd"));
				}
			}
	}

	/**
	 * Builds a new SimpleDateFormat per call in the default time zone and locale; sourceDate must
	 * be non-null.
	 */
	private static String convertDate2String ( Date sourceDate,
			 String format )
	{
		DateFormat df = new SimpleDateFormat(format);
		return df.format(sourceDate);		
	}

	/**
	 * Copies only id and description, both by exact-type reflection.
	 */
	private static void copyOption(Option source,
			tr.com.sysabex.www.BO.Option target) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{

		PropertyUtils.setSimpleProperty(target,"id",source.getId());
		PropertyUtils.setSimpleProperty(target,"description",source.getDescription());
	}
	
	/**
	 * Copies address lines, postal code, city, country and reference type, then dates as Calendars
	 * and users into new BO users.
	 */
	private static void copyAddress(Address source, tr.com.sysabex.www.BO.Address target) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		target.setAddress1(source.getAddress1());
		target.setAddress2(source.getAddress2());
		target.setAddress3(source.getAddress3());
		target.setPostalCode(source.getPostalCode());
		target.setCity(source.getCity());
		target.setCountry(source.getCountry());
		target.setAddresRefType(source.getAddresRefType());
		
		{
			Date sourceDate = source.getEntryDate();
			if (sourceDate != null)
			{
				copyDate(target,"entryDate",sourceDate);
			}
		}

		{
			Date modifyDate = source.getModifyDate();
			if(modifyDate != null)
			{
				copyDate(target,"modifyDate",modifyDate);
			}
		}
		{
			User entryUser = source.getEntryUser();
			if(entryUser != null)
			{
				target.setEntryUser(new tr.com.sysabex.www.BO.User());
				tr.com.sysabex.www.BO.User entryUserTarget = target.getEntryUser();
				copyUser(entryUser,entryUserTarget);
			}
		}
		{
			User modifyUser = source.getModifyUser();
			if(modifyUser != null)
			{
				target.setModifyUser(new tr.com.sysabex.www.BO.User());
				tr.com.sysabex.www.BO.User modifyUserTarget = target.getModifyUser();
				copyUser(modifyUser,modifyUserTarget);
			}
		}
		

	} 

	
	/**
	 * Serves orders, products, customers and addresses alike: any bean with a Calendar-typed
	 * setter for fieldName works. A missing setter throws NoSuchMethodException.
	 */
	private static void copyDate(Object boOrder, String fieldName, Date sourceDate) 
			throws IllegalAccessException,InvocationTargetException,NoSuchMethodException 
	{
		
		// The static getInstance is Calendar's, reached through the subclass name, so the
		// calendar's kind and time zone follow the default locale and zone.
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(sourceDate);
		PropertyUtils.setSimpleProperty(boOrder,fieldName,cal);
	}
	
	/**
	 * Application and channel are copied with BeanUtils into new BO objects only when present;
	 * username and id go through exact-type PropertyUtils calls.
	 */
	private static void copyUser(User source, tr.com.sysabex.www.BO.User target)
			throws IllegalAccessException,InvocationTargetException,NoSuchMethodException {

		if (source.getApplication() != null) 
		{
			target.setApplication(new Application());
			BeanUtils.copyProperties(target.getApplication(), source.getApplication());
		}

		if (source.getChannel() != null) 
		{
			target.setChannel(new Channel());
			BeanUtils.copyProperties(target.getChannel(), source.getChannel());
		}
		
		PropertyUtils.setSimpleProperty(target,"username",source.getUsername());
		PropertyUtils.setSimpleProperty(target, "id", source.getId());		
	}
	
}
