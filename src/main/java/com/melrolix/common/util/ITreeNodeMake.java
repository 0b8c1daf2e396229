package com.melrolix.common.util;

/**
 * 树形结构工厂类.
 * 
 */
public interface ITreeNodeMake {
	/**
	 * 生成当前的点.
	 * 
	 * @param obj 表示对象
	 * @param makeItem 表示是否有叶子
	 * @return 返回生成节点
	 */
	public String makeNode(Object obj, boolean makeItem);
}
