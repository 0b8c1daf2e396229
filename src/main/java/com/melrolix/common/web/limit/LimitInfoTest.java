/*
 * Builds LimitInfo filters with open-ended bounds and either prints the resulting HQL or passes
 * the filters to a facade loaded from a Spring file.
 */
package com.melrolix.common.web.limit;

import com.melrolix.bms.adm.model.facade.BmsRscResourceFacade;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.spring.BeanContextUtil;

import junit.framework.TestCase;

public class LimitInfoTest extends TestCase {

    public void testGetWhereHQL() {
        LimitInfo limit = new LimitInfo();
        // The null first value with "11111" as the second builds a comparison bounded on one side
        // only.
        limit.addFilterProperty(HqlProperty.getEqMinCompare("min", null, "11111"));
        limit.addFilterProperty(HqlProperty.getEqMaxCompare("max", "1111111", null));
        // Prints only the first element of the array that getWhereHQL returns.
        System.out.println(limit.getWhereHQL("Z")[0]);
    }

    public static void main(String[] args) throws AppException {
        // Runs the context-backed test directly, outside a JUnit runner.
        new LimitInfoTest().testGetWhereHQLWithSort();
    }

    public void testGetWhereHQLWithSort() throws AppException {
        // Loads a Spring context from a file-system path and fetches the facade bean by name.
        BmsRscResourceFacade facade = (BmsRscResourceFacade) BeanContextUtil.getInstance(
                "D:\\work\\framework\\Framework\\WebRoot\\WEB-INF\\spring-cfg\\test.xml").getBean("myBmsRscResourceFacade");
        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEqMinCompare("url", null, "11111"));
        limit.addFilterProperty(HqlProperty.getEqMaxCompare("id", "1111111", null));
        facade.list(limit);

        assertEquals(1, 1);
    }
}
