/*
 * Maps layout resource ids to the binding classes generated for them. The static block fills
 * layoutCodes, and both getDataBinder overloads start by looking up the local code there. For a
 * single view, the view's tag must equal the expected "layout/<name>_0" string before the matching
 * binding is constructed. Layouts not in the table give null. collectDependencies names two
 * further mappers that the data binding library can also consult. getLayoutId and
 * convertBrIdToString answer from the LayoutIdLookup and BrIdLookup tables rather than from
 * layoutCodes.
 */
package com.dorvalia.wmcamera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvalia.wmcamera.databinding.ActivityMediaListLayoutBindingImpl;
import com.dorvalia.wmcamera.databinding.ActivityVideoPlayBindingImpl;
import com.dorvalia.wmcamera.databinding.FragmentImgLayoutBindingImpl;
import com.dorvalia.wmcamera.databinding.FragmentVideoLayoutBindingImpl;
import com.dorvalia.wmcamera.databinding.ItemDateFormatBindingImpl;
import com.dorvalia.wmcamera.databinding.ItemPoiInfoBindingImpl;
import com.dorvalia.wmcamera.databinding.ViewItemImgLayoutBindingImpl;
import com.dorvalia.wmcamera.databinding.ViewItemImgTimeBindingImpl;

import java.util.ArrayList;
import java.util.List;

import appsupport.BrIdLookup;
import appsupport.LayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMEDIALISTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 2;

  private static final int LAYOUT_FRAGMENTIMGLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTVIDEOLAYOUT = 4;

  private static final int LAYOUT_ITEMDATEFORMAT = 5;

  private static final int LAYOUT_ITEMPOIINFO = 6;

  private static final int LAYOUT_VIEWITEMIMGLAYOUT = 7;

  private static final int LAYOUT_VIEWITEMIMGTIME = 8;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and 0 means the
   * layout does not belong to this mapper; the initial capacity of 8 equals the number of entries
   * put below.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(8);

  static {
    layoutCodes.put(R.layout.activity_media_list_layout, LAYOUT_ACTIVITYMEDIALISTLAYOUT);
    layoutCodes.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    layoutCodes.put(R.layout.fragment_img_layout, LAYOUT_FRAGMENTIMGLAYOUT);
    layoutCodes.put(R.layout.fragment_video_layout, LAYOUT_FRAGMENTVIDEOLAYOUT);
    layoutCodes.put(R.layout.item_date_format, LAYOUT_ITEMDATEFORMAT);
    layoutCodes.put(R.layout.item_poi_info, LAYOUT_ITEMPOIINFO);
    layoutCodes.put(R.layout.view_item_img_layout, LAYOUT_VIEWITEMIMGLAYOUT);
    layoutCodes.put(R.layout.view_item_img_time, LAYOUT_VIEWITEMIMGTIME);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0, which skips the whole block and falls through to
    // return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag fails here with RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag for its layout; any other tag, for example one
      // from a different layout, throws IllegalArgumentException rather than letting the wrong
      // binding class wrap the view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEDIALISTLAYOUT: {
          if("layout/activity_media_list_layout_0".equals(tag)) {
            return new ActivityMediaListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGLAYOUT: {
          if("layout/fragment_img_layout_0".equals(tag)) {
            return new FragmentImgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_img_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLAYOUT: {
          if("layout/fragment_video_layout_0".equals(tag)) {
            return new FragmentVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEFORMAT: {
          if("layout/item_date_format_0".equals(tag)) {
            return new ItemDateFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_format is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIINFO: {
          if("layout/item_poi_info_0".equals(tag)) {
            return new ItemPoiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMIMGLAYOUT: {
          if("layout/view_item_img_layout_0".equals(tag)) {
            return new ViewItemImgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_img_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMIMGTIME: {
          if("layout/view_item_img_time_0".equals(tag)) {
            return new ViewItemImgTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_img_time is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws; every
    // path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, and so does a tag with no entry in LayoutIdLookup.keys.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return BrIdLookup.keys.get(localId);
  }

}
