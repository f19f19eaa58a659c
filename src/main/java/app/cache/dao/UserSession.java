package app.cache.dao;

import com.peldato.data.cache.room.model.LastChangePassword;
import com.peldato.data.cache.room.model.User;

import java.util.List;

/** Local [User] session */
public interface UserSession {
    boolean isLoggedIn();

    boolean isActive();

    boolean isSyncPending();

    int getRetryCount();

    int getLoginAttempts();

    boolean isAdmin();

    void setRemembered(boolean remember);

    void markLoggedOut();

    /** The requested database upload is done: request_db back to 0 (markLoggedOut's statement). */
    default void markUploaded() {
        markLoggedOut();
    }

    void resetCache();

    void clearSession();

    void setLastChangePassword(LastChangePassword pwd);

    LastChangePassword getLastChangePassword();

    void insertUsers(List<User> users);

    String getCurrentUserName();

    User getCurrentUser();

    String getSessionToken();

    /**
     * The expiry date is passed as a String rather than a date type, so callers and
     * implementations must agree on its text format.
     */
    boolean isPasswordExpired(String passwordExpiredDate);

    int getUserCount();

    int countUsers();

    /** Users whose user_type_code is SUPERVISOR. */
    int countSupervisors();

    String getUserNameById(long id);

    void updateUserName(long local, String name);

    // The time in / time out screen's names (its attendancePrefs()): the user's face check
    // preference (face_recognition_preference) and the deviation mode (deviation_reason_required).
    default boolean isFaceEnabled() {
        return isLoggedIn();
    }

    default void setFaceEnabled(boolean enabled) {
        setRemembered(enabled);
    }

    default int getMode() {
        return getUserCount();
    }
}
