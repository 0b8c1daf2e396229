/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.melrolix.common.report.xls;

public class XlsReader {

}
