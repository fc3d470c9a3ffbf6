/*
 * Pins down the edge-case behaviour of the JSON and shared-preference helpers. Empty or null JSON
 * gives null for an object and an empty mutable list for a list. Malformed JSON throws rather than
 * returning null. BaseResponse reports success and error fields as parsed. Missing preference keys
 * come back as fixed defaults or as the caller's own default.
 */
package com.common.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.common.app.BaseApp;
import com.common.app.model.entity.BaseResponse;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class GsonAndSPUtilsTest {

    @Test
    public void emptyJsonGivesNullOrAnEmptyMutableList() {
        assertNull(GsonUtils.fromJson("", BaseResponse.class));
        assertNull(GsonUtils.fromJson(null, BaseResponse.class));
        // An empty string gives an empty list, not null.
        List<Integer> list = GsonUtils.fromJsonList("", Integer.class);
        assertTrue(list.isEmpty());
        // Adding to the list shows it is mutable; an immutable empty list would throw here.
        list.add(1);
        assertEquals(List.of(100, 500), GsonUtils.fromJsonList("[100,500]", Integer.class));
    }

    @Test
    public void responseFieldsAndMalformedJson() {
        // A code of "0000" counts as successful.
        BaseResponse<?> ok = GsonUtils.fromJson("{\"code\":\"0000\",\"data\":\"x\"}", BaseResponse.class);
        assertTrue(ok.isSuccessful());
        // Any other code is a failure. error_code and error_msg are read through getErrCode and
        // getErrMsg.
        BaseResponse<?> failed = GsonUtils.fromJson("{\"code\":\"0001\",\"error_code\":\"E1\",\"error_msg\":\"m\"}", BaseResponse.class);
        assertFalse(failed.isSuccessful());
        assertEquals("E1", failed.getErrCode());
        assertEquals("m", failed.getErrMsg());
        // Non-JSON input makes the parser throw JsonSyntaxException instead of returning null.
        assertThrows(JsonSyntaxException.class, () -> GsonUtils.fromJson("<html>", BaseResponse.class));
    }

    @Test
    public void missingKeysGiveTheDefaults() {
        // Missing keys give "" for strings, -1 for ints and false for booleans.
        assertEquals("", AppSPUtils.getString("user"));
        assertEquals(-1, AppSPUtils.getInt("100_count"));
        assertFalse(AppSPUtils.getBoolean("logged_in"));
        // When the caller passes a default for a missing key, that default wins over the built-in
        // false.
        assertTrue(AppSPUtils.getBoolean("detection_module_status_1", true));

        AppSPUtils.putString("user", "{}");
        // After remove(), the key reads back as missing again.
        AppSPUtils.remove("user");
        assertEquals("", AppSPUtils.getString("user"));
    }
}
