/*
 * Decides which stores a user may see and narrows them to a bound store. A store with an empty or
 * missing user-id list is open to everyone; otherwise the user's id must be in that list.
 * applyBinding reduces the visible list to the bound store when it is present and otherwise
 * returns the list unchanged.
 */
package com.zalroria.sukimapad.manager;

import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

import java.util.ArrayList;
import java.util.List;

public final class StoreAccess {

    private StoreAccess() {
    }

    public static boolean isAdmin(User user) {
        // Admin only when the flag is exactly 1.
        return user != null && user.getIsAdmin() == 1;
    }

    public static boolean canSee(StoreEntity store, User user) {
        if (store == null) return false;
        List<String> userIds = store.getUserIds();
        if (userIds == null || userIds.isEmpty()) return true;
        return user != null && user.getUserId() != null && userIds.contains(user.getUserId());
    }

    public static List<StoreEntity> visibleStores(List<StoreEntity> all, User user) {
        List<StoreEntity> out = new ArrayList<>();
        if (all == null) return out;
        for (StoreEntity store : all) {
            if (canSee(store, user)) out.add(store);
        }
        return out;
    }

    public static List<StoreEntity> applyBinding(List<StoreEntity> visible, Integer boundStoreId) {
        // With no binding, the input list itself is returned, not a copy.
        if (boundStoreId == null) return visible;
        StoreEntity bound = findById(visible, boundStoreId);
        // A bound id that is not among the visible stores is ignored: visible ids [3, 5] with
        // bound id 7 returns both stores.
        if (bound == null) return visible;
        List<StoreEntity> out = new ArrayList<>();
        out.add(bound);
        return out;
    }

    public static StoreEntity findById(List<StoreEntity> stores, int storeId) {
        if (stores == null) return null;
        for (StoreEntity store : stores) {
            if (store != null && store.getStoreId() == storeId) return store;
        }
        return null;
    }
}
