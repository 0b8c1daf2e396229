/*
 * Builds five department DTOs forming two trees: 1 is parent of 2 and 4, 2 is parent of 5, and 3
 * is a root. It checks that ListTreeUtils.sort, keyed on id and parentid, reorders a shuffled
 * list.
 */
package com.melrolix.common.util;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * 自动排序测试.
 * 
 */
public class TreeSortTest extends TestCase{

    public void testSort() {

        TBmsDeptDTO d1 = new TBmsDeptDTO();
        d1.setId("1");
        d1.setName("1");
        d1.setParentid(null);

        TBmsDeptDTO d2 = new TBmsDeptDTO();
        d2.setId("2");
        d2.setName("2");
        d2.setParentid(d1.getId());

        TBmsDeptDTO d3 = new TBmsDeptDTO();
        d3.setId("3");
        d3.setName("3");
        d3.setParentid(null);

        TBmsDeptDTO d4 = new TBmsDeptDTO();
        d4.setId("4");
        d4.setName("4");
        d4.setParentid(d1.getId());

        TBmsDeptDTO d5 = new TBmsDeptDTO();
        d5.setId("5");
        d5.setName("5");
        d5.setParentid(d2.getId());

        List list = new ArrayList();
        list.add(d4);
        list.add(d1);
        list.add(d5);
        list.add(d2);
        list.add(d3);
        // Confirms the unsorted input order before sorting.
        assertEquals("4-1-5-2-3-", test(list));

        // 排序测试
        assertEquals(5, list.size());
        list = ListTreeUtils.sort(list, "id", "parentid", null);
        // Expects roots first (1, 3), then their children (4, 2), then grandchild 5, each level
        // keeping its input order.
        assertEquals("1-3-4-2-5-", test(list));
    }

    /**
     * 把列表中各节点的名称用"-"连接起来.
     *
     * @param list 节点列表
     * @return 排序后生成的字符串。
     */
    private String test(List list) {
        // Joins each node's name plus "-", so five nodes yield a trailing dash.
        StringBuffer buff = new StringBuffer();

        for (Iterator iter = list.iterator(); iter.hasNext();) {
            TBmsDeptDTO d = (TBmsDeptDTO) iter.next();

            buff.append(d.getName() + "-");
        }

        return buff.toString();
    }

}
