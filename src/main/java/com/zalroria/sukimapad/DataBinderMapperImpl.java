/*
 * Turns layout resource ids and view tags into the matching binding objects for this module's
 * sixteen layouts. A lookup first converts the R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the binding. InnerLayoutIdLookup works in the reverse
 * direction, from tag to resource id, and InnerBrLookup turns BR ids back into variable names.
 * Layouts not listed here give null or 0, and collectDependencies returns three more mappers for
 * other packages.
 */
package com.zalroria.sukimapad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalroria.sukimapad.databinding.ActivityHistoryBindingImpl;
import com.zalroria.sukimapad.databinding.ActivityLoginBindingImpl;
import com.zalroria.sukimapad.databinding.ActivityMainBindingImpl;
import com.zalroria.sukimapad.databinding.ActivityNewStoreSetBindingImpl;
import com.zalroria.sukimapad.databinding.ActivityRepairHardwareBindingImpl;
import com.zalroria.sukimapad.databinding.ActivitySelectModeBindingImpl;
import com.zalroria.sukimapad.databinding.ActivityStoreSetBindingImpl;
import com.zalroria.sukimapad.databinding.DialogActivityCounterAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogAdjustFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogColumnFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogCounterFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogDownloadFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogSelectCoinCountFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogSelectColumnFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.DialogShowLogFragmentAlertBindingImpl;
import com.zalroria.sukimapad.databinding.ItemTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 16 and none is 0. SparseIntArray.get returns 0 for an unknown key,
   * and getDataBinder treats 0 as a layout this class does not handle.
   */
  private static final int LAYOUT_ACTIVITYHISTORY = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYNEWSTORESET = 4;

  private static final int LAYOUT_ACTIVITYREPAIRHARDWARE = 5;

  private static final int LAYOUT_ACTIVITYSELECTMODE = 6;

  private static final int LAYOUT_ACTIVITYSTORESET = 7;

  private static final int LAYOUT_DIALOGACTIVITYCOUNTERALERT = 8;

  private static final int LAYOUT_DIALOGADJUSTFRAGMENTALERT = 9;

  private static final int LAYOUT_DIALOGCOLUMNFRAGMENTALERT = 10;

  private static final int LAYOUT_DIALOGCOUNTERFRAGMENTALERT = 11;

  private static final int LAYOUT_DIALOGDOWNLOADFRAGMENTALERT = 12;

  private static final int LAYOUT_DIALOGSELECTCOINCOUNTFRAGMENTALERT = 13;

  private static final int LAYOUT_DIALOGSELECTCOLUMNFRAGMENTALERT = 14;

  private static final int LAYOUT_DIALOGSHOWLOGFRAGMENTALERT = 15;

  /**
   * This is the highest local number. Adding a layout needs a new constant, an entry in both
   * lookup tables and a new switch case.
   */
  private static final int LAYOUT_ITEMTASK = 16;

  /**
   * The capacity of 16 matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are R.layout resource ids. Values are the local numbers that the switch in
    // getDataBinder branches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_store_set, LAYOUT_ACTIVITYNEWSTORESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair_hardware, LAYOUT_ACTIVITYREPAIRHARDWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_mode, LAYOUT_ACTIVITYSELECTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_set, LAYOUT_ACTIVITYSTORESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_counter_alert, LAYOUT_DIALOGACTIVITYCOUNTERALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_adjust_fragment_alert, LAYOUT_DIALOGADJUSTFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_column_fragment_alert, LAYOUT_DIALOGCOLUMNFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_counter_fragment_alert, LAYOUT_DIALOGCOUNTERFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_fragment_alert, LAYOUT_DIALOGDOWNLOADFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_coin_count_fragment_alert, LAYOUT_DIALOGSELECTCOINCOUNTFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_column_fragment_alert, LAYOUT_DIALOGSELECTCOLUMNFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_log_fragment_alert, LAYOUT_DIALOGSHOWLOGFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, LAYOUT_ITEMTASK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, which skips the whole block and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout variant, so no binding can be chosen without
      // it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORY: {
          // equals is called on the string literal, so a tag that is not a String fails the match
          // instead of causing a ClassCastException.
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          // A known layout with any other tag, such as a different variant suffix, is rejected
          // instead of being bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Example: activity_main's resource id maps to 3, so this case builds
        // ActivityMainBindingImpl only when the tag is exactly layout/activity_main_0.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSTORESET: {
          if ("layout/activity_new_store_set_0".equals(tag)) {
            return new ActivityNewStoreSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_store_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPAIRHARDWARE: {
          if ("layout/activity_repair_hardware_0".equals(tag)) {
            return new ActivityRepairHardwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repair_hardware is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMODE: {
          if ("layout/activity_select_mode_0".equals(tag)) {
            return new ActivitySelectModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORESET: {
          if ("layout/activity_store_set_0".equals(tag)) {
            return new ActivityStoreSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_set is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same rule as activities: resource id to local number, then an
        // exact tag match.
        case  LAYOUT_DIALOGACTIVITYCOUNTERALERT: {
          if ("layout/dialog_activity_counter_alert_0".equals(tag)) {
            return new DialogActivityCounterAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_counter_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADJUSTFRAGMENTALERT: {
          if ("layout/dialog_adjust_fragment_alert_0".equals(tag)) {
            return new DialogAdjustFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_adjust_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLUMNFRAGMENTALERT: {
          if ("layout/dialog_column_fragment_alert_0".equals(tag)) {
            return new DialogColumnFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_column_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTERFRAGMENTALERT: {
          if ("layout/dialog_counter_fragment_alert_0".equals(tag)) {
            return new DialogCounterFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_counter_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADFRAGMENTALERT: {
          if ("layout/dialog_download_fragment_alert_0".equals(tag)) {
            return new DialogDownloadFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCOINCOUNTFRAGMENTALERT: {
          if ("layout/dialog_select_coin_count_fragment_alert_0".equals(tag)) {
            return new DialogSelectCoinCountFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_coin_count_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCOLUMNFRAGMENTALERT: {
          if ("layout/dialog_select_column_fragment_alert_0".equals(tag)) {
            return new DialogSelectColumnFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_column_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWLOGFRAGMENTALERT: {
          if ("layout/dialog_show_log_fragment_alert_0".equals(tag)) {
            return new DialogShowLogFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_log_fragment_alert is invalid. Received: " + tag);
        }
        // Every case either returns or throws, so no case falls through to the next one.
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. Returning null signals that
    // this mapper has no binding for them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No case builds a binding from
    // several root views, so the method ends in null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Keys are the exact tag strings checked in getDataBinder. For example, layout/item_task_0
    // gives R.layout.item_task.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present, so a missing key returns 0 instead of
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. Ids outside 0 to 4 give null, and 3
    // gives planBean.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each added mapper is a separate DataBinderMapper for another package's layouts. This class
    // does not look into them itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.app.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString touches it, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // These five pairs must stay equal to the BR fields; for example, 0 is _all and 4 is
      // viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "dialog");
      sKeys.put(3, "planBean");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Holder class built on first use by getLayoutId. It is the inverse of the tag checks in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key must match the literal in the matching switch case. Otherwise getLayoutId and
      // getDataBinder would disagree about the same layout.
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_new_store_set_0", R.layout.activity_new_store_set);
      sKeys.put("layout/activity_repair_hardware_0", R.layout.activity_repair_hardware);
      sKeys.put("layout/activity_select_mode_0", R.layout.activity_select_mode);
      sKeys.put("layout/activity_store_set_0", R.layout.activity_store_set);
      sKeys.put("layout/dialog_activity_counter_alert_0", R.layout.dialog_activity_counter_alert);
      sKeys.put("layout/dialog_adjust_fragment_alert_0", R.layout.dialog_adjust_fragment_alert);
      sKeys.put("layout/dialog_column_fragment_alert_0", R.layout.dialog_column_fragment_alert);
      sKeys.put("layout/dialog_counter_fragment_alert_0", R.layout.dialog_counter_fragment_alert);
      sKeys.put("layout/dialog_download_fragment_alert_0", R.layout.dialog_download_fragment_alert);
      sKeys.put("layout/dialog_select_coin_count_fragment_alert_0", R.layout.dialog_select_coin_count_fragment_alert);
      sKeys.put("layout/dialog_select_column_fragment_alert_0", R.layout.dialog_select_column_fragment_alert);
      sKeys.put("layout/dialog_show_log_fragment_alert_0", R.layout.dialog_show_log_fragment_alert);
      sKeys.put("layout/item_task_0", R.layout.item_task);
    }
  }
}
