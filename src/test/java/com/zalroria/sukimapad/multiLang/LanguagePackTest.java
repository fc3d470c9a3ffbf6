package com.zalroria.sukimapad.multiLang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalroria.sukimapad.R;
import com.google.gson.Gson;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.multiLang.model.LangPackDifference;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The stand-in serves pack 1 (JPN and ENG) and pack 2 (ENG: 01_03 replaced, 02_01 deleted); the
 * device language is English, so ENG is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class LanguagePackTest {
    /**
     * Text of remote_ENG.xml as written by the load in setup.
     */
    private String engFile;

    @Before
    public void loadPacks() throws Exception {
        StandIns.start();
        AtomicBoolean loaded = new AtomicBoolean();
        MyLang.loadLanguage(() -> loaded.set(true));
        // At most 500 rounds of 20 ms, about ten seconds, of running queued main-looper work and
        // waiting.
        for (int i = 0; i < 500 && !loaded.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("pack not loaded", loaded.get());
        // MyLang keeps the files directory of the first application it met.
        Field dir = MyLang.class.getDeclaredField("filesDir");
        dir.setAccessible(true);
        engFile = new String(Files.readAllBytes(new File((File) dir.get(null), "remote_ENG.xml").toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    public void packWordIsMergedAndComesFirst() {
        // In the file the name has a leading "a", while the lookup takes the bare key.
        assertTrue(engFile.contains("<string name=\"aNamco_Coin_recycle_01_03\">Log in</string>"));
        assertEquals("Log in", MultiLangUtil.getString("Namco_Coin_recycle_01_03"));
    }

    @Test
    public void deletedEntryFallsBackToStringsXml() {
        Context context = RuntimeEnvironment.getApplication();
        // Pack 2 deleted this entry, so it is absent from the file and the lookup must give the
        // app's own resource string.
        assertFalse(engFile.contains("Namco_Coin_recycle_02_01"));
        assertEquals(context.getString(R.string.Namco_Coin_recycle_02_01),
                MultiLangUtil.getString("Namco_Coin_recycle_02_01"));
    }

    @Test
    public void keyInNeitherGivesLocErr() {
        // A key found nowhere comes back as LOC_ERR: plus the key; getErrorMsg for code 9999
        // returns the text it was passed.
        assertEquals("LOC_ERR:Namco_Coin_recycle_99_99", MultiLangUtil.getString("Namco_Coin_recycle_99_99"));
        assertEquals("server text", MultiLangUtil.getErrorMsg("9999", "server text"));
    }

    @Test
    public void wordWithAmpersandSurvivesSavingAndMerging() {
        Context context = RuntimeEnvironment.getApplication();
        MLang lang = MyLang.getInstance();
        // Two saves in a row for the made-up language TST: the second rereads the file the first
        // wrote and merges into it, so both words must survive, the ampersand included, once TST
        // is applied.
        lang.saveRemoteLocaleStrings(context, 0, pack("Namco_Coin_recycle_01_03", "Q&A"), null);
        lang.saveRemoteLocaleStrings(context, 1, pack("Namco_Coin_recycle_01_01", "ID"), null); // rereads the file
        lang.applyLanguage(context, "TST", null);
        assertEquals("Q&A", MultiLangUtil.getString("Namco_Coin_recycle_01_03"));
        assertEquals("ID", MultiLangUtil.getString("Namco_Coin_recycle_01_01"));
    }

    /**
     * Builds a one-entry TST pack from JSON with Gson; masterId and word are inserted unescaped,
     * so they must not contain quotes or backslashes.
     */
    private static LangPackDifference pack(String masterId, String word) {
        return new Gson().fromJson("{\"language_code\": \"TST\", \"resource\": [{\"masterID\": \"" + masterId
                + "\", \"word\": \"" + word + "\", \"new_or_replace\": true}]}", LangPackDifference.class);
    }

    @Test
    public void emptyLocalPackLeavesTexts() {
        // Applying ENG from local data with a null second argument must leave the word loaded in
        // setup in place.
        MyLang.getInstance().applyLocalLanguage("ENG", null);
        assertEquals("Log in", MultiLangUtil.getString("Namco_Coin_recycle_01_03"));
    }
}
