package com.sysabex.abi.utils;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.User;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UserUtil {

    private UserUtil() {
    }

    /**
     * Bu sinif order icinde kullanilan user bilgisi hangi alanda ise onu dondurur ama
     * hicbir kontrol de yapmaz. Once modifyUser yoksa entryUser bilgisine bakar. Yine de
     * yine mutlaka cagiran tarafin kontrol yapmasi gerekebilir. Bu metodu mutlaka kontrol
     * ile kullaniniz.
     */
    public static User getUpdateTableUser(Order order) throws AbiException {
        // modifyUser wins over entryUser, but only when its username is set; a user object with a
        // null username is skipped. Returns null when neither qualifies, so callers must check the
        // result.
        if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
            return order.getModifyUser(); // modifyUser dolu ise modifyUser'i dondur
        }
        if (order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
            return order.getEntryUser(); // modifyUser_id bossa entryUser_id bilgisini dondur
        }
        return null;       
    }

    /**
     * selectRightUser metodu bir order icin kullanilacak olan modifyUser yada entryUser
     * bilgisini user bilgilerindeki channe.id ve application.id bilgisi dolu olan
     * user'i dondurur.
     *
     * @return returnUser
     */
    public static User selectRightUser(Order order) throws AbiException {
        User returnUser = new User();
        // entryUser is looked at only when modifyUser is null. A non-null modifyUser that lacks a
        // channel id or an application id yields a fresh empty User, never entryUser and never
        // null.
        if (order.getModifyUser() != null) {
            if ((order.getModifyUser().getChannel() != null && order.getModifyUser().getChannel().getId() != null) && (order.getModifyUser().getApplication() != null && order.getModifyUser().getApplication().getId() != null)) {
                returnUser = order.getModifyUser();
            }
        } else if (order.getEntryUser() != null) {
            returnUser = order.getEntryUser();
        }
        return returnUser;
    }

    /**
     * Return TRUE if user  or user.channel or user.channel.id is null.
     */
    public static boolean channelIdIsNullFor(User user) {

        if ((user == null) || (user.getChannel() == null) || (user.getChannel().getId() == null)) {
            return true;
        }

        return false;
    }

    /**
     * Return TRUE if user  or user.application or user.application.id is null.
     */
    public static boolean applicationIdIsNullFor(User user) {

        if ((user == null) || (user.getApplication() == null) || (user.getApplication().getId() == null)) {
            return true;
        }

        return false;

    }

    /**
     * Return TRUE if user  or user.application or user.application.moduleId is
     * null.
     */
    public static boolean applicationModuleIdIsNullFor(User user) {
        if ((user == null) || (user.getApplication() == null) || (user.getApplication().getModuleId() == null)) {
            return true;
        }
        return false;
    }

    /**
     * Sets the channel id for the given user.If channel id null for the given
     * user , sets the database NULL for channel Id NOT-null for the given user
     * sets the channel Id for the given user
     */
    public static void setChannelId(
            PreparedStatement pstmt, int paramIndex, User user)
            throws SQLException {

        // A null user, channel or id binds SQL NULL, so callers may pass any of these without
        // checking first.
        if (channelIdIsNullFor(user)) {
            pstmt.setNull(paramIndex, java.sql.Types.INTEGER);
        } else {
            pstmt.setLong(paramIndex, user.getChannel().getId());
        }
    }

    /**
     * Sets the application id for the given user.If application id null for the
     * given user , sets the database NULL for application Id NOT-null for the
     * given user sets the application Id for the given user
     */
    public static void setApplicationId(
            PreparedStatement pstmt, int paramIndex, User user)
            throws SQLException {

        // Same null rule as setChannelId, keyed on the application id.
        if (applicationIdIsNullFor(user)) {
            pstmt.setNull(paramIndex, java.sql.Types.INTEGER);
        } else {
            pstmt.setLong(paramIndex, user.getApplication().getId());
        }
    }

    /**
     * Sets the application moduleId id for the given user.If application
     * moduleId is null for the given user, sets the database NULL for
     * application Id NOT-null for the given user sets the application moduleId
     * Id for the given user
     */
    public static void setApplicationModuleId(
            PreparedStatement pstmt, int paramIndex, User user)
            throws SQLException {

        // Only moduleId is checked here; the application id may be null while moduleId is still
        // bound.
        if (applicationModuleIdIsNullFor(user)) {
            pstmt.setNull(paramIndex, java.sql.Types.INTEGER);
        } else {
            pstmt.setLong(paramIndex, user.getApplication().getModuleId());
        }

    }
}
