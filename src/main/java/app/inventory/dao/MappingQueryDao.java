/*
 * Abstract data access over NamedSequence rows that chooses between two implementations of each
 * lookup at call time. Every public query method calls getQueryMode() and forwards its five
 * arguments unchanged to the Internal form when the mode is 1 and to the Fallback form for any
 * other value. The mode is read afresh on every call rather than stored, so the next lookup
 * follows whatever getQueryMode returns at that moment. A subclass supplies all query bodies and
 * both mode getters.
 */
package app.inventory.dao;

import app.inventory.model2.FreshnessCode;
import app.inventory.model2.NamedCode;
import app.inventory.model2.NamedSequence;

import java.util.List;

public abstract class MappingQueryDao extends BaseEntityDao<NamedSequence> {

    public abstract List<NamedSequence> getAllRecords();

    public abstract List<NamedSequence> getActiveRecords();

    /**
     * Only a return value of exactly 1 selects the Internal variants; 0, 2 or any negative value
     * selects the Fallback ones.
     */
    public abstract int getQueryMode();

    public abstract int getVersionMode();

    public abstract boolean existsInternal(long supid, long skuid, int expdays, String code,
                                           String created_datetime);

    public abstract boolean existsFallback(long supid, long skuid, int expdays,
                                           String code, String created_datetime);

    /**
     * For example, with getQueryMode() returning 1 this returns existsInternal(...), and with 2 it
     * returns existsFallback(...), each given the same arguments in the same order.
     */
    public boolean exists(long supid, long skuid, int expdays, String code, String created_datetime) {
        if (getQueryMode() == 1) {
            return existsInternal(supid, skuid, expdays, code, created_datetime);
        }
        return existsFallback(supid, skuid, expdays, code, created_datetime);
    }

    public abstract boolean existsForRuleInternal(long supid, long skuid,
                                                  int expdays, String code,
                                                  String created_datetime);

    public abstract boolean existsForRuleFallback(long supid, long skuid,
                                                  int expdays, String code,
                                                  String created_datetime);

    /**
     * Same mode rule as exists, but dispatching to its own pair of abstract queries rather than to
     * those of exists.
     */
    public boolean existsForRule(long supid, long skuid, int expdays, String code,
                                 String created_datetime) {
        if (getQueryMode() == 1) {
            return existsForRuleInternal(supid, skuid, expdays, code, created_datetime);
        }
        return existsForRuleFallback(supid, skuid, expdays, code, created_datetime);
    }

    public abstract List<NamedCode> findMatchesInternal(long supid,
                                                        long skuid,
                                                        int expiryDays,
                                                        String code,
                                                        String createdDateTime);

    public abstract List<NamedCode> findMatchesFallback(long supid,
                                                        long skuid,
                                                        int expiryDays,
                                                        String code,
                                                        String createdDateTime);

    /**
     * The chosen variant's list is returned as is: nothing is merged, and an empty result from the
     * Internal form does not lead to trying the Fallback form.
     */
    public List<NamedCode> findMatches(long supid,
                                       long skuid,
                                       int expiryDays,
                                       String code,
                                       String createdDateTime) {
        if (getQueryMode() == 1) {
            return findMatchesInternal(supid, skuid, expiryDays, code, createdDateTime);
        }
        return findMatchesFallback(supid, skuid, expiryDays, code, createdDateTime);
    }

    public abstract List<FreshnessCode> findMatchingEntriesInternal(long supid,
                                                                    long skuid,
                                                                    int expiryDays,
                                                                    String code,
                                                                    String createdDateTime);

    public abstract List<FreshnessCode> findMatchingEntriesFallback(long supid,
                                                                    long skuid,
                                                                    int expiryDays,
                                                                    String code,
                                                                    String createdDateTime);

    /**
     * Dispatches like findMatches but to the pair returning FreshnessCode lists; the mode is read
     * again here, not carried over from an earlier call.
     */
    public List<FreshnessCode> findMatchingEntries(long supid,
                                                   long skuid,
                                                   int expiryDays,
                                                   String code,
                                                   String createdDateTime) {
        if (getQueryMode() == 1) {
            return findMatchingEntriesInternal(supid, skuid, expiryDays, code, createdDateTime);
        }
        return findMatchingEntriesFallback(supid, skuid, expiryDays, code, createdDateTime);
    }
}
