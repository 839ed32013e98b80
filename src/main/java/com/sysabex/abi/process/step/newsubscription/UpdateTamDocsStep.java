/*
 * Inserts documents for a product's order, then writes the new document id and the product's
 * billing and CRM identifiers into TEXTERNAL, as one step of new subscription processing. The
 * execute method times and logs the work, then execUpdateTamDocsIdStatus runs. Before any
 * connection is opened, it fills a missing equipment description and missing customer ids on the
 * product. The insert runs on an "sp2" connection and the TEXTERNAL updates on an "abi"
 * connection, each with auto-commit off. Both connections are committed together at the end,
 * rolled back together on SQLException or AbiException, and closed in finally.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.sql.Connection;
import java.sql.SQLException;

public class UpdateTamDocsStep extends AbstractStep {

  /**
   * Performs the document insert. These DAO fields are shared by every call of execute on this
   * instance, and each call switches them to a fresh connection with setConnection.
   */
  private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
  /**
   * A separate DAO for the TEXTERNAL updates, so that its "abi" connection can be committed or
   * rolled back apart from the insert connection.
   */
  private ProductOperationsDAO productOperationsDAOCommitCycleSP2 = new JDBCProductOperationsDAO();
  /**
   * Used only to handle a caught SQLException.
   */
  private JDBCProductOperationsDAO productOperationsDAONoCommitCycle = new JDBCProductOperationsDAO();
  /**
   * Looks up the device when the equipment description has to be filled in.
   */
  private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
  
  
  @Override
  public boolean needsQueue(ProcessContext ctx) {
    return NEEDS_QUEUE;
  }

  @Override
  public void execute(ProcessContext ctx) throws AbiException {
    String trxId = ctx.getTrxId();
    // The start time lets the later log line report the elapsed milliseconds for this step.
    long trxStime = System.currentTimeMillis();
    log.debug(trxId + " process id 22 --> execUpdateTamDocsIdStatus");
    process22(ctx.getProduct(), ctx.getOrder());
    log.debug(trxId + "process id 22 HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
  }
  
  private void process22(Product product, Order order) throws AbiException
  {
    UpdateTamDocsStep.this.execUpdateTamDocsIdStatus(product, order);
  }

  private void execUpdateTamDocsIdStatus(Product product, Order order) throws AbiException {
    // These checks change the product in place, and the TEXTERNAL updates below read the ids they
    // fill in.
    checkEquipmentDescription(product);
    checkCustomerIds(product);

    
    Connection spConnection = ((JDBCDataAccessObject)productOperationsDAO).getConnection("sp2");
    Connection sp2Connection=null;
    try {
      // With auto-commit off, the inserted documents stay uncommitted until the commit that
      // follows the TEXTERNAL updates.
      spConnection.setAutoCommit(false);
      ((JDBCDataAccessObject)productOperationsDAO).setConnection(spConnection);

      OperationResult result = productOperationsDAO.insertDocuments(product, order);
      Long tamDocId=null;
      // A non-success result becomes AbiException id 18 carrying the result description. The
      // AbiException handler below then rolls back both connections.
      if (result.getResultCode() != CommonStaticCodes.SUCCESS_RESULT) {
        AbiException ae = new AbiException();
        ae.setId(18);
        ae.setGuiDescription(result.getResultDescription());
        throw ae;
      }else{
        // The document id comes back as text in the result's string code, so "12345" becomes
        // 12345L.
        tamDocId = new Long(result.getResultStringCode());
      }
      
      String tableUpdateUserName=null;
      tableUpdateUserName=getUpdateTableUser(order);
      if (tamDocId!=null){
        // The second connection is opened only here, which is why the commit, rollback and close
        // code checks it for null.
        sp2Connection = ((JDBCDataAccessObject)productOperationsDAOCommitCycleSP2).getConnection("abi");
        sp2Connection.setAutoCommit(false);
        ((JDBCDataAccessObject)productOperationsDAOCommitCycleSP2).setConnection(sp2Connection);
        // Each update targets the TEXTERNAL row keyed by the product's external unique id and
        // records tableUpdateUserName as the updating user.
        productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL","NTAMDOC_ID",""+tamDocId,product.getProductExternalDetails().getExternalUniqueId(),null,null,null,tableUpdateUserName);
        
        log.debug("Updated TEXTERNAL, NTAMDOC_ID AS: "+tamDocId);
      }
      // The billing contract, billing account and the two CRM ids are written whether or not the
      // document id branch ran.
      productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL","NBILLING_CONTRACT_ID",""+product.getProductExternalDetails().getBscsContractId(),product.getProductExternalDetails().getExternalUniqueId(),null,null,null,tableUpdateUserName);
      log.debug("Updated TEXTERNAL, NBILLING_CONTRACT_ID AS: "+product.getProductExternalDetails().getBscsContractId());
      productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL","NBILLING_ACCOUNT_ID",""+product.getProductExternalDetails().getBscsCustomerId(),product.getProductExternalDetails().getExternalUniqueId(),null,null,null,tableUpdateUserName);
      log.debug("Updated TEXTERNAL, NBILLING_ACCOUNT_ID AS: "+product.getProductExternalDetails().getBscsCustomerId());
      productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL","NCRM_NCST",""+product.getProductExternalDetails().getCrmNcst(),product.getProductExternalDetails().getExternalUniqueId(),null,null,null,tableUpdateUserName);
      log.debug("Updated TEXTERNAL, NCRM_NCST AS: "+product.getProductExternalDetails().getCrmNcst());
      productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL","NCRM_NPRD",""+product.getProductExternalDetails().getCrmNprd(),product.getProductExternalDetails().getExternalUniqueId(),null,null,null,tableUpdateUserName);
      log.debug("Updated TEXTERNAL, NCRM_NPRD AS: "+product.getProductExternalDetails().getCrmNprd());

      // The document insert is committed after every TEXTERNAL update has gone through, and the
      // TEXTERNAL updates are committed only once the documents are.
      spConnection.commit(); //Commit the inserted documents
      if (sp2Connection!=null) sp2Connection.commit();//Commit the TEXTERNAL updates
    }catch (SQLException e){
      try{
        if (spConnection!=null) spConnection.rollback();
      }catch(SQLException e1){
        log.error("UpdateTamDocsStep Error rolling back spConnection. Product id: "+product.getId(),e1);
      }
      try{
        if (sp2Connection!=null) sp2Connection.rollback();
      }catch(SQLException e1){
        log.error("UpdateTamDocsStep Error rolling back spConnection. Product id: "+product.getId(),e1);
      }
      productOperationsDAONoCommitCycle.handleSQLException(e, "ProductSaleUDBStep");
    }catch(AbiException e){
      try{
        if (spConnection!=null) spConnection.rollback();
      }catch(SQLException e1){
        log.error("UpdateTamDocsStep Error rolling back spConnection. Product id: "+product.getId(),e1);
      }
      try{
        if (sp2Connection!=null) sp2Connection.rollback();
      }catch(SQLException e1){
        log.error("UpdateTamDocsStep Error rolling back spConnection. Product id: "+product.getId(),e1);
      }
      throw e;
    } finally {
      // The connections are closed on every path. A close failure is logged, and the other
      // connection is still closed.
      if(spConnection!=null)try { spConnection.close(); } catch (SQLException e) { log.error("UpdateTamDocsStep Error closing qdbConnection. Product id: "+product.getId(),e); }
      if(sp2Connection!=null)try { sp2Connection.close(); } catch (SQLException e) { log.error("UpdateTamDocsStep Error closing sp2Connection. Product id: "+product.getId(),e); }
    }
      

  }

  /**
   * A lookup happens only when the equipment and its id exist and the description is null or
   * empty. For example, an id of 5 with description "" copies getDevice(5)'s description; if
   * getDevice returns null, the description stays empty.
   */
  private void checkEquipmentDescription(Product product) throws AbiException {
    Equipment tempEquipment = null;

    if(product.getEquipment()!=null && product.getEquipment().getId()!=null) 
      if(product.getEquipment().getDescription()==null || product.getEquipment().getDescription().equals("")){  
        tempEquipment = this.commonCodesReadDAO.getDevice(product.getEquipment().getId());
        if (tempEquipment!=null) product.getEquipment().setDescription(tempEquipment.getDescription());
      }
  }

  /**
   * Each of the four ids is filled independently and only when missing. The CRM ids count as
   * missing when null or equal to "", and the billing ids when null or when intValue is 0. Without
   * external details, nothing is changed.
   */
  private void checkCustomerIds(Product product) throws AbiException {
    if (product.getProductExternalDetails() != null) {
      if (product.getProductExternalDetails().getCrmNcst() == null || product.getProductExternalDetails().getCrmNcst().equals(""))
        product.getProductExternalDetails().setCrmNcst((long) findUdbCustomerId(product));
      if (product.getProductExternalDetails().getCrmNprd() == null || product.getProductExternalDetails().getCrmNprd().equals(""))
        product.getProductExternalDetails().setCrmNprd((long) findUdbProductId(product));
      if (product.getProductExternalDetails().getBscsCustomerId() == null || product.getProductExternalDetails().getBscsCustomerId().intValue() == 0)
        product.getProductExternalDetails().setBscsCustomerId(findBscsCustomerId(product));
      if (product.getProductExternalDetails().getBscsContractId() == null || product.getProductExternalDetails().getBscsContractId().intValue() == 0)
        product.getProductExternalDetails().setBscsContractId(findBscsContractId(product));
    }
  }
}
