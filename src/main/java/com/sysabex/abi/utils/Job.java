/*
 * Builds one service-request interaction, sends it to a SOAP endpoint, and turns the reply into
 * identifiers that are then written out as column elements. createInteractionId takes a
 * transaction id from getTransactionId, nests a single interaction, service request, activity plan
 * and plan action, calls the stub, and joins the three returned ids with "^" through join.
 * getInteractionResult splits such a string back into a three-slot array, and
 * generateInteractionResultColumn turns that array and the request id into four COL lines. Job
 * instances also collect tasks as pairs of product id and request.
 */
package com.sysabex.abi.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn.TCWFInteractionSRActivityInStub;
import tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn.TCWFInteractionSRActivityIn_RunProcess_1_Input;
import tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn.TCWFInteractionSRActivityIn_RunProcess_1_Output;
import tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn.TCWSInteractionSRActivityInLocator;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcactivityplanactionol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcactivityplanol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcinteractionol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcservicerequestol;

public class Job {

    private static final int ID = 32;

    /**
     * Holds entries in pairs, a product id string followed by its request, as appended by addTask.
     */
    private List inputList = new ArrayList();

    private String requestPrimaryKey;

    private String control;

    /**
     * Counts pairs, so it stays at half of inputList's size as long as only addTask adds to the
     * list.
     */
    private int taskCounter;

    public Properties props = new Properties();

    private String description;

    private String operationType;


	private static final String DISTRIBUTION_CHANNEL = "Online";

	private static final String ASSET_STATUS = "Kapand\u0131";

	private static final String CHANNEL_ID = "CCSI";

	private static final String USER_NAME = "CCSIUSER";

	/**
	 * Shared by all instances and used by generateColumn to log each column at debug level.
	 */
	public static Logger log = Logger.getLogger("TOM");



    /**
     * Builds the id as "102", then the first 13 characters of the current epoch milliseconds, then
     * two random digits from 0 to 9. For example, millis 1234567890123 with random digits 4 and 7
     * gives the 18-character "10212345678901234 7" without the space.
     */
    public static String getTransactionId() {

        String temp = "102";

        Date currDate = new Date();
        Random generator2 = new Random();

        int randomNum1 = generator2.nextInt(10);
        int randomNum2 = generator2.nextInt(10);

        // substring(0, 13) throws if the millisecond string ever has fewer than 13 characters.
        temp = temp + String.valueOf(currDate.getTime()).substring(0, 13) + randomNum1 + randomNum2;
        return temp;
    }

    /**
     * Returns "interactionActivityUID^SRNumber^activityUID" on success. Every failure, including a
     * malformed URL, a remote error or an empty reply array, is rethrown as one Exception whose
     * message holds the full stack trace text.
     */
    public static String createInteractionId(int corporateID, String srInteractionWsdl, String srId, String templateCode,
            String gsmCount) throws Exception {
        String wsdlUrl = srInteractionWsdl;
        TCWFInteractionSRActivityIn_RunProcess_1_Input input = new TCWFInteractionSRActivityIn_RunProcess_1_Input();
        Tcinteractionol[] listOfTciointeractionsractivityol = new Tcinteractionol[1];
        Tcinteractionol[] listOfTciointeractionsractivityolOutput = null;
        ArrayList interactionResult = new ArrayList();

        TCWFInteractionSRActivityInStub binding = null;
        try {
            try {
                // If the URL is malformed, the outer catch rethrows that failure.
                binding = (TCWFInteractionSRActivityInStub) new TCWSInteractionSRActivityInLocator().getTCWFInteractionSRActivityIn(new URL(wsdlUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                throw e;


            }

            System.out.println("wsdlUrl" + wsdlUrl);
            // Sets the call timeout to 60000 milliseconds, that is 60 seconds.
            binding.setTimeout(60000);
            // The same formatted timestamp is used for the interaction creation time, the service
            // request opened date and the envelope transaction date, so all three match.
            String transaction_Id = getTransactionId();
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date currDate = new Date();
            String transaction_Date = dateFormat.format(currDate);

            // The request always carries exactly one interaction, one service request, one
            // activity plan and one plan action.
            listOfTciointeractionsractivityol[0] = new Tcinteractionol();

            listOfTciointeractionsractivityol[0].setActivityUID("NoMatchValue");
            listOfTciointeractionsractivityol[0].setAccountName(String.valueOf(corporateID));
            listOfTciointeractionsractivityol[0].setDistributionChannel(DISTRIBUTION_CHANNEL);
            listOfTciointeractionsractivityol[0].setStatus(ASSET_STATUS);
            listOfTciointeractionsractivityol[0].setTCCHFlag("N");
            listOfTciointeractionsractivityol[0].setTCContactInOut("Inbound");
            listOfTciointeractionsractivityol[0].setTCCreatedByName(USER_NAME);
            listOfTciointeractionsractivityol[0].setTCCreationTimestamp(transaction_Date);
            listOfTciointeractionsractivityol[0].setType(CHANNEL_ID);

            Tcservicerequestol[] tcservicerequestol = new Tcservicerequestol[1];
            tcservicerequestol[0] = new Tcservicerequestol();
            tcservicerequestol[0].setSRNumber("NoMatchFound");
            tcservicerequestol[0].setTCCallReasonCode(srId);
            tcservicerequestol[0].setOpenedDate(transaction_Date);
            tcservicerequestol[0].setStatus("A\u00e7\u0131k");
            tcservicerequestol[0].setTCApplication("CCSI");
            tcservicerequestol[0].setTCCreatedByName(USER_NAME);
            tcservicerequestol[0].setTCGSMCount(gsmCount);
            tcservicerequestol[0].setTCNCST(String.valueOf(corporateID));
            tcservicerequestol[0].setTCCHFlag("N");

            Tcactivityplanol[] tcactivityplanol = new Tcactivityplanol[1];
            tcactivityplanol[0] = new Tcactivityplanol();
            tcactivityplanol[0].setActivityUID("NoMatchFound");
            tcactivityplanol[0].setTCTemplateCode(templateCode);

            Tcactivityplanactionol[] tcactivityplanactionol = new Tcactivityplanactionol[1];
            tcactivityplanactionol[0] = new Tcactivityplanactionol();
            tcactivityplanactionol[0].setActivityUID("NoMatch");
            tcactivityplanactionol[0].setStatus("A\u00e7\u0131k");
            tcactivityplanactionol[0].setCategory("Netflow");
            tcactivityplanactionol[0].setType("Ak\u0131\u015f Aktivitesi");

            // Links the nested objects from the innermost outward: the action goes into the plan,
            // the plan into the service request, and the request into the interaction.
            tcactivityplanol[0].setListOfTcactivityplanactionol(tcactivityplanactionol);
            tcservicerequestol[0].setListOfTcactivityplanol(tcactivityplanol);
            listOfTciointeractionsractivityol[0].setListOfTcservicerequestol(tcservicerequestol);
            input.setListOfTciointeractionsractivityol(listOfTciointeractionsractivityol);
            input.setOperation_Code("IS0051");
            input.setProcess_Code("TCWFInteractionSRActivityIn");
            input.setSystem_Id(CHANNEL_ID);
            input.setTransaction_Id(transaction_Id);
            input.setUser_Id(USER_NAME);
            input.setTransaction_Date(transaction_Date);

            TCWFInteractionSRActivityIn_RunProcess_1_Output value = null;

            value = binding.TCWFInteractionSRActivityIn_RunProcess_1(input);
            listOfTciointeractionsractivityolOutput = value.getListOfTciointeractionsractivityol();

            // A reply counts as successful only when its error code is the string "0". Any other
            // code, null included, takes the else branch.
            if ("0".equalsIgnoreCase(value.getError_spcCode())) {
                interactionResult.add(listOfTciointeractionsractivityolOutput[0].getActivityUID());
                interactionResult.add(listOfTciointeractionsractivityolOutput[0].getListOfTcservicerequestol()[0].getSRNumber());
                // without a template code the activity comes back directly under the service request
                if (templateCode == null || "".equalsIgnoreCase(templateCode)) {
                    interactionResult.add(listOfTciointeractionsractivityolOutput[0].getListOfTcservicerequestol()[0].getListOfTcactivityol()[0].getActivityUID());
                } else {
                    interactionResult.add(listOfTciointeractionsractivityolOutput[0].getListOfTcservicerequestol()[0].getListOfTcactivityplanol()[0].getListOfTcactivityplanactionol()[0].getActivityUID());
                }
                // Result order is interaction activity UID at index 0, SR number at index 1 and
                // activity UID at index 2. getInteractionResult and
                // generateInteractionResultColumn rely on this order.
                return join(interactionResult, "^");
            } else {
                // Thrown inside the try, so the catch below wraps it again with its own stack
                // trace.
                throw new Exception("CANNOT CREATE InteractionId unexpected result returned");
            }
        } catch (Exception ex) {
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);
            throw new Exception("CANNOT CREATE InteractionId unexpected result returned: " + result.toString());
        }

    }



    /**
     * Each call adds two list entries and one task, so pairs stay aligned only if nothing else
     * writes to inputList.
     */
    public void addTask(int productID, String request) {
        inputList.add(Integer.toString(productID));
        inputList.add(request);
        taskCounter++;
    }

    public String getRequestPrimaryKey() {
        return requestPrimaryKey;
    }

    /**
     * A null element becomes an empty field, and a delimiter goes between every pair of elements.
     * For example, ["a", null, "c"] with "^" gives "a^^c". An empty array gives "".
     */
    public static String join(Object[] parameters, String delimiter) {
        StringBuffer returnValue = new StringBuffer();
        if (parameters.length > 0) {
            if (parameters[0] != null) {
                returnValue.append(parameters[0].toString());
            }
            for (int i = 1; i < parameters.length; i++) {
                returnValue.append(delimiter);
                if (parameters[i] != null) {
                    returnValue.append(parameters[i].toString());
                }
            }
        }
        return returnValue.toString();
    }



    /**
     * Copies the list into an array of the same size and delegates to the array version, so the
     * null and delimiter handling is the same.
     */
    public static String join(List parameters, String delimiter) {

        Object[] objects = new Object[parameters.size()];
        parameters.toArray(objects);

        return join(objects, delimiter);
    }

    /**
     * The caller must pass an array of length three or more. Slots for missing tokens keep their
     * previous values.
     */
    public static void getInteractionResult(String interactionResult, String delim, String[] interactionReturnResult) {

        StringTokenizer Tok;
        // StringTokenizer skips empty tokens, so "a^^c" fills slot 0 with "a" and slot 1 with "c".
        // A null field from join therefore shifts later values into earlier slots.
        Tok = new StringTokenizer(interactionResult, delim);
        int n = 0;
        while (Tok.hasMoreElements()) {
            if (n == 0) {
                interactionReturnResult[0] = (String) Tok.nextElement();
            } else if (n == 1) {
                interactionReturnResult[1] = (String) Tok.nextElement();
            } else if (n == 2) {
                interactionReturnResult[2] = (String) Tok.nextElement();
            } else {
                // Stops after the third token, so any extra fields are ignored.
                return;
            }
            n++;
        }

    }

    public static String generateColumn(String columnType, String value) {

        log.debug("Siebel parametre ismi " + columnType +" degeri "+ value);
        // The name and the value are inserted as given, with no escaping, so any markup characters
        // in them pass straight into the output.
        return "<COL NAME=\"" + columnType + "\">" + value + "</COL>";
    }


    public static String generateInteractionResultColumn(String srId, String[] value) {
        // Writes the array in reverse order, index 2, then 1, then 0, followed by srId, with each
        // element ending in a newline. This assumes the index order produced by
        // createInteractionId.
        return (generateColumn("SIEBEL_ACTIVITYUID", value[2]) + "\n") + generateColumn("SIEBEL_SRNUMBER", value[1]) + "\n" + generateColumn("SIEBEL_INTERACTIONID", value[0]) + "\n" + generateColumn("SRID", srId) + "\n";
    }



}
