package com.melrolix.common.util;

import org.apache.commons.jexl.Expression;
import org.apache.commons.jexl.ExpressionFactory;
import org.apache.commons.jexl.JexlContext;
import org.apache.commons.jexl.JexlHelper;

/**
 * EXPRESSTION RESULT, EL表达式求值工具类.
 *
 */
public class ExpressionUtils {
    private ExpressionUtils() {
    }

    /**
     * execute expresstion, 使用EL表达式对example进行操作
     *
     * @param s expresstion
     * @param o 需要操作的对象
     *
     * @return 根据表达式对对象进行操作后的结果
     */
    public static Object execute(String s, Object o) {
        // Each call gets a fresh context with the target bound under the name "example", so
        // expressions must start from that variable.
        JexlContext jc = JexlHelper.createContext();
        jc.getVars().put("example", o);

        try {
            Expression e = ExpressionFactory.createExpression(s);

            return e.evaluate(jc);
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return null;
    }

    /**
     * box result to string.
     *
     * @param s expresstion
     * @param o 需要操作的对象
     *
     * @return 根据表达式对对象进行操作后的结果
     */
    public static String getStringResult(String s, Object o) {
        // Prefixes the path; for example, s = "name" is evaluated as "example.name". A null result
        // becomes the four-letter string "null".
        return String.valueOf(execute("example." + s, o));
    }

    /**
     * box result to Integer.
     *
     * @param s expresstion
     * @param o 需要操作的对象
     *
     * @return 根据表达式对对象进行操作后的结果
     */
    public static Integer getIntegerResult(String s, Object o) {
        // The cast throws ClassCastException if the expression yields any non-Integer value. A
        // null result passes through as null.
        return (Integer) execute("example." + s, o);
    }

    /**
     * box result to Long.
     *
     * @param s expresstion
     * @param o 需要操作的对象
     *
     * @return 根据表达式对对象进行操作后的结果
     */
    public static Long getLongResult(String s, Object o) {
        return (Long) execute("example." + s, o);
    }

    /**
     * box result to Double.
     *
     * @param s expresstion
     * @param o 需要操作的对象
     *
     * @return 根据表达式对对象进行操作后的结果
     */
    public static Double getDoubleResult(String s, Object o) {
        return (Double) execute("example." + s, o);
    }
}
