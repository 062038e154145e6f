/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.prisator.merch.bean;

public class PayCodeList {
}
