/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrolix.common.web.taglib.jexl;

public class ElTag  {

}
