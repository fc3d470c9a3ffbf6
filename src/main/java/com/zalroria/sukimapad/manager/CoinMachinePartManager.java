/*
 * Tracks usage counts for six coin-machine parts, a recognizer wheel, a recognizer box and four
 * dispenser wheels, in memory and in a private SharedPreferences file. The single instance loads
 * all counts when it is built. Each dispense or replacement changes the fields and writes all six
 * back. The public key constants also serve as part identifiers for replacePart and
 * getPartUsageCount, and checkLifecycleLimits reports whether any part has reached the shared
 * limit.
 */
package com.zalroria.sukimapad.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class CoinMachinePartManager {

    private static final String PREFS_NAME = "CoinMachinePartsPrefs";
    public static final String KEY_RECOGNIZER_WHEEL = "coinRecognizerWheelCount";
    public static final String KEY_RECOGNIZER_BOX = "coinRecognizerBoxCount";
    public static final String KEY_DISPENSER_WHEEL_1 = "coinDispenserWheelCount1";
    public static final String KEY_DISPENSER_WHEEL_2 = "coinDispenserWheelCount2";
    public static final String KEY_DISPENSER_WHEEL_3 = "coinDispenserWheelCount3";
    public static final String KEY_DISPENSER_WHEEL_4 = "coinDispenserWheelCount4";

    // 设置寿命周期上限为1百万次
    public static final int LIFECYCLE_LIMIT = 1000000;

    /**
     * Created lazily once per process; only the first Context passed in is used to open the
     * preferences, and later contexts are ignored.
     */
    private static CoinMachinePartManager instance;

    private final SharedPreferences sharedPreferences;

    /**
     * In-memory copies of the stored counts; after loading, reads come from these fields, and
     * every change writes all of them back.
     */
    private int coinRecognizerWheelCount = 0;
    private int coinRecognizerBoxCount = 0;
    private int coinDispenserWheelCount1 = 0;
    private int coinDispenserWheelCount2 = 0;
    private int coinDispenserWheelCount3 = 0;
    private int coinDispenserWheelCount4 = 0;

    private CoinMachinePartManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadFromPreferences();
    }

    public static synchronized CoinMachinePartManager getInstance(Context context) {
        if (instance == null) {
            instance = new CoinMachinePartManager(context);
        }
        return instance;
    }

    /**
     * Missing keys default to zero, so a fresh install starts every part at zero.
     */
    private void loadFromPreferences() {
        coinRecognizerWheelCount = sharedPreferences.getInt(KEY_RECOGNIZER_WHEEL, 0);
        coinRecognizerBoxCount = sharedPreferences.getInt(KEY_RECOGNIZER_BOX, 0);
        coinDispenserWheelCount1 = sharedPreferences.getInt(KEY_DISPENSER_WHEEL_1, 0);
        coinDispenserWheelCount2 = sharedPreferences.getInt(KEY_DISPENSER_WHEEL_2, 0);
        coinDispenserWheelCount3 = sharedPreferences.getInt(KEY_DISPENSER_WHEEL_3, 0);
        coinDispenserWheelCount4 = sharedPreferences.getInt(KEY_DISPENSER_WHEEL_4, 0);
    }

    private void saveToPreferences() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_RECOGNIZER_WHEEL, coinRecognizerWheelCount);
        editor.putInt(KEY_RECOGNIZER_BOX, coinRecognizerBoxCount);
        editor.putInt(KEY_DISPENSER_WHEEL_1, coinDispenserWheelCount1);
        editor.putInt(KEY_DISPENSER_WHEEL_2, coinDispenserWheelCount2);
        editor.putInt(KEY_DISPENSER_WHEEL_3, coinDispenserWheelCount3);
        editor.putInt(KEY_DISPENSER_WHEEL_4, coinDispenserWheelCount4);
        // apply writes asynchronously; the fields already hold the new values, so reads through
        // this instance see them at once.
        editor.apply();
    }

    /**
     * 记录一次发币过程，并增加相应零件计数
     * @param dispenserIndex 使用的发币器编号（1-4）
     * @param count 发币数量
     */
    public void recordCoinDispense(int dispenserIndex, int count) {
        // Both recognizer counters grow on every call whatever the index. Index 3 with count 50
        // adds 50 to both recognizer counters and to dispenser wheel 3, while an index outside 1-4
        // changes only the recognizer pair.
        coinRecognizerWheelCount += count;
        coinRecognizerBoxCount += count;

        switch (dispenserIndex) {
            case 1: coinDispenserWheelCount1 += count; break;
            case 2: coinDispenserWheelCount2 += count; break;
            case 3: coinDispenserWheelCount3 += count; break;
            case 4: coinDispenserWheelCount4 += count; break;
            default: break; // 处理无效的发币器编号
        }

        saveToPreferences();
    }

    /**
     * 更换零件，将对应零件使用次数清零
     * @param partType 零件类型（使用上面定义的常量）
     */
    public void replacePart(String partType) {
        // A string switch compares with equals, so any string equal to a key constant works; a
        // null partType throws NullPointerException, and an unknown one throws before anything is
        // saved.
        switch (partType) {
            case KEY_RECOGNIZER_WHEEL: coinRecognizerWheelCount = 0; break;
            case KEY_RECOGNIZER_BOX: coinRecognizerBoxCount = 0; break;
            case KEY_DISPENSER_WHEEL_1: coinDispenserWheelCount1 = 0; break;
            case KEY_DISPENSER_WHEEL_2: coinDispenserWheelCount2 = 0; break;
            case KEY_DISPENSER_WHEEL_3: coinDispenserWheelCount3 = 0; break;
            case KEY_DISPENSER_WHEEL_4: coinDispenserWheelCount4 = 0; break;
            default: throw new IllegalArgumentException("无效的零件类型");
        }

        saveToPreferences();
    }

    /**
     * 获取特定零件的使用次数
     * @param partType 零件类型
     * @return 该零件的使用次数
     */
    public int getPartUsageCount(String partType) {
        // Returns the in-memory value; null or unknown keys throw as in replacePart.
        switch (partType) {
            case KEY_RECOGNIZER_WHEEL: return coinRecognizerWheelCount;
            case KEY_RECOGNIZER_BOX: return coinRecognizerBoxCount;
            case KEY_DISPENSER_WHEEL_1: return coinDispenserWheelCount1;
            case KEY_DISPENSER_WHEEL_2: return coinDispenserWheelCount2;
            case KEY_DISPENSER_WHEEL_3: return coinDispenserWheelCount3;
            case KEY_DISPENSER_WHEEL_4: return coinDispenserWheelCount4;
            default: throw new IllegalArgumentException("无效的零件类型");
        }
    }

    /**
     * 检查设备是否有任何零件达到或超过寿命周期上限
     * @return 如果有任何零件达到或超过寿命上限，则返回true；否则返回false
     */
    public boolean checkLifecycleLimits() {
        // Uses >=, so a part counted exactly 1,000,000 times already reports true.
        return coinRecognizerWheelCount >= LIFECYCLE_LIMIT ||
               coinRecognizerBoxCount >= LIFECYCLE_LIMIT ||
               coinDispenserWheelCount1 >= LIFECYCLE_LIMIT ||
               coinDispenserWheelCount2 >= LIFECYCLE_LIMIT ||
               coinDispenserWheelCount3 >= LIFECYCLE_LIMIT ||
               coinDispenserWheelCount4 >= LIFECYCLE_LIMIT;
    }
}
