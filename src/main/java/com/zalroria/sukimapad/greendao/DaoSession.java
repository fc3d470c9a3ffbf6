/*
 * Holds one of each of the three DAOs for a session. The constructor copies each DAO's config from
 * the shared map, gives the copy an identity scope of the requested type, builds the DAO on it and
 * registers it by entity class. Session-level calls then reach the right DAO. clear empties those
 * identity scopes, so later loads build fresh objects from the database instead of returning
 * cached ones.
 */
package com.zalroria.sukimapad.greendao;

import com.zalroria.sukimapad.greendao.entity.BagRecord;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.greendao.entity.SummaryRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bagRecordDaoConfig;
    private final DaoConfig recycleRecordDaoConfig;
    private final DaoConfig summaryRecordDaoConfig;

    private final BagRecordDao bagRecordDao;
    private final RecycleRecordDao recycleRecordDao;
    private final SummaryRecordDao summaryRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope rather than one shared with other
        // sessions built from the same map. If the map has no entry for a DAO class, get returns
        // null and clone throws NullPointerException.
        bagRecordDaoConfig = daoConfigMap.get(BagRecordDao.class).clone();
        bagRecordDaoConfig.initIdentityScope(type);

        recycleRecordDaoConfig = daoConfigMap.get(RecycleRecordDao.class).clone();
        recycleRecordDaoConfig.initIdentityScope(type);

        summaryRecordDaoConfig = daoConfigMap.get(SummaryRecordDao.class).clone();
        summaryRecordDaoConfig.initIdentityScope(type);

        bagRecordDao = new BagRecordDao(bagRecordDaoConfig, this);
        recycleRecordDao = new RecycleRecordDao(recycleRecordDaoConfig, this);
        summaryRecordDao = new SummaryRecordDao(summaryRecordDaoConfig, this);

        // AbstractDaoSession's generic entity methods, such as insert(entity), find the DAO by the
        // entity's class through these registrations.
        registerDao(BagRecord.class, bagRecordDao);
        registerDao(RecycleRecord.class, recycleRecordDao);
        registerDao(SummaryRecord.class, summaryRecordDao);
    }
    
    /**
     * Only the cached objects are dropped. Rows in the database are left untouched.
     */
    public void clear() {
        bagRecordDaoConfig.clearIdentityScope();
        recycleRecordDaoConfig.clearIdentityScope();
        summaryRecordDaoConfig.clearIdentityScope();
    }

    public BagRecordDao getBagRecordDao() {
        return bagRecordDao;
    }

    public RecycleRecordDao getRecycleRecordDao() {
        return recycleRecordDao;
    }

    public SummaryRecordDao getSummaryRecordDao() {
        return summaryRecordDao;
    }

}
