package com.melrolix.common.util;

import com.melrolix.common.exception.ValidateException;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 异常判断类。 This class assists in validating arguments. Every failed
 * validation causes a <code>ValidateException</code>.
 *
 */
public class Validate {
    /**
     * Constructor.
     */
    private Validate() {
    }

    /**
     * 如果对象为false,就抛出异常。Validate that the argument condition is <code>true</code>; otherwise
     * throwing an exception with the specified message. This method is useful when
     * validating according to an arbitrary boolean expression, such as validating a
     * primitive number or using your own custom validation expression.
     *
     * <pre>
     * Validate.isTrue(profile > 0, &quot;The profile must be greater than 0&quot;);
     * </pre>
     *
     * @param expression the boolean expression to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if expression is <code>false</code>
     */
    public static void isTrue(boolean expression, String message) throws ValidateException {
        // Fails on false only, and the message goes unchanged into ValidateException.
        if (expression == false) {
            throw new ValidateException(message);
        }
    }

    /**
     * 如果对象为false,就抛出异常,采用问号定义错误信息。Validate that the argument a condition is <code>true</code>;
     * otherwise throwing an exception with the specified message. This method is
     * useful when validating according to an arbitrary boolean expression, such as
     * validating a primitive number or using your own custom validation expression.
     *
     * <pre>
     * Validate.isTrue(profile > 0, group, key, args);
     * </pre>
     *
     * @param expression the boolean expression to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if expression is <code>false</code>
     */
    public static void isTrue(boolean expression, String group, String key, String[] args) throws ValidateException {
        // Hands group, key and the replacement args to ValidateException instead of a literal
        // message.
        if (expression == false) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果对象为false,就抛出异常,采用问号定义错误信息。Validate that the argument a condition is <code>true</code>;
     * otherwise throwing an exception with the specified message. This method is
     * useful when validating according to an arbitrary boolean expression, such as
     * validating a primitive number or using your own custom validation expression.
     *
     * <pre>
     * Validate.isTrue(profile > 0, group, key);
     * </pre>
     *
     * @param expression the boolean expression to check
     * @param group group name
     * @param key key
     *
     * @throws ValidateException if expression is <code>false</code>
     */
    public static void isTrue(boolean expression, String group, String key) throws ValidateException {
        // Same check as above, but passes only group and key, for messages without replacement
        // parameters.
        if (expression == false) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果对象为null,就抛出异常。Validate that the specified argument is not <code>null</code>; otherwise
     * throwing an exception with the specified message.
     *
     * <pre>
     * Validate.notNull(o, &quot;The object must not be null&quot;);
     * </pre>
     *
     * @param object the object to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if the object is <code>null</code>
     */
    public static void notNull(Object object, String message) throws ValidateException {
        // Checks for null only, so an empty string, array or collection passes.
        if (object == null) {
            throw new ValidateException(message);
        }
    }

    /**
     * 如果对象为null,就抛出异常,采用问号定义错误信息(没有参数)。Validate that the specified argument is not <code>null</code>; otherwise
     * throwing an exception with the specified message.
     *
     * <pre>
     * Validate.notNull(o, group, key);
     * </pre>
     *
     * @param object the object to check
     * @param group group name
     * @param key key
     *
     * @throws ValidateException if the object is <code>null</code>
     */
    public static void notNull(Object object, String group, String key) throws ValidateException {
        // Same null rule, with group and key in place of a message.
        if (object == null) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果对象为null,就抛出异常,采用问号定义错误信息(有参数)。Validate that the specified argument is not <code>null</code>; otherwise
     * throwing an exception with the specified message.
     *
     * <pre>
     * Validate.notNull(o, group, key, args);
     * </pre>
     *
     * @param object the object to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if the object is <code>null</code>
     */
    public static void notNull(Object object, String group, String key, String[] args) throws ValidateException {
        // Same null rule, with group, key and replacement args.
        if (object == null) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果数组为null或者长度为0,就抛出异常。Validate that the specified argument array is neither <code>null</code> nor
     * a length of zero (no elements); otherwise throwing an exception with the
     * specified message.
     *
     * <pre>
     * Validate.notEmpty(array, &quot;The array must not be empty&quot;);
     * </pre>
     *
     * @param array the array to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if the array is empty
     */
    public static void notEmpty(Object[] array, String message) throws ValidateException {
        // Null and zero length both fail. An array holding only null elements still passes, since
        // only its length is checked.
        if (array == null || array.length == 0) {
            throw new ValidateException(message);
        }
    }


    /**
     * 如果数组为null或者长度为0,就抛出异常,采用问号定义错误信息(没有参数)。Validate that the specified argument array is neither <code>null</code> nor
     * a length of zero (no elements); otherwise throwing an exception with the
     * specified message.
     *
     * <pre>
     * Validate.notEmpty(array, group, key);
     * </pre>
     *
     * @param array the array to check
     * @param group group name
     * @param key key
     *
     * @throws ValidateException if the array is empty
     */
    public static void notEmpty(Object[] array, String group, String key) throws ValidateException {
        // Same array rule, with group and key in place of a message.
        if (array == null || array.length == 0) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果数组为null或者长度为0,就抛出异常,采用问号定义错误信息(有参数)。Validate that the specified argument array is neither <code>null</code> nor
     * a length of zero (no elements); otherwise throwing an exception with the
     * specified message.
     *
     * <pre>
     * Validate.notEmpty(array, group, key, args);
     * </pre>
     *
     * @param array the array to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if the array is empty
     */
    public static void notEmpty(Object[] array, String group, String key, String[] args) throws ValidateException {
        // Same array rule, with group, key and replacement args.
        if (array == null || array.length == 0) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * Validates that the specified argument collection is neither <code>null</code>
     * nor a size of zero (no elements); otherwise throwing an exception with the
     * specified message.
     *
     * <pre>
     * Validate.notEmpty(collection, &quot;The collection must not be empty&quot;);
     * </pre>
     *
     * @param collection the collection to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if the collection is empty
     */
    public static void notEmpty(Collection collection, String message) throws ValidateException {
        // Null or size 0 fails. A collection holding only nulls has a nonzero size and passes.
        if (collection == null || collection.size() == 0)
            throw new ValidateException(message);
    }

    /**
     * 如果集合为null或者长度为0,就抛出异常,采用问号定义错误信息(没有参数)。
     *
     * <pre>
     * Validate.notEmpty(collection, group, key);
     * </pre>
     *
     * @param collection the collection to check
     * @param group group name
     * @param key key
     *
     * @throws ValidateException if the collection is empty
     */
    public static void notEmpty(Collection collection, String group, String key) throws ValidateException {
        // Same collection rule, with group and key in place of a message.
        if (collection == null || collection.size() == 0) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果集合为null或者长度为0,就抛出异常,采用问号定义错误信息(有参数)。
     *
     * <pre>
     * Validate.notEmpty(collection, group, key, args);
     * </pre>
     *
     * @param collection the collection to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if the collection is empty
     */
    public static void notEmpty(Collection collection, String group, String key, String[] args) throws ValidateException {
        // Same collection rule, with group, key and replacement args.
        if (collection == null || collection.size() == 0) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果MAP为null或者长度为0,就抛出异常。
     *
     * <pre>
     * Validate.notEmpty(map, &quot;The map must not be empty&quot;);
     * </pre>
     *
     * @param map the map to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if the map is empty
     */
    public static void notEmpty(Map map, String message) throws ValidateException {
        // Null or no entries fails. Entries whose values are null still count toward size.
        if (map == null || map.size() == 0) {
            throw new ValidateException(message);
        }
    }
    /**
     * 如果MAP为null或者长度为0,就抛出异常,采用问号定义错误信息(没有参数)。
     *
     * <pre>
     * Validate.notEmpty(map, group, key);
     * </pre>
     *
     * @param map the map to check
     * @param group group name
     * @param key key
     *
     * @throws ValidateException if the map is empty
     */
    public static void notEmpty(Map map, String group, String key) throws ValidateException {
        // Same map rule, with group and key in place of a message.
        if (map == null || map.size() == 0) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果MAP为null或者长度为0,就抛出异常,采用问号定义错误信息(有参数)。
     *
     * <pre>
     * Validate.notEmpty(map, group, key, args);
     * </pre>
     *
     * @param map the map to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if the map is empty
     */
    public static void notEmpty(Map map, String group, String key, String[] args) throws ValidateException {
        // Same map rule, with group, key and replacement args.
        if (map == null || map.size() == 0) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果字符串为null或者长度为0,就抛出异常。Validate that the specified argument character sequence is neither
     * <code>null</code> nor a length of zero (no characters); otherwise throwing
     * an exception with the specified message.
     *
     * <pre>
     * Validate.notEmpty(string, &quot;The string must not be empty&quot;);
     * </pre>
     *
     * @param string the character sequence to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if the string is empty
     */
    public static void notEmpty(String string, String message) throws ValidateException {
        // Only null and a zero-length string fail. A string of spaces such as "  " passes;
        // notBlank rejects that case.
        if (string == null || string.length() == 0) {
            throw new ValidateException(message);
        }
    }

    /**
     * 如果字符串为null或者长度为0,就抛出异常,采用问号定义错误信息(没有参数)。Validate that the specified argument character sequence is neither
     * <code>null</code> nor a length of zero (no characters); otherwise throwing
     * an exception with the specified message.
     *
     * <pre>
     * Validate.notEmpty(string, group, key);
     * </pre>
     *
     * @param string the character sequence to check
     * @param group group name
     * @param key key
     * @throws ValidateException if the string is empty
     */
    public static void notEmpty(String string, String group, String key) throws ValidateException {
        // Same length rule, with group and key in place of a message.
        if (string == null || string.length() == 0) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果字符串为null或者长度为0,就抛出异常,采用问号定义错误信息(有参数)。Validate that the specified argument character sequence is neither
     * <code>null</code> nor a length of zero (no characters); otherwise throwing
     * an exception with the specified message.
     *
     * <pre>
     * Validate.notEmpty(string, group, key, args);
     * </pre>
     *
     * @param string the character sequence to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if the string is empty
     */
    public static void notEmpty(String string, String group, String key, String[] args) throws ValidateException {
        // Same length rule, with group, key and replacement args.
        if (string == null || string.length() == 0) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 字符串为null、空、只有空格时抛出异常。
     * <pre>
     * <code>Validate.notBlank(s, message);</code>
     * </pre>
     *
     * @param string the character sequence to check
     * @param message  the exception message string if invalid
     * @throws ValidateException if the string is blank
     */
    public static void notBlank(String string, String message) throws ValidateException {
        // StringUtils.isBlank treats null, "" and whitespace-only strings as blank, so all three
        // fail.
        if (StringUtils.isBlank(string)) {
            throw new ValidateException(message);
        }
    }
    /**
     * 字符串为null、空、只有空格时抛出异常。 <p> <pre> <code>Validate.notBlank(s, group, key);</code>
     * </pre>
     *
     * @param string the character sequence to check
     * @param group group name
     * @param key key
     * @throws ValidateException if the string is blank
     */
    public static void notBlank(String string, String group, String key) throws ValidateException {
        // Same blank rule, with group and key in place of a message.
        if (StringUtils.isBlank(string)) {
            throw new ValidateException(group, key);
        }
    }
    /**
     * 字符串为null、空、只有空格时抛出异常。
     *
     * <pre>
     * <code>Validate.notBlank(s, group, key, args);</code>
     * </pre>
     *
     * @param string the character sequence to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     * @throws ValidateException if the string is blank
     */
    public static void notBlank(String string, String group, String key, String[] args) throws ValidateException {
        // Same blank rule, with group, key and replacement args.
        if (StringUtils.isBlank(string)) {
            throw new ValidateException(group, key, args);
        }
    }


    /**
     * 字符串不为有效的数字时抛出异常。
     * <p/>
     * <pre>
     *  Validate.isNumber(s, message);
     * </pre>
     *
     * @param string the character sequence to check
     * @param message  the exception message string if invalid
     * @throws ValidateException if the string is not a number
     */
    public static void isNumber(String string, String message) throws ValidateException {
        // What counts as a number is decided entirely by commons-lang NumberUtils.isNumber. Any
        // false result raises.
        if (NumberUtils.isNumber(string) == false) {
            throw new ValidateException(message);
        }
    }
    /**
     * 字符串不为有效的数字时抛出异常。
     *
     * <pre>
     *  Validate.isNumber(s, group, key);
     * </pre>
     *
     * @param string the character sequence to check
     * @param group group name
     * @param key key
     * @throws ValidateException if the string is not a number
     */
    public static void isNumber(String string, String group, String key) throws ValidateException {
        // Same number rule, with group and key in place of a message.
        if (NumberUtils.isNumber(string) == false) {
            throw new ValidateException(group, key);
        }
    }
    /**
     * 字符串不为有效的数字时抛出异常。
     *
     * <pre>
     *  Validate.isNumber(s, group, key, args);
     * </pre>
     *
     * @param string the character sequence to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     * @throws ValidateException if the string is not a number
     */
    public static void isNumber(String string, String group, String key, String[] args) throws ValidateException {
        // Same number rule, with group, key and replacement args.
        if (NumberUtils.isNumber(string) == false) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果参数不相等（一个为NULL,或者不相对等）就抛出异常。Validate that the object1 argument object2 equal; otherwise throwing
     * an exception with the specified message.
     *
     * <pre>
     * Validate.isEquals(SourceObject, TargetObject, &quot;The object1 must equals object2&quot;);
     * </pre>
     *
     * @param object1 the object to check
     * @param object2 the object to check
     * @param message  the exception message if invalid
     *
     * @throws ValidateException if object1 isNot object2
     */
    public static void isEquals(Object object1, Object object2, String message) throws ValidateException {
        // Passes at once when both are the same reference, including both null. Exactly one null
        // fails; otherwise object1.equals decides. For example, (null, null) passes, (null, "a")
        // fails, and ("a", new String("a")) passes.
        if (object1 != object2 && (object1 == null || object2 == null || !object1.equals(object2))) {
            throw new ValidateException(message);
        }
    }
    /**
     * 如果object1 不等于object2，就抛出异常,采用问号定义错误信息(没有参数)。Validate that the object1 argument object2 equal; otherwise throwing
     * an exception with the specified message.
     *
     * <pre>
     * Validate.isEquals(SourceObject, TargetObject, group, key);
     * </pre>
     *
     * @param object1 the object to check
     * @param object2 the object to check
     * @param group group name
     * @param key key
     *
     * @throws ValidateException if object1 isNot object2
     */
    public static void isEquals(Object object1, Object object2, String group, String key) throws ValidateException {
        // Same equality rule, with group and key in place of a message.
        if (object1 != object2 && (object1 == null || object2 == null || !object1.equals(object2))) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果object1 不等于object2，就抛出异常,采用问号定义错误信息(有参数)。Validate that the object1 argument object2 equal; otherwise throwing
     * an exception with the specified message.
     *
     * <pre>
     * Validate.isEquals(SourceObject, TargetObject, group, key, args);
     * </pre>
     *
     * @param object1 the object to check
     * @param object2 the object to check
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     *
     * @throws ValidateException if object1 isNot object2
     */
    public static void isEquals(Object object1, Object object2, String group, String key, String[] args)
            throws ValidateException {
        // Same equality rule, with group, key and replacement args.
        if (object1 != object2 && (object1 == null || object2 == null || !object1.equals(object2))) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果对象（第一个参数）不是指定类型的实例（第二个参数）或者为null那么抛出异常。
     *
     * @param obj the object to check
     * @param cls a class in which the object is verify.
     * @param message the error message
     */
    public static void isTypeOf(Object obj, Class cls, String message) throws ValidateException {
        // Both null checks run first with the same message, so a null obj or cls fails before
        // isInstance is reached.
        Validate.notNull(obj, message);
        Validate.notNull(cls, message);
        // Subtypes count as instances; for example, isTypeOf("x", CharSequence.class, m) passes.
        if(cls.isInstance(obj) == false) {
            throw new ValidateException(message);
        }
    }

    /**
     * 如果对象（第一个参数）不是指定类型的实例（第二个参数）或者为null那么抛出异常,采用问号定义错误信息(没有参数)。
     *
     * @param obj the object to check
     * @param cls a class in which the object is verify.
     * @param group group name
     * @param key key
     */
    public static void isTypeOf(Object obj, Class cls, String group, String key) throws ValidateException {
        // Null obj or cls fails with the same group and key as a type mismatch.
        Validate.notNull(obj, group, key);
        Validate.notNull(cls, group, key);
        if(cls.isInstance(obj) == false) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果对象（第一个参数）不是指定类型的实例（第二个参数）或者为null那么抛出异常,采用问号定义错误信息(有参数)。
     *
     * @param obj the object to check
     * @param cls a class in which the object is verify.
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     */
    public static void isTypeOf(Object obj, Class cls, String group, String key, String[] args)
            throws ValidateException {
        // Null obj or cls fails with the same group, key and args as a type mismatch.
        Validate.notNull(obj, group, key, args);
        Validate.notNull(cls, group, key, args);
        if(cls.isInstance(obj) == false) {
            throw new ValidateException(group, key, args);
        }
    }

    /**
     * 如果对象（第一个参数）是指定类型的实例（第二个参数）那么抛出异常,如果对象为null也抛出异常。
     *
     * @param obj the object to check
     * @param cls a class in which the object is verify.
     * @param message the error message
     */
    public static void notTypeOf(Object obj, Class cls, String message) throws ValidateException {
        // A null obj fails here even though null is an instance of no type, because the null
        // checks run first.
        Validate.notNull(obj, message);
        Validate.notNull(cls, message);
        // Subtypes count too, so with Object.class every non-null obj fails.
        if(cls.isInstance(obj)) {
            throw new ValidateException(message);
        }
    }

    /**
     * 如果对象（第一个参数）是指定类型的实例（第二个参数）那么抛出异常,如果对象为null也抛出异常,采用问号定义错误信息(没有参数)。
     *
     * @param obj the object to check
     * @param cls a class in which the object is verify.
     * @param group group name
     * @param key key
     */
    public static void notTypeOf(Object obj, Class cls, String group, String key) throws ValidateException {
        // Null obj or cls fails with the same group and key as a type match.
        Validate.notNull(obj, group, key);
        Validate.notNull(cls, group, key);
        if(cls.isInstance(obj)) {
            throw new ValidateException(group, key);
        }
    }

    /**
     * 如果对象（第一个参数）是指定类型的实例（第二个参数）那么抛出异常,如果对象为null也抛出异常,采用问号定义错误信息(有参数)。
     *
     * @param obj the object to check
     * @param cls a class in which the object is verify.
     * @param group group name
     * @param key key
     * @param args one or more replacement parameters
     */
    public static void notTypeOf(Object obj, Class cls, String group, String key, String[] args)
            throws ValidateException {
        // Null obj or cls fails with the same group, key and args as a type match.
        Validate.notNull(obj, group, key, args);
        Validate.notNull(cls, group, key, args);
        if(cls.isInstance(obj)) {
            throw new ValidateException(group, key, args);
        }
    }
}
