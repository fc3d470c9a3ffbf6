/*
 * Maps this library's four data-binding layout ids to their binding classes, and converts between
 * root tags, layout ids and binding-variable names. getDataBinder turns a layout id into a local
 * index from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the
 * matching Impl class. getLayoutId runs the other way, from a tag to a layout id.
 * collectDependencies adds the base adapters mapper so it is consulted as well.
 */
package com.common.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.app.databinding.DialogFragmentAlertBindingImpl;
import com.common.app.databinding.DialogFragmentDoorAlertBindingImpl;
import com.common.app.databinding.DialogFragmentLoadingBindingImpl;
import com.common.app.databinding.DialogWithIconFragmentAlertBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this library's data-binding layouts (the four dialogs) to their binding classes; the
 * app's mapper collects it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because the lookup answers 0 for a layout it does not hold.
   */
  private static final int LAYOUT_DIALOGFRAGMENTALERT = 1;

  private static final int LAYOUT_DIALOGFRAGMENTDOORALERT = 2;

  private static final int LAYOUT_DIALOGFRAGMENTLOADING = 3;

  private static final int LAYOUT_DIALOGWITHICONFRAGMENTALERT = 4;

  /**
   * Filled once when the class loads and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_alert, LAYOUT_DIALOGFRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_door_alert, LAYOUT_DIALOGFRAGMENTDOORALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_loading, LAYOUT_DIALOGFRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_with_icon_fragment_alert, LAYOUT_DIALOGWITHICONFRAGMENTALERT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module gets 0 here and falls through to return null.
    if(localizedLayoutId > 0) {
      // For dialog_fragment_alert the root must carry exactly "layout/dialog_fragment_alert_0". A
      // null tag throws RuntimeException, and any other tag throws IllegalArgumentException naming
      // the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMENTALERT: {
          if ("layout/dialog_fragment_alert_0".equals(tag)) {
            return new DialogFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTDOORALERT: {
          if ("layout/dialog_fragment_door_alert_0".equals(tag)) {
            return new DialogFragmentDoorAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_door_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTLOADING: {
          if ("layout/dialog_fragment_loading_0".equals(tag)) {
            return new DialogFragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHICONFRAGMENTALERT: {
          if ("layout/dialog_with_icon_fragment_alert_0".equals(tag)) {
            return new DialogWithIconFragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_with_icon_fragment_alert is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not know the layout, so another collected mapper
    // can be asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a known layout this throws when the first view has no tag; otherwise it returns null
    // here, as it does for unknown layouts.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The returned list holds exactly this one dependency mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised on first use, so these tables are built only when a
   * variable name or tag is first looked up.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "dialog");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Each key is the same tag string that getDataBinder checks, so a tag read off a root view
      // maps back to the layout id its binding belongs to.
      sKeys.put("layout/dialog_fragment_alert_0", R.layout.dialog_fragment_alert);
      sKeys.put("layout/dialog_fragment_door_alert_0", R.layout.dialog_fragment_door_alert);
      sKeys.put("layout/dialog_fragment_loading_0", R.layout.dialog_fragment_loading);
      sKeys.put("layout/dialog_with_icon_fragment_alert_0", R.layout.dialog_with_icon_fragment_alert);
    }
  }
}
