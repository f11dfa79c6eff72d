/*
 * Holds one shared AppState that passes two Android Bundles, three string lists, a map from string
 * keys to string lists and an int count between callers. Each value is stored and returned by
 * reference through plain getters and setters with no checks. A getter returns null, or 0 for the
 * count, until its setter has run. A caller that keeps a returned list or map sees any later
 * changes made to that same object.
 */
package renterix.me.lib.util;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppState
{
  private static AppState instance;
  private Bundle extras;
  private Bundle savedState;
  private List<String> firstList;
  private List<String> secondList;
  private Map<String, List<String>> indexMap;
  private List<String> thirdList;
  private int count;

  private AppState()
  {
  }

  public static AppState getInstance()
  {
    // The object is built on the first call and the same one is returned after that; because the
    // constructor is private, this is the only way to obtain it.
    if (instance == null)
      instance = new AppState();
    return instance;
  }

  public final Bundle getExtras()
  {
    return this.extras;
  }

  public final void setExtras(Bundle extras)
  {
    this.extras = extras;
  }

  public final Bundle getSavedState()
  {
    return this.savedState;
  }

  public final void setSavedState(Bundle savedState)
  {
    this.savedState = savedState;
  }

  public final List<String> getFirstList()
  {
    return this.firstList;
  }

  public final void setFirstList(List<String> firstList)
  {
    this.firstList = firstList;
  }

  public final List<String> getSecondList()
  {
    return this.secondList;
  }

  public final void setSecondList(List<String> secondList)
  {
    this.secondList = secondList;
  }

  public final Map<String, List<String>> getIndexMap()
  {
    return this.indexMap;
  }

  public final void setIndexMap(Map<String, List<String>> indexMap)
  {
    this.indexMap = indexMap;
  }

  public final List<String> getThirdList()
  {
    return this.thirdList;
  }

  public final void setThirdList(List<String> thirdList)
  {
    this.thirdList = thirdList;
  }

  public final int getCount()
  {
    return this.count;
  }

  public final void setCount(int count)
  {
    this.count = count;
  }
}
