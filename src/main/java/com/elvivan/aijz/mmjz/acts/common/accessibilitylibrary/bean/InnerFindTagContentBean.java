/*
 * Holds one text-search result from an accessibility node tree: the node, its own text, the texts
 * beneath it, and an index.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.bean;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class InnerFindTagContentBean {
  public List<String> extStrList;//获取当前节点下的所有字符集合
  public String ext;       //获取当前节点的字符串
  public AccessibilityNodeInfo mAccessibilityNodeInfo; //指定的元素
  public int index;
}
