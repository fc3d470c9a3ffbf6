/*
 * Holds only String constants that serve as lookup keys for translated screen texts, grouped in
 * regions by screen and by area of each screen. Each value is a shared prefix followed by a
 * two-digit screen number and a two-digit item number, so "_02_13" means screen 02, item 13. No
 * two constants share a value. Lookups depend only on the value, not on the field name or its
 * Javadoc text. Declaration order inside a region does not always follow the item number.
 */
package com.zalroria.sukimapad.multiLang.constant;

/**
 * 通用多语言常量定义
 */
public final class PageTextConstant {

    /**
     * The private constructor and the final class leave this type as a pure holder, used as
     * PageTextConstant.NAME. Every field is a static final String set from a literal, so it is a
     * compile-time constant that Java copies into each referencing class. After a value changes
     * here, those classes must be recompiled to see it.
     */
    private PageTextConstant() {}

    //region 01. 起動・ログイン画面
    /**
     * ID
     */
    public static final String ID = "Namco_Coin_recycle_01_01";

    /**
     * パスワード
     */
    public static final String PASSWORD = "Namco_Coin_recycle_01_02";

    /**
     * ログイン
     */
    public static final String LOGIN = "Namco_Coin_recycle_01_03";

    /**
     * ※IDを入力してください。
     */
    public static final String INPUT_ID = "Namco_Coin_recycle_01_04";

    /**
     * ※パスワードを入力してください。
     */
    public static final String INPUT_PASSWORD = "Namco_Coin_recycle_01_05";

    /**
     * ※IDとパスワードを入力してください。
     */
    public static final String INPUT_ID_AND_PASSWORD = "Namco_Coin_recycle_01_06";

    //endregion

    //region 02. メイン・取引画面

    //region 02-1 ヘッダー
    /**
     * 履歴
     */
    public static final String HISTORY = "Namco_Coin_recycle_02_02";

    /**
     * QRスキャン
     */
    public static final String SCAN_QR_CODE = "Namco_Coin_recycle_02_01";
    //endregion

    //region 02-2 リアルタイムステータス（左側上部）
    public static final String COLUMN = "Namco_Coin_recycle_02_03";

    /**
     * ステータス
     */
    public static final String STATUS = "Namco_Coin_recycle_02_04";

    /**
     * Key 02_05 of the status area has no Javadoc. It is a separate key from WAITING_2 (02_32) in
     * the diagram area, so the two can carry different translations.
     */
    public static final String WAITING = "Namco_Coin_recycle_02_05";

    /**
     * コラムID
     */
    public static final String COLUMN_ID = "Namco_Coin_recycle_02_06";

    /**
     * コイン検出
     */
    public static final String COIN_DETECTION = "Namco_Coin_recycle_02_07";

    /**
     * 処理中
     */
    public static final String PROCESSING = "Namco_Coin_recycle_02_08";

    /**
     * 円
     */
    public static final String YEN = "Namco_Coin_recycle_02_09";
    //endregion

    //region 02-3 円数カウンタ（左側下部）
    /**
     * 円数カウンタ
     */
    public static final String COUNT = "Namco_Coin_recycle_02_10";

    /**
     * クリアボタン
     */
    public static final String CLEAR = "Namco_Coin_recycle_02_11";

    /**
     * 空
     */
    public static final String EMPTY = "Namco_Coin_recycle_02_12";

    /**
     * 100円首相です。
     */
    public static final String COIN_FULL_ALERT_100 = "Namco_Coin_recycle_02_13";

    /**
     * 試合
     */
    public static final String CONFIRM = "Namco_Coin_recycle_02_14";
    //endregion

    //region 02-4 ボトルネック等メッセージ（左側下部）
    /**
     * 削除待ちコラム
     */
    public static final String DELETE_WAITING_COLUMN = "Namco_Coin_recycle_02_15";

    /**
     * はい
     */
    public static final String YES = "Namco_Coin_recycle_02_16";

    /**
     * いいえ
     */
    public static final String NO = "Namco_Coin_recycle_02_17";

    /**
     * コイン詰まり
     */
    public static final String COIN_JAM_ALERT = "Namco_Coin_recycle_02_18";

    /**
     * 完了
     */
    public static final String COMPLETE = "Namco_Coin_recycle_02_19";

    /**
     * 500円首相です。
     */
    public static final String COIN_FULL_ALERT_500 = "Namco_Coin_recycle_02_20";

    /**
     * 側
     */
    public static final String SIDE = "Namco_Coin_recycle_02_21";

    /**
     * 確定
     */
    public static final String CONFIRM_2 = "Namco_Coin_recycle_02_22";
    //endregion

    //region 02-5 可視化ダイアグラム（中央）
    /**
     * コイン排出見々のコラムまたは枚数を順次クリックしてください。
     */
    public static final String DISCHARGE_COIN_ESTIMATE = "Namco_Coin_recycle_02_23";

    /**
     * コラム
     */
    public static final String COLUMN_2 = "Namco_Coin_recycle_02_24";

    /**
     * 機種番号
     */
    public static final String SERIAL_NUMBER = "Namco_Coin_recycle_02_25";

    /**
     * 棚番号
     */
    public static final String SHELF_NUMBER = "Namco_Coin_recycle_02_26";

    /**
     * 階
     */
    public static final String FLOOR = "Namco_Coin_recycle_02_27";

    /**
     * 方向
     */
    public static final String DIRECTION = "Namco_Coin_recycle_02_28";

    /**
     * 500円
     */
    public static final String YEN_500 = "Namco_Coin_recycle_02_29";

    /**
     * Key 02_30. Five separate keys share the base name SERIAL_NUMBER: 02_25, 02_30, 03_22, 03_26
     * and 04_20. The suffix in a field name only tells them apart and says nothing about its key
     * number.
     */
    public static final String SERIAL_NUMBER_2 = "Namco_Coin_recycle_02_30";

    /**
     * 機種番号を選択してください。
     */
    public static final String SELECT_SERIAL_NUMBER = "Namco_Coin_recycle_02_31";

    /**
     * 待機中...
     */
    public static final String WAITING_2 = "Namco_Coin_recycle_02_32";

    /**
     * なし
     */
    public static final String NONE = "Namco_Coin_recycle_02_33";

    /**
     * 存在
     */
    public static final String EXISTS = "Namco_Coin_recycle_02_34";
    //endregion

    //region 02-6 処理一時停止中
    /**
     * 処理を一時停止しています。
     */
    public static final String PROCESSING_PAUSE_NOTICE = "Namco_Coin_recycle_02_35";
    //endregion

    //region 02-7 停止ボタンクリック時
    /**
     * 処理を停止しますか？
     */
    public static final String PROCESSING_STOP_NOTICE = "Namco_Coin_recycle_02_36";

    /**
     * 停止
     */
    public static final String STOP = "Namco_Coin_recycle_02_37";

    /**
     * コラムを選択してください
     */
    public static final String COLUMN4_COMPLETE_NOTICE = "Namco_Coin_recycle_02_38";
    //endregion

    //region 02-8 500円コラム登録内容編集モード
    /**
     * このコラムの登録値を500円に一括でクリアします。
     */
    public static final String DATA_CLEAR_NOTICE = "Namco_Coin_recycle_02_42";

    /**
     * Key 02_40 is declared after 02_42 and before 02_39, so look through the values, not the
     * positions, when picking an unused item number for a new entry.
     */
    public static final String CONFIRM_3 = "Namco_Coin_recycle_02_40";

    /**
     * 500円コラム登録内容を編集しますか?
     */
    public static final String MODIFY_500YEN_DATA = "Namco_Coin_recycle_02_39";

    /**
     * Key 02_41; with 02_39, 02_40, 02_42 and 02_43 it fills 02_39 to 02_43 in this editing
     * region. CANCEL_2 (04_12) is a different key.
     */
    public static final String CANCEL = "Namco_Coin_recycle_02_41";

    /**
     * 500円コラム登録内容を編集しますか?
     */
    public static final String CONFIRM_MODIFY_500YEN_DATA = "Namco_Coin_recycle_02_43";
    //endregion

    //region 02-9 硬貨投入時チャージ開始
    /**
     * 投入されたコインをチャージします。
     */
    public static final String START_CHARGING_PROMPT = "Namco_Coin_recycle_02_44";

    //endregion

    //endregion

    //region 03. 履歴照会データ画面

    //region 03-1 領収 / 精算 / 補充伝票
    /**
     * 日時
     */
    public static final String DATE_TIME = "Namco_Coin_recycle_03_01";

    /**
     * 伝票ID
     */
    public static final String HISTORY_ID = "Namco_Coin_recycle_03_02";

    /**
     * コラム
     */
    public static final String HISTORY_COLUMN = "Namco_Coin_recycle_03_03";

    /**
     * 硬貨枚数
     */
    public static final String COIN_COUNT = "Namco_Coin_recycle_03_04";

    /**
     * 担当
     */
    public static final String OPERATOR = "Namco_Coin_recycle_03_05";

    /**
     * 円
     */
    public static final String YEN_2 = "Namco_Coin_recycle_03_06";
    //endregion

    //region 03-2 精算伝票
    /**
     * 枚数 / 100 / 1000
     */
    public static final String COUNT_2 = "Namco_Coin_recycle_03_07";

    /**
     * BACK
     */
    public static final String BACK = "Namco_Coin_recycle_03_08";

    /**
     * 枚 x 100円 = 1000
     */
    public static final String TOTAL_100YEN = "Namco_Coin_recycle_03_09";

    /**
     * 枚
     */
    public static final String SIDE_COUNT = "Namco_Coin_recycle_03_12";

    /**
     * 枚 x 500 = 0
     */
    public static final String TOTAL_500YEN = "Namco_Coin_recycle_03_11";

    /**
     * SIDE
     */
    public static final String SIDE_2 = "Namco_Coin_recycle_03_13";

    /**
     * 合計金額
     */
    public static final String TOTAL_AMOUNT = "Namco_Coin_recycle_03_15";

    /**
     * Key 03_16 of the settlement slip region, which holds 03_07 to 03_21 except 03_14; 03_14 is
     * declared further down under region 03-4.
     */
    public static final String BAG = "Namco_Coin_recycle_03_16";

    /**
     * 合算
     */
    public static final String TOTAL = "Namco_Coin_recycle_03_17";

    /**
     * Key 03_18; REMAINING (06_08) on the admin menu screen is a separate key.
     */
    public static final String REMAINING_COUNT = "Namco_Coin_recycle_03_18";

    /**
     * １件前の履歴
     */
    public static final String PREVIOUS_HISTORY = "Namco_Coin_recycle_03_19";

    /**
     * Key 03_20 of the settlement slip region, declared without Javadoc.
     */
    public static final String DISCHARGED_COIN = "Namco_Coin_recycle_03_20";

    /**
     * Key 03_21, the last of the settlement slip region; MODE_CHANGE (04_02) is a different key.
     */
    public static final String MODE = "Namco_Coin_recycle_03_21";

    /**
     * 編集前枚数 / 編集後金額
     */
    public static final String COUNT_3 = "Namco_Coin_recycle_03_10";
    //endregion

    //region 03-3 補充伝票
    /**
     * 機種
     */
    public static final String SERIAL_NUMBER_3 = "Namco_Coin_recycle_03_22";

    /**
     * 陳列棚
     */
    public static final String SHELF_NUMBER_2 = "Namco_Coin_recycle_03_23";

    /**
     * FLOOR
     */
    public static final String FLOOR_2 = "Namco_Coin_recycle_03_24";

    /**
     * DIRECTION
     */
    public static final String DIRECTION_2 = "Namco_Coin_recycle_03_25";

    /**
     * Key 03_26, declared without Javadoc in the replenishment slip region, which starts with
     * SERIAL_NUMBER_3 at 03_22.
     */
    public static final String SERIAL_NUMBER_4 = "Namco_Coin_recycle_03_26";

    /**
     * Key 03_27, the highest item number on screen 03. COUNTING_2 (04_21) and COUNTING_COMPLETE
     * (04_27) are separate keys.
     */
    public static final String COUNTING = "Namco_Coin_recycle_03_27";
    //endregion

    //region 03-4 清算伝票（履歴照会データ画面プレビューエリア）
    /**
     * 清算
     */
    public static final String CLOSING_PROCESS = "Namco_Coin_recycle_03_14";
    //endregion

    //endregion

    //region 04. 集計 / 中取り画面

    /**
     * モード変更
     */
    public static final String MODE_CHANGE = "Namco_Coin_recycle_04_02";

    /**
     * 確認する
     */
    public static final String CONFIRM_4 = "Namco_Coin_recycle_04_03";

    /**
     * ストア画面へ
     */
    public static final String STORE_SELECTION_SCREEN = "Namco_Coin_recycle_04_01";

    /**
     * ガシャポン部
     */
    public static final String GASHAPON_DEPARTMENT = "Namco_Coin_recycle_04_05";

    /**
     * 戻る
     */
    public static final String PREVIOUS_PAGE = "Namco_Coin_recycle_04_06";

    /**
     * バッグング
     */
    public static final String BAGGING = "Namco_Coin_recycle_04_07";

    /**
     * 枚数 / 金額
     */
    public static final String COUNT_4 = "Namco_Coin_recycle_04_09";

    /**
     * 未清算が表示されます
     */
    public static final String UNFINISHED_CLOSING_ALERT = "Namco_Coin_recycle_04_10";

    /**
     * すぐに清算に行く
     */
    public static final String GO_TO_CLOSING = "Namco_Coin_recycle_04_11";

    /**
     * ストッロ
     */
    public static final String CANCEL_2 = "Namco_Coin_recycle_04_12";

    /**
     * BANDAI OFFICIAL SHOP
     */
    public static final String BANDAI_OFFICIAL_SHOP = "Namco_Coin_recycle_04_04";

    /**
     * 集計を開始します
     */
    public static final String START_AGGREGATION = "Namco_Coin_recycle_04_13";

    /**
     * 集計を開始します
     */
    public static final String START_AGGREGATION_NOTICE = "Namco_Coin_recycle_04_14";

    /**
     * コイン取残し
     */
    public static final String COIN_EMPTY_NOTICE = "Namco_Coin_recycle_04_15";

    /**
     * Key 04_16, the partner of NO_2 (04_17). The other yes/no pairs use 02_16/02_17 and
     * 06_12/06_13, so each pair's text is looked up on its own.
     */
    public static final String YES_2 = "Namco_Coin_recycle_04_16";

    /**
     * いいえ(解錠)
     */
    public static final String NO_2 = "Namco_Coin_recycle_04_17";

    /**
     * ディスペンサーから硬貨を取り出してください。
     */
    public static final String INPUT_SEARCH_CONTENT = "Namco_Coin_recycle_04_19";

    /**
     * 集計完了
     */
    public static final String AGGREGATION_COMPLETE = "Namco_Coin_recycle_04_18";

    /**
     * シリアル番号
     */
    public static final String SERIAL_NUMBER_5 = "Namco_Coin_recycle_04_20";

    /**
     * 集計中
     */
    public static final String COUNTING_2 = "Namco_Coin_recycle_04_21";

    /**
     * 円
     */
    public static final String YEN_3 = "Namco_Coin_recycle_04_22";

    /**
     * 集計を行います
     */
    public static final String COUNT_5 = "Namco_Coin_recycle_04_23";

    /**
     * 円
     */
    public static final String YEN_4 = "Namco_Coin_recycle_04_24";

    /**
     * Key 04_25, declared without Javadoc. COUNT through COUNT_7 spread over screens 02, 03, 04
     * and 06, one key each.
     */
    public static final String COUNT_6 = "Namco_Coin_recycle_04_25";

    /**
     * 集計を停止しますか?
     */
    public static final String STOP_2 = "Namco_Coin_recycle_04_26";

    /**
     * 集計完了
     */
    public static final String COUNTING_COMPLETE = "Namco_Coin_recycle_04_27";

    /**
     * 集計を続けますか?
     */
    public static final String CONTINUE_COUNTING_PROMPT = "Namco_Coin_recycle_04_28";

    /**
     * 清算が完了していません
     */
    public static final String UNFINISHED_CLOSING_WARNING = "Namco_Coin_recycle_04_29";

    //endregion

    //region 05. コインソーターデバイス異常を知らせる画面

    /**
     * コインソーター再調整中です
     */
    public static final String COIN_SORTER_ADJUSTING = "Namco_Coin_recycle_05_01";

    /**
     * コインソータ再調整失敗です。
     */
    public static final String COIN_SORTER_ADJUST_FAILED = "Namco_Coin_recycle_05_02";

    /**
     * コインソーター部に硬貨詰りが発生しました。
     */
    public static final String COIN_SORTER_JAMMED = "Namco_Coin_recycle_05_03";

    /**
     * コインソーターに異常が発生しました。
     */
    public static final String COIN_SORTER_ABNORMAL = "Namco_Coin_recycle_05_04";

    /**
     * コインソーターの不用サイクルが接づしています。
     */
    public static final String COIN_SORTER_MALFUNCTION = "Namco_Coin_recycle_05_05";

    /**
     * 消耗品寿命予告
     */
    public static final String REPLACE_CONSUMABLES_ALERT = "Namco_Coin_recycle_05_06";

    /**
     * ディスメンターに硬貨詰りが発生しました。
     */
    public static final String DISPENSER_JAMMED = "Namco_Coin_recycle_05_07";

    //endregion

    //region 06. 管理者メニュー画面

    /**
     * 充電モード
     */
    public static final String CHARGE_MODE = "Namco_Coin_recycle_06_01";

    /**
     * 動作モード
     */
    public static final String OPERATION_MODE = "Namco_Coin_recycle_06_02";

    /**
     * 選択されたコラムが充電中です。
     */
    public static final String CHARGING = "Namco_Coin_recycle_06_03";

    /**
     * 選択されたコラムの充電が完了しました。
     */
    public static final String CHARGE_COMPLETE = "Namco_Coin_recycle_06_04";

    /**
     * 選択されたコラムを動作モードへ変更しますか?
     */
    public static final String SWITCH_TO_OPERATION_MODE_PROMPT = "Namco_Coin_recycle_06_05";

    /**
     * 消耗品管理
     */
    public static final String CONSUMABLE_MANAGEMENT = "Namco_Coin_recycle_06_06";

    /**
     * 交換余命
     */
    public static final String REPLACEMENT_REMAINING = "Namco_Coin_recycle_06_07";

    /**
     * 残り
     */
    public static final String REMAINING = "Namco_Coin_recycle_06_08";

    /**
     * 回
     */
    public static final String COUNT_7 = "Namco_Coin_recycle_06_09";

    /**
     * リセット
     */
    public static final String RESET = "Namco_Coin_recycle_06_10";

    /**
     * 選択した部品の交換習慣をリセットしますので部品の交換を完了しましたか?
     */
    public static final String CONFIRM_PART_REPLACEMENT = "Namco_Coin_recycle_06_11";

    /**
     * いいえ
     */
    public static final String NO_3 = "Namco_Coin_recycle_06_13";

    /**
     * はい
     */
    public static final String YES_3 = "Namco_Coin_recycle_06_12";

    /**
     * 1円コイン
     */
    public static final String COIN_1 = "Namco_Coin_recycle_06_14";

    /**
     * 2円コイン
     */
    public static final String COIN_2 = "Namco_Coin_recycle_06_15";

    /**
     * ディスペンサー
     */
    public static final String DISPENSER = "Namco_Coin_recycle_06_16";

    /**
     * 50
     */
    public static final String COLUMN_INDEX = "Namco_Coin_recycle_06_17";

    //endregion

    //region 07. ディスペンサー詰り解消画面

    /**
     * 詰り検出モジュールにエラーが発生しました
     */
    public static final String DETECTION_MODULE_ERROR_BLOCK = "Namco_Coin_recycle_07_01";

    /**
     * 詰り検出解消に失敗しました。
     */
    public static final String DETECTION_CLEAR_FAILED = "Namco_Coin_recycle_07_02";

    /**
     * 詰り検出を解消しました。
     */
    public static final String DETECTION_CLEARED = "Namco_Coin_recycle_07_03";

    /**
     * ストアを選択してください。
     */
    public static final String SELECT_STORE_FIRST = "Namco_Coin_recycle_07_04";

    /**
     * 詰り検出用モータの寿命が近づいています。
     */
    public static final String DETECTION_MOTOR_REPLACE = "Namco_Coin_recycle_07_05";

    /**
     * 詰り検出用モータの寿命が近づいています。モータを交換しました。
     */
    public static final String DETECTION_REPLACED = "Namco_Coin_recycle_07_06";

    /**
     * 戻る
     */
    public static final String DETECTION_BACK = "Namco_Coin_recycle_07_07";

    /**
     * Key 07_08, declared without Javadoc, between DETECTION_BACK (07_07) and RETRY_DETECTION
     * (07_09).
     */
    public static final String DETECTION_MOTOR_REPLACE_UNKNOWN = "Namco_Coin_recycle_07_08";

    /**
     * 詰まり検出を再試行します
     */
    public static final String RETRY_DETECTION = "Namco_Coin_recycle_07_09";

    //endregion

    //region 08. コインオプション設定画面

    /**
     * ↑  / ↓
     */
    public static final String COIN_OPTIONS_SCROLL = "Namco_Coin_recycle_08_01";

    /**
     * コイン設定
     */
    public static final String COIN_OPTIONS_SETTINGS = "Namco_Coin_recycle_08_02";

    /**
     * 金ISカウンタ値設定 ベルト式
     */
    public static final String COIN_OPTIONS_TITLE = "Namco_Coin_recycle_08_03";

    /**
     * 追加
     */
    public static final String COIN_OPTIONS_ADD = "Namco_Coin_recycle_08_04";

    /**
     * この項目のみ初期値を適用する
     */
    public static final String COIN_OPTIONS_RESET = "Namco_Coin_recycle_08_05";

    /**
     * 新規登録
     */
    public static final String COIN_OPTIONS_ADD_TITLE = "Namco_Coin_recycle_08_06";

    /**
     * 設定値変更
     */
    public static final String COIN_OPTIONS_EDIT_TITLE = "Namco_Coin_recycle_08_07";

    /**
     * 設定
     */
    public static final String COIN_OPTIONS_SAVE = "Namco_Coin_recycle_08_08";

    /**
     * 削除
     */
    public static final String COIN_OPTIONS_DELETE = "Namco_Coin_recycle_08_09";

    /**
     * 範囲外の値です。元の設定に戻します。
     */
    public static final String COIN_OPTIONS_RANGE = "Namco_Coin_recycle_08_10";

    /**
     * 設定出来ません。コインIDが重複しています。元の設定に戻します。
     */
    public static final String COIN_OPTIONS_ERR_DUPLICATE = "Namco_Coin_recycle_08_11";

    /**
     * 10個までしか登録できません。
     */
    public static final String COIN_OPTIONS_ERR_TOO_MANY = "Namco_Coin_recycle_08_12";

    /**
     * 最低1つは設定が必要なため削除出来ません。
     */
    public static final String COIN_OPTIONS_ERR_LAST_ONE = "Namco_Coin_recycle_08_13";

    /**
     * 通信エラーです。元の設定に戻します。
     */
    public static final String COIN_OPTIONS_SOURCE_ADMIN = "Namco_Coin_recycle_08_14";

    /**
     * 元の設定に戻しました。
     */
    public static final String COIN_OPTIONS_SOURCE_STORE = "Namco_Coin_recycle_08_15";

    /**
     * リカバリーが起動しました。元の設定に戻します。
     */
    public static final String COIN_OPTIONS_SOURCE_DEFAULT = "Namco_Coin_recycle_08_16";

    /**
     * 本当にこの項目を設定値に戻しますか？
     */
    public static final String COIN_OPTIONS_RESET_CONFIRM = "Namco_Coin_recycle_08_18";

    /**
     * 本当にこの項目を削除しますか？
     */
    public static final String COIN_OPTIONS_DELETE_CONFIRM = "Namco_Coin_recycle_08_17";

    /**
     * 50円 450 | 100円 400
     * 10個まで登録可能
     */
    public static final String COIN_OPTIONS_HINT = "Namco_Coin_recycle_08_19";

    /**
     * Standard-9が接続されていません。
     */
    public static final String STORE_NOT_AVAILABLE = "Namco_Coin_recycle_08_20";

    /**
     * 店舗バインド状況
     */
    public static final String STORE_BINDINGS = "Namco_Coin_recycle_08_21";

    /**
     * 現在、バインドされている店舗はありません
     */
    public static final String STORE_BINDINGS_EMPTY = "Namco_Coin_recycle_08_22";

    /**
     * バインドを解除します。
     */
    public static final String STORE_BINDING_RELEASE_CONFIRM = "Namco_Coin_recycle_08_23";

    /**
     * バインド解除
     */
    public static final String STORE_BINDING_RELEASE = "Namco_Coin_recycle_08_24";

    /**
     * SHEAL-9をオープンして
     * 中のアイテムをバッグングし
     * バインド状態を解除します。
     */
    public static final String STORE_BINDING_OPEN_BATCH = "Namco_Coin_recycle_08_25";

    /**
     * 店舗バインドが解除されました。
     */
    public static final String STORE_BINDING_RELEASED = "Namco_Coin_recycle_08_26";
    //endregion
}
