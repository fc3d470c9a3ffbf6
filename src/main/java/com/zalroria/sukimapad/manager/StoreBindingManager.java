/*
 * Keeps each user's store binding as one JSON array in shared preferences under "store_binding".
 * Every read goes through list(), which drops null entries and entries with no user id, and
 * returns an empty list when the value is missing or cannot be parsed. Both bind and release read
 * the whole list, build a new list with the pure helpers put or remove, and save the whole list
 * back. Because put removes the user's old entry before adding the new one, a user has at most one
 * entry after a bind.
 */
package com.zalroria.sukimapad.manager;

import android.text.TextUtils;

import com.common.app.utils.AppSPUtils;
import com.common.app.utils.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The persisted store bindings across users, stored as one JSON list under a fixed key.
 * Each user has at most one binding.
 */
public final class StoreBindingManager {

    /**
     * Gson maps this record; the SerializedName keys are the field names in the stored JSON, so
     * changing them would stop entries that are already saved from mapping; boundAt is
     * System.currentTimeMillis() taken at bind time.
     */
    public static final class Binding {
        @SerializedName("user_id") public String userId;
        @SerializedName("user_code") public String userCode;
        @SerializedName("store_id") public int storeId;
        @SerializedName("store_name") public String storeName;
        @SerializedName("bound_at") public long boundAt;
    }

    /** The store bound to this user, or null when unbound. */
    public static Integer getBoundStoreId(User user) {
        // A null user or a null user id reads as unbound instead of throwing.
        if (user == null || user.getUserId() == null) return null;
        Binding b = find(list(), user.getUserId());
        return b == null ? null : b.storeId;
    }

    /**
     * user and store must be non-null; only a null user id is skipped without doing anything.
     */
    public static void bind(User user, StoreEntity store) {
        if (user.getUserId() == null) return;
        save(put(list(), user.getUserId(), user.getUserCode(),
                store.getStoreId(), store.getStoreName(), System.currentTimeMillis()));
    }

    public static void release(Binding binding) {
        // The entry is matched by binding.userId alone, so the other fields of the binding passed
        // in need not match what is stored.
        save(remove(list(), binding.userId));
        // Also drop the cached store metadata.
        AppSPUtils.remove("store_info" + binding.userId);
    }

    public static List<Binding> list() {
        String json = AppSPUtils.getString("store_binding");
        // An empty or missing preference gives an empty list.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<Binding> all = GsonUtils.fromJsonList(json, Binding.class);
            List<Binding> out = new ArrayList<>();
            for (Binding b : all) {
                // Null entries are filtered out here because find dereferences each element.
                if (b != null && b.userId != null) out.add(b);
            }
            return out;
        } catch (Exception e) {
            // On any parse error the call returns an empty list, so a corrupt value is ignored
            // until the next save overwrites it.
            return new ArrayList<>();
        }
    }

    private static void save(List<Binding> bindings) {
        AppSPUtils.putString("store_binding", GsonUtils.toJson(bindings));
    }

    // ---- pure helpers ----

    static Binding find(List<Binding> bindings, String userId) {
        // userId must be non-null because equals is called on it; the first match is returned.
        for (Binding b : bindings) {
            if (userId.equals(b.userId)) return b;
        }
        return null;
    }

    /** Returns the list with {@code userId}'s binding set to the given store (replacing any existing). */
    static List<Binding> put(List<Binding> bindings, String userId, String userCode,
                             int storeId, String storeName, long boundAt) {
        // The new entry goes at the end; for example, [A->3, B->5] with put(A, 7) becomes [B->5,
        // A->7].
        List<Binding> out = remove(bindings, userId);
        Binding b = new Binding();
        b.userId = userId;
        b.userCode = userCode;
        b.storeId = storeId;
        b.storeName = storeName;
        b.boundAt = boundAt;
        out.add(b);
        return out;
    }

    /** Returns the list without {@code userId}'s binding. */
    static List<Binding> remove(List<Binding> bindings, String userId) {
        // Builds a new list and leaves the input unchanged; a null userId keeps every element.
        List<Binding> out = new ArrayList<>();
        for (Binding b : bindings) {
            if (userId == null || !userId.equals(b.userId)) out.add(b);
        }
        return out;
    }

    private StoreBindingManager() {
    }
}
