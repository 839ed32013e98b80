/*
 * Starts a Netflow task-tracking workflow for a request and returns its workflow instance id.
 * Callers build a TaskHandler for one request and task, call addTaskDetail once per number, and
 * then call createTask. createTask turns the collected numbers into a profile model and renders it
 * through the NetflowProfile EJB. It splices the caller's XML into the rendered document and sends
 * it to the SOAP service at the given URL.
 */
package com.sysabex.abi.process.step.vpn.restriction;

import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.quintus.NetflowProfile;
import com.sysabex.toska.model.dumrul.MsisdnModel;
import com.sysabex.toska.model.quintus.NetflowProfileModel;
import com.sysabex.toska.model.quintus.QContact;
import com.sysabex.toska.model.quintus.QRequest;
import com.sysabex.toska.model.quintus.QTask;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.net.URL;
import java.util.ArrayList;

import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.tempuri.APIServiceLocator;
import org.tempuri.APIServiceSoapStub;

/**
 * Açıklama : Netflow ilişkilendirme işlemini kapsar
 *
 */
public class TaskHandler {

    private static Logger logger = Logger.getLogger("TOM");

    /**
     * Counts the calls to addTaskDetail, duplicates included.
     */
    private int productCount = 0;

    private final static String userName = "ccsi";

    private final static String applicationId = "39";

    public final static String CHANNEL_ID = "6";

    private ArrayList requestInputList = null;

    private final static int TaskScreen_ID = 8;

    /**
     * Filled by the constructor in this order: request key, user name, application id, an empty
     * entry, and the task key.
     */
    private ArrayList taskInputList = null;

    /**
     * The numbers added by addTaskDetail, in insertion order, which createTask reads.
     */
    private ArrayList taskDetailList = null;

	private String requestPkey;
	
	private String taskName;

	private String subTaskName;
	
	NetflowProfile netflowProfile = null;	

    /**
     * TaskHandler Instance create eder
     *
     * @param requestPkey -DB'deki talebin primary key bilgisi
     * @param taskPkey    -Task primary key bilgisi
     * @param task        -TaskName karşılığı
     * @param subTask     -Alt task adı
     */
    public TaskHandler(String requestPkey, String taskPkey, String task, String subTask) throws Exception {
	    // Looks up the NetflowProfile EJB before delegating; a NamingException propagates to the
	    // caller.
	    this(requestPkey, taskPkey, task, subTask, getNetflowProfileEJB());
    }
        
    /**
     * Takes the profile service as given, with no lookup.
     */
    public TaskHandler(String requestPkey, String taskPkey, String task, String subTask,NetflowProfile netFlowProfile) throws Exception {
        this.requestPkey = requestPkey;
        this.taskName = task;
        this.subTaskName = subTask;
        requestInputList = new ArrayList();
        taskInputList = new ArrayList();
        taskDetailList = new ArrayList();
        taskInputList.add(requestPkey);
        taskInputList.add(userName);
        taskInputList.add(applicationId);
        taskInputList.add("");
        taskInputList.add(taskPkey);
        netflowProfile = netFlowProfile;
    }

    /**
     * Task oluşturma işlemini yapar
     *
     * @param specialXML - Tasktype ile ilgili özel xml hali
     * @param siebelXML  - Siebel create xml hali
     * @return WorkflowInstanceId
     * @throws Exception
     */
    public String createTask(String specialXML, String siebelXML, String netFlowUrl, String netFlowRunMode) throws Exception {

        NetflowProfileModel netflowModel = new NetflowProfileModel();

        QRequest qrequest = new QRequest();

        qrequest.setPkey(String.valueOf(requestPkey));
        netflowModel.setRequest(qrequest);

        QTask qtask = new QTask();
        qtask.setTaskCreator("CCSI");
        qtask.setTaskName(taskName);

        netflowModel.setTask(qtask);

        QTask qsubTask = new QTask();
        qsubTask.setTaskName(subTaskName);

        netflowModel.setSubTask(qsubTask);

        QContact qcontact = new QContact();
        qcontact.setChannel(CHANNEL_ID);
        qcontact.setAppName("CCSI");

        netflowModel.setContact(qcontact);

        ArrayList msisdnList = new ArrayList();

        // Each added number becomes one MsisdnModel in the same order; duplicates are kept, and no
        // additions yield an empty list.
        for (int i = 0; i < taskDetailList.size(); i++) {
            String msisdn = (String) taskDetailList.get(i);
            logger.debug("msisdn = " + msisdn);
            MsisdnModel msisdnModel = new MsisdnModel();
            msisdnModel.setMsisdn(msisdn);
            msisdnList.add(msisdnModel);
        }
        netflowModel.setMsisdnList(msisdnList);

        if (logger.isDebugEnabled()) {
            logger.debug("ToStringFacade");
            logger.debug(ToStringFacade.toString(netflowModel));
        }

        
        String defaultXML = netflowProfile.getNetflowProfileMultipleMsisdnXML(netflowModel);
        defaultXML = new String(defaultXML.getBytes("UTF-8"), "UTF-8");

        // Everything from the first CORPORATEGSMNO column onward is dropped. Example: given head,
        // then that column, then the tail, the result is head followed by siebelXML, specialXML
        // and a newline with the closing DATA tag. Without the marker, the whole document is kept
        // as the head.
        String[] parts = defaultXML.split("<COL NAME=\"CORPORATEGSMNO\">");
        parts[0] = parts[0] + siebelXML;

        String completeXML = parts[0] + specialXML + "\n</DATA>";
        completeXML = new String(completeXML.getBytes("UTF-8"), "UTF-8");

        if (logger.isDebugEnabled()) {
            logger.debug("defaultXML = " + defaultXML);
            logger.debug("specialXML = " + specialXML);
            logger.debug("completeXML = " + completeXML);
        }


        APIServiceSoapStub proxy = (APIServiceSoapStub) new APIServiceLocator().getAPIServiceSoap(new URL(netFlowUrl));
        String result = "";
        // The two calls differ only in the eighth argument, which is false for run mode R and true
        // for any other mode, null included.
        if("R".equals(netFlowRunMode)) {
            result = proxy.startNewWorkflow(
                    completeXML,
                    "TASKTAKIPSURECI",
                    "TASKBASLATMA",
                    "",
                    "CCSI",
                    "CCSI",
                    true,
                    false,
                    false);

        } else {
            result = proxy.startNewWorkflow(
                    completeXML,
                    "TASKTAKIPSURECI",
                    "TASKBASLATMA",
                    "",
                    "CCSI",
                    "CCSI",
                    true,
                    true,
                    false);
        }
    	logger.debug("Netflow result:\n"+result);
        logger.debug("Index of <Errors />: "+result.indexOf("<Errors />"));

        // Errors elementi boşsa netflow başarıyla taskı oluşturdu demektir.
        if(result.indexOf("<Errors />") == -1) {
            // A failure is only logged at fatal level; the method still goes on to parse the
            // result and return an id, or an empty string.
            logger.fatal("Netflow tarafinda task olusturulmaya calisirken hata olustu. Web Servis Adresi: "+netFlowUrl+" - RUN_MODE: "+netFlowRunMode+" - RESULT: "+result);
        }
    	
    	String returnValue = "";
    	
    			
    	// 20 is the length of WorkflowInstanceId=" and the characters after it up to the closing
    	// quote are taken. WorkflowInstanceId="1234" gives "1234", whatever the id length. If
    	// the closing quote is missing, the rest of the result is taken. If
    	// the attribute is missing, "" is returned.
    	int i = result.indexOf("WorkflowInstanceId=\"");
    	
    	if(i != -1) {
    		int end = result.indexOf("\"", i+20);
    		returnValue = end != -1 ? result.substring(i+20, end) : result.substring(i+20);
    	}
    	
    	
      return returnValue;
    }

    /**
     * Her task detayın altında bir msisdn olabilir. Ekleme yapar
     */
    public void addTaskDetail(String msisdn) {
        // Can be called any number of times before createTask; each number becomes one entry in
        // the request.
        productCount++;
        taskDetailList.add(msisdn);
    }

    private static NetflowProfile getNetflowProfileEJB() throws NamingException {
        NetflowProfile netflowProfile = (NetflowProfile) AbiConnectionHelper.getEJB("NetflowProfileEJB");

        return netflowProfile;

    }

}
