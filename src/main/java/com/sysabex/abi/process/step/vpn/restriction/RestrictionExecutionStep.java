/*
 * Turns on outgoing call screening for the product's number on the VPN platform, or replaces its
 * barring list, and then records what changed. execute finds the tsp id for the number and fetches
 * the VPN user twice, so that one copy keeps the prior state. It edits the other copy, sends it
 * through UserOperations, and hands both copies to ocsLoglama, which writes operation-log entries
 * through VPNOperations. Lookup and remote failures surface as AbiException code 18, while logging
 * failures are only logged.
 */
package com.sysabex.abi.process.step.vpn.restriction;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.ejb.UserOperations;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.VPNException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RestrictionExecutionStep extends AbstractStep {

    /**
     * Set once per instance, either looked up by the no-argument constructor or passed in; execute
     * and ocsLoglama call both handles without null checks.
     */
    UserOperations userOperations = null;
    VPNOperations vpnOperations = null;

    public static String OCS_BARRING = "BARRING";
    public static String OCS_ALLOWING = "ALLOWING";
    public static String OCS_ROAMING = "ROAMING";

    /**
     * Barring-list names that execute may replace. A user whose current list is not among them,
     * including a null list, is left untouched unless overwriteCustomList is set.
     */
    static List<String> BARRING_LIST = new ArrayList<>();

    /**
     * When true, execute replaces the barring list whatever its current value; it is set only
     * through the boolean constructor.
     */
    private boolean overwriteCustomList = false;

    static {
        BARRING_LIST.add("Tanımsız");
        BARRING_LIST.add("SSIARA");
        BARRING_LIST.add("SSIVESBARA");
        BARRING_LIST.add("TTNARA");
        BARRING_LIST.add("STTNVESBARA");
        BARRING_LIST.add("TOVESBARA");
        BARRING_LIST.add("TOARAVESBARAMA");
    }

    /**
     * Reads the VPN user service URL from parameter 975 and looks up the VPN operations service at
     * the default location. Any failure, including a cast error, is logged and rethrown as code
     * 18, so no instance is built.
     */
    public RestrictionExecutionStep() throws AbiException {
        super();

        try {
            CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
            String vpnURL = commopEJB.getParameterValue(975);
            log.debug(" Vpn connection url: " + vpnURL);
            userOperations = (UserOperations) AbiConnectionHelper.getEJB("UserOperationsEJB", vpnURL);

            vpnOperations = (VPNOperations) AbiConnectionHelper.getEJB("VPNOperationsEJB");

        } catch (Exception e) {
            log.error("Exception connecting vpn ejb", e);
            throw new AbiException(18, e);
        }

    }

    /**
     * Uses the given services as they are, with no lookups, and leaves overwriteCustomList false.
     */
    public RestrictionExecutionStep(VPNOperations vpnOperations, UserOperations userOperations) {
        this.vpnOperations = vpnOperations;
        this.userOperations = userOperations;
    }

    /**
     * Runs the same lookups as the no-argument constructor first, so a lookup failure throws
     * before the flag is set.
     */
    public RestrictionExecutionStep(boolean overwriteCustomList) throws AbiException {
        this();
        this.overwriteCustomList = overwriteCustomList;
    }


    /**
     * Changes nothing when the current list is outside BARRING_LIST and the flag is false.
     * Otherwise, if screening is off, it is switched on with the requested list and both default
     * sets forced to Set 1 in one updateOcsSet call. If screening is already on, only the barring
     * list is replaced through updateOCSList.
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        VpnInfo vpnInfo = product.getVpnInfo();
        String msisdn = String.valueOf(product.getGsmno());

        try {
            int tspId = vpnOperations.getTspId(msisdn);
            User vpnUser = userOperations.searchUserbyMsisdnWithoutCheck(msisdn, tspId);
            // A separate lookup of the same user that serves as the before-state for ocsLoglama,
            // so it must not be edited. If it were the same object as vpnUser, no list or set
            // differences would be logged.
            User oldUser = userOperations.searchUserbyMsisdnWithoutCheck(msisdn, tspId);

            String vpnBarringList = vpnUser.getOcsSet().getSelectedBarringList();
            // Example: a current list of SSIARA passes this check, while a null list or a name
            // outside the seven values skips every change unless overwriteCustomList is true.
            if (overwriteCustomList || BARRING_LIST.contains(vpnBarringList)) {
                if (!vpnUser.isOutgoingCallScreening()) {
                    //Eger vpnde servis yok ise ekleme yapilacak,
                    vpnUser.setOutgoingCallScreening(true);
                    vpnUser.getOcsSet().setSelectedBarringList(vpnInfo.getSelectedBarringList());
                    vpnUser.getOcsSet().setDefaultAllowingSet("Set 1");
                    vpnUser.getOcsSet().setDefaultBarringSet("Set 1");
                    userOperations.updateOcsSet(oldUser, vpnUser);
                    // Example: the old user has screening off and default barring set Set 2. The
                    // log gets the code 29 entry, a barring-list entry if the requested list
                    // differs, and a default-barring-set entry from Set 2 to Set 1.
                    ocsLoglama(oldUser, vpnUser, getVPNAccessInfo(ctx));
                } else {
                    //Eger vpnde bu servis zaten aktif ise, sadece 'Baris Listesi' uzerinde islem yapilacak
                    userOperations.updateOCSList(OCS_BARRING, vpnInfo.getSelectedBarringList(), vpnUser);
                    // Puts the new list on the local copy after the remote call, so the comparison
                    // in ocsLoglama finds the change whatever updateOCSList does to the object it
                    // is given.
                    vpnUser.getOcsSet().setSelectedBarringList(vpnInfo.getSelectedBarringList());
                    ocsLoglama(oldUser, vpnUser, getVPNAccessInfo(ctx));
                }
            }
        } catch (RemoteException e) {
            throw new AbiException(18, e);
        } catch (VPNException e) {
            AbiException abiException = new AbiException(18, e);
            // A null message leaves the GUI description unset. A message containing
            // IZIN_ACIL_DURUM gets the fixed text, and any other message is shown as it is.
            if (e.getMessage() != null) {
                if (e.getMessage().indexOf("IZIN_ACIL_DURUM") > -1) {
                    abiException.setGuiDescription("VPN sisteminde şirketiniz için IZIN_ACIL_DURUM listesi tanımlı değil. Kısıt listesini kullanabilmeniz için bu tanımı yaptırınız.");
                } else {
                    abiException.setGuiDescription(e.getMessage());
                }
            }
            throw abiException;
        } catch (DataAccessException e) {
            throw new AbiException(18, e);
        }
    }


    /**
     * When the flag switches on, writes a code 29 entry and then one entry for each differing list
     * or default set. When it switches off, writes only a code 30 entry, and when it stays off,
     * writes nothing. Each entry carries newUser's company, group and user references, its stable
     * key, and the access user name.
     */
    private void ocsLoglama(User oldUser, User newUser, VPNAccessInfo vpnAccessInfo) throws AbiException {
        try {

            if (oldUser.isOutgoingCallScreening() != newUser.isOutgoingCallScreening()) {
                if (newUser.isOutgoingCallScreening()) {
                     /* Arama Kısıtları Aktif edildi.*/
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 29, vpnAccessInfo.getUser(), null);

                    // A null old or new list is compared without throwing, so the remaining
                    // entries are still written.
                    if (!Objects.equals(oldUser.getOcsSet().getSelectedBarringList(), newUser.getOcsSet().getSelectedBarringList())) {
                    /* Barış listesi güncellendi*/
                        vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 20, vpnAccessInfo.getUser(), "Eski Liste:" +
                                oldUser.getOcsSet().getSelectedBarringList() + " - Yeni Liste:" + newUser.getOcsSet().getSelectedBarringList());
                    }

                    if (!Objects.equals(oldUser.getOcsSet().getSelectedAllowingList(), newUser.getOcsSet().getSelectedAllowingList())) {
                    /* Izin listesi güncellendi*/
                        vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 21, vpnAccessInfo.getUser(), "Eski Liste:" +
                                oldUser.getOcsSet().getSelectedAllowingList() + " - Yeni Liste:" + newUser.getOcsSet().getSelectedAllowingList());
                    }

                    if (!Objects.equals(oldUser.getOcsSet().getSelectedRoamingList(), newUser.getOcsSet().getSelectedRoamingList())) {
                    /* Roaming listesi güncellendi*/
                        vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 22, vpnAccessInfo.getUser(), "Eski Liste:" +
                                oldUser.getOcsSet().getSelectedRoamingList() + " - Yeni Liste:" + newUser.getOcsSet().getSelectedRoamingList());
                    }

                    // The default sets use a null guard instead of Objects.equals, so an old value
                    // of null, with new value Set 1, writes no entry.
                    if (oldUser.getOcsSet().getDefaultBarringSet() != null &&
                            !oldUser.getOcsSet().getDefaultBarringSet().equals(newUser.getOcsSet().getDefaultBarringSet())) {
                    /* Varsayılan barış seti güncellendi*/
                        vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 23, vpnAccessInfo.getUser(), "Eski Liste:" +
                                oldUser.getOcsSet().getDefaultBarringSet() + " - Yeni Liste:" + newUser.getOcsSet().getDefaultBarringSet());
                    }

                    if (oldUser.getOcsSet().getDefaultAllowingSet() != null &&
                            !oldUser.getOcsSet().getDefaultAllowingSet().equals(newUser.getOcsSet().getDefaultAllowingSet())) {
                    /* Varsayılan izin seti güncellendi*/
                        vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 24, vpnAccessInfo.getUser(), "Eski Liste:" +
                                oldUser.getOcsSet().getDefaultAllowingSet() + " - Yeni Liste:" + newUser.getOcsSet().getDefaultAllowingSet());
                    }
                } else {
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 30, vpnAccessInfo.getUser(), null);
                }
            } else if (newUser.isOutgoingCallScreening()) {

                // Screening unchanged and on: the same field checks without the code 29 entry,
                // reached from execute's second branch.
                if (!Objects.equals(oldUser.getOcsSet().getSelectedBarringList(), newUser.getOcsSet().getSelectedBarringList())) {
                    /* Barış listesi güncellendi*/
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 20, vpnAccessInfo.getUser(), "Eski Liste:" +
                            oldUser.getOcsSet().getSelectedBarringList() + " - Yeni Liste:" + newUser.getOcsSet().getSelectedBarringList());
                }

                if (!Objects.equals(oldUser.getOcsSet().getSelectedAllowingList(), newUser.getOcsSet().getSelectedAllowingList())) {
                    /* Izin listesi güncellendi*/
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 21, vpnAccessInfo.getUser(), "Eski Liste:" +
                            oldUser.getOcsSet().getSelectedAllowingList() + " - Yeni Liste:" + newUser.getOcsSet().getSelectedAllowingList());
                }

                if (!Objects.equals(oldUser.getOcsSet().getSelectedRoamingList(), newUser.getOcsSet().getSelectedRoamingList())) {
                    /* Roaming listesi güncellendi*/
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 22, vpnAccessInfo.getUser(), "Eski Liste:" +
                            oldUser.getOcsSet().getSelectedRoamingList() + " - Yeni Liste:" + newUser.getOcsSet().getSelectedRoamingList());
                }

                if (oldUser.getOcsSet().getDefaultBarringSet() != null &&
                        !oldUser.getOcsSet().getDefaultBarringSet().equals(newUser.getOcsSet().getDefaultBarringSet())) {
                    /* Varsayılan barış seti güncellendi*/
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 23, vpnAccessInfo.getUser(), "Eski Liste:" +
                            oldUser.getOcsSet().getDefaultBarringSet() + " - Yeni Liste:" + newUser.getOcsSet().getDefaultBarringSet());
                }

                if (oldUser.getOcsSet().getDefaultAllowingSet() != null &&
                        !oldUser.getOcsSet().getDefaultAllowingSet().equals(newUser.getOcsSet().getDefaultAllowingSet())) {
                    /* Varsayılan izin seti güncellendi*/
                    vpnOperations.insertOCSOperationLog(newUser.getUserGroup().getCompany().getReferenceId(), newUser.getUserGroup().getReferenceId(), newUser.getReferenceId(), newUser.getStableKey(), 24, vpnAccessInfo.getUser(), "Eski Liste:" +
                            oldUser.getOcsSet().getDefaultAllowingSet() + " - Yeni Liste:" + newUser.getOcsSet().getDefaultAllowingSet());
                }
            }
        } catch (RemoteException e) {
            // Both catch blocks only log, so execute still completes after the update even if no
            // log entry was written.
            log.error(e);
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * Builds a fresh record for each logging call from the order's entry user name, with channel
     * id 40 and no BSCS user. The order and its entry user must be non-null.
     */
    private VPNAccessInfo getVPNAccessInfo(ProcessContext ctx) {
        com.sysabex.abi.model.User entryUser = ctx.getOrder().getEntryUser();
        VPNAccessInfo vpnAccessInfo = new VPNAccessInfo();
        vpnAccessInfo.setUser(entryUser.getUsername());
        vpnAccessInfo.setBscsUser(null);
        vpnAccessInfo.setChannelId(40);
        return vpnAccessInfo;
    }
}
